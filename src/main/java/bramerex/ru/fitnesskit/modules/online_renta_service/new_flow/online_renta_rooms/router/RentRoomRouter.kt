/*
 * Declares opening a room picker for a given list of rooms and title.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.router

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

interface RentRoomRouter {
    fun openRentRoom(rooms: List<RentaRoom>, title: String)
}
