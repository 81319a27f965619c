package bramerex.ru.fitnesskit.util

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import bramerex.ru.fitnesskit.app.FitnessKitApp
import kotlin.math.roundToInt

object UIUtils {
    private val density get() = FitnessKitApp.appContext.resources.displayMetrics.density

    fun convertPxToDp(px: Int): Int = (px / density).roundToInt()

    fun convertDpToPx(dp: Int): Int = (dp * density).roundToInt()

    /** A round gradient of the given colours with the icon in its centre. */
    fun createGradientDrawableWithIcon(colors: IntArray, iconRes: Int): Drawable {
        val background = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply { shape = GradientDrawable.OVAL }
        val icon = ContextCompat.getDrawable(FitnessKitApp.appContext, iconRes)
        return LayerDrawable(arrayOf(background, icon)).apply { setLayerGravity(1, Gravity.CENTER) }
    }
}
