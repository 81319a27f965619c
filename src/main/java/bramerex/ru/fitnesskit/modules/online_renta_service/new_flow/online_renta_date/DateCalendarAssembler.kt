/*
 * Gives the date calendar fragment a presenter over itself and the shared flow storage, so a
 * picked date is seen by the rest of the rental flow.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.presenter.DateCalendarPresenterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view.DateCalendarFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl

class DateCalendarAssembler {
    fun assemble(view: DateCalendarFragment) {
        view.presenter = DateCalendarPresenterImpl(view, OnlineRentaFlowStorageImpl.instance)
    }
}
