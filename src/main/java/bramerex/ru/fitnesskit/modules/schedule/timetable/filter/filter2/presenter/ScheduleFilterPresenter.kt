/*
 * Actions of the schedule filter screen: loading lessons to offer choices, ticking a choice, the
 * signed-up box, and clearing.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter

import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem
import java.util.Date

interface ScheduleFilterPresenter {
    fun requestLessons(date: Date, serviceId: String?)
    fun choiceTicked(item: TitlePlusItem, index: Int, checked: Boolean)
    fun signedUpClicked(checked: Boolean)
    fun clearClicked()
}
