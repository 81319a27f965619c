/*
 * Wires up the available time slots screen. The fragment gets a presenter built over itself and
 * over an interactor. That interactor has a new slot mapper and the shared flow storage instance,
 * so it reads the service, room and date chosen on earlier screens of the flow. Each call builds a
 * new presenter, interactor and mapper.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.interactor.OnlineRentAvailableTimeSlotsInteractorImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.mapper.RentRoomAndSlotsMapperImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.presenter.OnlineRentAvailableTimeSlotsPresenterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.OnlineRentAvailableTimeSlotsFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl

class RentAvailableRoomAssembler {
    fun assemble(view: OnlineRentAvailableTimeSlotsFragment) {
        view.presenter = OnlineRentAvailableTimeSlotsPresenterImpl(view,
            OnlineRentAvailableTimeSlotsInteractorImpl(RentRoomAndSlotsMapperImpl(), OnlineRentaFlowStorageImpl.instance))
    }
}
