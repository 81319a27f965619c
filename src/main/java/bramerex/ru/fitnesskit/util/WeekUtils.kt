/*
 * Bounds the Monday-to-Sunday week of a date.
 */
package bramerex.ru.fitnesskit.util

import java.util.Calendar
import java.util.Date

/** Monday 00:00:00.000 of this date's week. */
fun Date.getStartOfWeek(): Date = Calendar.getInstance().apply {
    // Set before the time so that DAY_OF_WEEK resolves in a Monday-first week: a Sunday goes back
    // six days, not forward one.
    firstDayOfWeek = Calendar.MONDAY
    time = this@getStartOfWeek
    set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.time

/** Sunday 23:59:59.999 of this date's week. */
fun Date.getLastOfWeek(): Date = Date(getStartOfWeek().time + 7L * 24 * 60 * 60 * 1000 - 1)
