/*
 * One room from the available slots response, with its free slots split into morning, day and
 * evening; any field may be missing.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom

class RentAvailableRoomDto(
    val room: RentaRoom?,
    val morningSlots: List<RentAvailableTimeSlotDto>?,
    val daySlots: List<RentAvailableTimeSlotDto>?,
    val eveningSlots: List<RentAvailableTimeSlotDto>?
)
