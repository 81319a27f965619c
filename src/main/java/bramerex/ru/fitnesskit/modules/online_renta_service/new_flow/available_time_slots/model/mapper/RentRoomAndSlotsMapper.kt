/*
 * Declares the conversion of the available slots response into screen entities, for one slot or
 * room at a time or for whole lists. The results have non-null slot fields, plus a shortTime field
 * that the DTO does not carry.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.mapper

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableRoomDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableTimeSlotDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity

interface RentRoomAndSlotsMapper {
    fun mapTimeSlot(from: RentAvailableTimeSlotDto): RentAvailableTimeSlotEntity
    fun mapTimeSlots(from: List<RentAvailableTimeSlotDto>): List<RentAvailableTimeSlotEntity>
    fun mapRentAvailableRoom(from: RentAvailableRoomDto): RentAvailableRoomEntity
    fun mapRentAvailableRooms(from: List<RentAvailableRoomDto>): List<RentAvailableRoomEntity>
}
