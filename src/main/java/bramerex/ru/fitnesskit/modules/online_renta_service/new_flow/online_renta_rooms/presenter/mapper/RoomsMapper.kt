/*
 * Declares turning rooms into the picker's list rows of any type.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.mapper

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

interface RoomsMapper {
    fun map(rooms: MutableList<RentaRoom>): MutableList<Any>
}
