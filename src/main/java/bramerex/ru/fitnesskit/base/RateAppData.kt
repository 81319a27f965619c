/*
 * Holds a last rating date as a string and a count starting at zero.
 */
package bramerex.ru.fitnesskit.base

data class RateAppData(var lastRateDate: String, var rateCount: Int = 0)
