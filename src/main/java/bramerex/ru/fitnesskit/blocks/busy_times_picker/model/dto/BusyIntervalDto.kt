/*
 * A taken interval; the mapper reads a null bound as midnight.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.model.dto

data class BusyIntervalDto(val start: String?, val end: String?)
