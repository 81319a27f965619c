/*
 * A visit row whose date and time are already formatted as text.
 */
package bramerex.ru.fitnesskit.modules.history.visits.mapper

class HistoryVisitItem(val date: String, val time: String)
