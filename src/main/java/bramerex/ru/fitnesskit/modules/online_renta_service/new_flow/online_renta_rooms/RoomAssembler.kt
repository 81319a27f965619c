/*
 * Gives the room picker a presenter built over the shared flow storage, a mapper that drops
 * untitled rooms and a router that opens nested rooms from this fragment. The view is attached
 * through setView after construction, not through the constructor.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.RoomPresenterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.mapper.RoomsMapperImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.router.RentRoomRouterImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view.RoomFragment

class RoomAssembler {
    fun assemble(view: RoomFragment) {
        view.presenter = RoomPresenterImpl(OnlineRentaFlowStorageImpl.instance, RoomsMapperImpl(), RentRoomRouterImpl(view)).apply { setView(view) }
    }
}
