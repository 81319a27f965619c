/*
 * Declares the room picker's actions: handling a tapped room and turning rooms into list rows.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

interface RoomPresenter {
    fun categoryTapped(room: RentaRoom)
    fun prepareList(rooms: MutableList<RentaRoom>): MutableList<Any>
}
