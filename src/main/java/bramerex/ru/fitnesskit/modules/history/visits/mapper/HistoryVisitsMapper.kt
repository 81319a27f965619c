/*
 * Turns visits into screen rows, newest first: a leading spacer, then visit rows with a divider
 * between each pair. Visits without a date are left out.
 */
package bramerex.ru.fitnesskit.modules.history.visits.mapper

import bramerex.ru.fitnesskit.modules.history.visits.model.dto.HistoryVisitDto
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem
import java.text.SimpleDateFormat
import java.util.Locale

/** Visits newest first, one row each with a line between; visits without a date are left out. */
class HistoryVisitsMapper {
    fun map(visits: List<HistoryVisitDto>): List<Any> {
        // Russian month names in full with the day written without a leading zero; the time uses
        // the 24-hour clock.
        val dateFormat = SimpleDateFormat("d MMMM yyyy", Locale("ru"))
        val timeFormat = SimpleDateFormat("HH:mm", Locale("ru"))
        // Dates are sorted as Date values before formatting, so the order follows time, not text.
        val rows = visits.mapNotNull { it.date }.sortedDescending().map { HistoryVisitItem(dateFormat.format(it), timeFormat.format(it)) }
        if (rows.isEmpty()) return emptyList()
        // Three visits give a spacer, visit, divider, visit, divider, visit, which is seven rows.
        // No dated visits give no rows at all, not even the spacer.
        return listOf<Any>(EmptySpaceItem()) + rows.flatMapIndexed { index, row -> if (index == 0) listOf(row) else listOf(LineDividerItem(), row) }
    }
}
