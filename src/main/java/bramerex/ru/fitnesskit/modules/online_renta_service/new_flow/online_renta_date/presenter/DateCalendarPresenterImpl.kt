/*
 * Reads and writes the rental date in the shared flow storage for the calendar screen.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view.DateCalendarView
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl

class DateCalendarPresenterImpl(view: DateCalendarView, private val storage: OnlineRentaFlowStorageImpl) :
    BasePresenter2<DateCalendarView>(view), DateCalendarPresenter {

    override fun storageDate() {
        view?.receivedStorageDate(storage.date)
    }

    /**
     * Stores both forms together, the display form for buttons and the request form for the slot
     * search, and then closes the picker.
     */
    override fun dateClicked(displayDate: String, jsonDate: String) {
        storage.date = displayDate
        storage.jsonDate = jsonDate
        view?.back()
    }
}
