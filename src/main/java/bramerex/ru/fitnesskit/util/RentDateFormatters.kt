/*
 * A Russian long date for display and ISO yyyy-MM-dd for JSON.
 */
package bramerex.ru.fitnesskit.util

import java.text.SimpleDateFormat
import java.util.Locale

val DateFormatter = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
val DateFormatterJson = SimpleDateFormat("yyyy-MM-dd", Locale.US)
