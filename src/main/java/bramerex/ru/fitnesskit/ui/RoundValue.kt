/*
 * Rounds half up to the given number of decimals from the float's printed digits, so 2.345f to 2
 * places gives 2.35.
 */
package bramerex.ru.fitnesskit.ui

import java.math.BigDecimal
import java.math.RoundingMode

fun roundValue(value: Float, places: Int): Double =
    BigDecimal(value.toString()).setScale(places, RoundingMode.HALF_UP).toDouble()
