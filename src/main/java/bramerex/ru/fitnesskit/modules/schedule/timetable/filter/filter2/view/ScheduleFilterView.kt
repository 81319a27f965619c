/*
 * Calls the filter presenter makes on its screen: a heading with choices and ticked flags in the
 * same order, and the signed-up box.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item.SignedUpTitleItem
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem

interface ScheduleFilterView : BaseView {
    fun showHeading(item: TitlePlusItem, choices: List<String>, ticked: List<Boolean>)
    fun showSignedUp(item: SignedUpTitleItem, signedIn: Boolean)
}
