package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.mapper

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

/** The rooms as list rows; a room with no title has nothing to show and is left out. */
class RoomsMapperImpl : RoomsMapper {
    /**
     * Blank titles count as missing. The result is a new list, and the input is left untouched.
     */
    override fun map(rooms: MutableList<RentaRoom>): MutableList<Any> = rooms.filter { !it.roomTitle.isNullOrBlank() }.toMutableList()
}
