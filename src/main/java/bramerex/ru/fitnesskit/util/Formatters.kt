/*
 * Shared SimpleDateFormat instances. Numeric patterns use Locale.US to keep ASCII digits, while
 * those with MMMM use Russian month names.
 */
package bramerex.ru.fitnesskit.util

import java.text.SimpleDateFormat
import java.util.Locale

val SimpleDateTimeSecondsFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
val DateSmallFormatter = SimpleDateFormat("dd.MM.yyyy", Locale.US)
/**
 * Has the same pattern and locale as MonthNameAndDateFormatter.
 */
val SimpleDayAndMonthDateTimeFormatter = SimpleDateFormat("d MMMM", Locale("ru"))
val TimeFormatterWithMilliseconds = SimpleDateFormat("HH:mm:ss.SSS", Locale.US)
val TimeFormatter = SimpleDateFormat("HH:mm", Locale.US)
val DayLongMonthAndYearFormatter = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
val MonthNameAndDateFormatter = SimpleDateFormat("d MMMM", Locale("ru"))
val YearFormatter = SimpleDateFormat("yyyy", Locale.US)
