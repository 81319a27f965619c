/*
 * Opens a nested room picker by replacing the current fragment with a new RoomFragment that
 * carries the rooms and title.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view.RoomFragment

class RentRoomRouterImpl(private val view: BaseView) : RentRoomRouter {
    override fun openRentRoom(rooms: List<RentaRoom>, title: String) = view.fragmentNavigator.changeFragment(RoomFragment.newInstance(rooms, title))
}
