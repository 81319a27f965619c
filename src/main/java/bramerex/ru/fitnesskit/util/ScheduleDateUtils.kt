package bramerex.ru.fitnesskit.util

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

/** The date written in another format; the text as it is when it does not parse. */
fun String.changeDateFormat(from: SimpleDateFormat, to: SimpleDateFormat): String =
    runCatching { to.format(from.parse(this)!!) }.getOrDefault(this)

/** Minutes from startTime to endTime ("HH:mm") on the date (yyyy-MM-dd), past midnight if the end is earlier; null if unreadable. */
fun getDiffMinutesBetweenTwoDates(date: String, startTime: String, endTime: String): Long? = runCatching {
    // ISO yyyy-MM-dd only; any parse failure makes the whole result null.
    val day = LocalDate.parse(date)
    val start = day.atTime(LocalTime.parse(startTime))
    // An end before the start counts as the next day: 23:00 to 01:00 gives 120.
    val end = day.atTime(LocalTime.parse(endTime)).let { if (it < start) it.plusDays(1) else it }
    Duration.between(start, end).toMinutes()
}.getOrNull()
