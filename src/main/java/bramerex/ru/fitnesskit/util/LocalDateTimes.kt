/*
 * Reads the current local date-time, and formats one by a pattern with Russian names.
 */
package bramerex.ru.fitnesskit.util

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

fun getCurrentLocalDateTime(): LocalDateTime = LocalDateTime.now()

fun LocalDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern, Locale("ru")))
