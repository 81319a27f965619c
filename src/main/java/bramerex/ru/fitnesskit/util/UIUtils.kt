/*
 * Converts between dp and px by the application's screen density, builds a round icon drawable and
 * a dialog title view, and parses or applies colours.
 */
package bramerex.ru.fitnesskit.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import kotlin.math.roundToInt

object UIUtils {
    /**
     * Read on each call, so it follows the current display metrics.
     */
    private val density get() = FitnessKitApp.appContext.resources.displayMetrics.density

    /**
     * Rounds half up: 45 px at density 2.0 is 22.5, giving 23 dp.
     */
    fun convertPxToDp(px: Int): Int = (px / density).roundToInt()

    fun convertDpToPx(dp: Int): Int = (dp * density).roundToInt()

    /** A round gradient of the given colours with the icon in its centre. */
    fun createGradientDrawableWithIcon(colors: IntArray, iconRes: Int): Drawable {
        // Oval, so the top-left to bottom-right gradient fills a circle inside the bounds.
        val background = GradientDrawable(GradientDrawable.Orientation.TL_BR, colors).apply { shape = GradientDrawable.OVAL }
        val icon = ContextCompat.getDrawable(FitnessKitApp.appContext, iconRes)
        // Layer 0 is the background stretched to the bounds. The gravity centres layer 1, the
        // icon, at its own size.
        return LayerDrawable(arrayOf(background, icon)).apply { setLayerGravity(1, Gravity.CENTER) }
    }

    /** A colour written as "#RRGGBB"; a missing or unreadable one gives [default]. */
    fun parseColor(color: String?, default: Int): Int =
        try { Color.parseColor(color) } catch (e: Exception) { default }

    /** A dialog's title in the app's manner, for AlertDialog.Builder.setCustomTitle. */
    fun getAlertCustomTitle(context: Context): TextView = TextView(context).apply {
        val padding = convertDpToPx(20)
        setPadding(padding, padding, padding, 0)
        setTextColor(ContextCompat.getColor(context, R.color.black))
        textSize = 20f
    }

    fun setColorDrawable(color: Int, drawable: Drawable) {
        // mutate gives the drawable its own state, so other drawables from the same resource keep
        // their colour. Kinds other than gradient and colour are tinted.
        when (val own = drawable.mutate()) {
            is GradientDrawable -> own.setColor(color)
            is ColorDrawable -> own.color = color
            else -> own.setTint(color)
        }
    }
}
