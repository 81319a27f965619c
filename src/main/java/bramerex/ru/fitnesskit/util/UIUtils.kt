package bramerex.ru.fitnesskit.util

import bramerex.ru.fitnesskit.app.FitnessKitApp
import kotlin.math.roundToInt

object UIUtils {
    private val density get() = FitnessKitApp.appContext.resources.displayMetrics.density

    fun convertPxToDp(px: Int): Int = (px / density).roundToInt()

    fun convertDpToPx(dp: Int): Int = (dp * density).roundToInt()
}
