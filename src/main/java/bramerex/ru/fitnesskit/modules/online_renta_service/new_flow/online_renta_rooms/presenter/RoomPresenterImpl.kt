/*
 * Handles a tap on a rental room by copying its serviceId and roomId into the shared flow storage.
 * If the room has nested rooms, the router opens a list of them. Otherwise the room is saved as
 * the chosen one and the view goes back. prepareList only passes the rooms to the mapper to build
 * list items.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter

import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.mapper.RoomsMapper
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.router.RentRoomRouter
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view.RoomView

class RoomPresenterImpl(
    flowStorage: OnlineRentaFlowStorageImpl,
    val mapper: RoomsMapper,
    val router: RentRoomRouter,
) : BasePresenter<RoomView, Void>(), RoomPresenter {


    var flowStorage = flowStorage


    override fun categoryTapped(room: RentaRoom) {

        //получение serviceId для flow
        val serviceId: String? = room.serviceId

        // A null or blank id leaves the value already stored untouched, so an earlier level's id
        // survives.
        if (serviceId != null && serviceId.trim().isNotEmpty()) {
            flowStorage.serviceId = serviceId
        }

        //получение roomId для flow
        val roomId: String? = room.roomId

        if (roomId != null && roomId.trim().isNotEmpty()) {
            flowStorage.roomId = roomId
        }

        // On the nested branch flowStorage.room is not set. The choice is completed only when a
        // room with no children is tapped.
        if (!room.rooms.isNullOrEmpty()) {

            //Есть вложенные зоны, сперва нужно перейти к ним
            router.openRentRoom(room.rooms, room.roomTitle ?: "")
        } else {
            flowStorage.room = room
            view.back()
        }
    }


    override fun prepareList(rooms: MutableList<RentaRoom>): MutableList<Any> {
        return mapper.map(rooms)
    }
}
