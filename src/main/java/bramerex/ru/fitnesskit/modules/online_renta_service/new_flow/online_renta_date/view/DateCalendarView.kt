/*
 * Declares the callback that hands the stored display date to the calendar.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view

import bramerex.ru.fitnesskit.base.BaseView

interface DateCalendarView : BaseView {
    fun receivedStorageDate(receivedDate: String)
}
