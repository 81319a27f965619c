/*
 * One room with its free slots by part of the day, ready for display; none of the three slot lists
 * is ever null.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

data class RentAvailableRoomEntity(
    val room: RentaRoom?,
    val morningSlots: List<RentAvailableTimeSlotEntity>,
    val daySlots: List<RentAvailableTimeSlotEntity>,
    val eveningSlots: List<RentAvailableTimeSlotEntity>
)
