/*
 * Converts rental-room and time-slot DTOs, whose fields may be null, into entities with non-null
 * values, putting an empty string, zero or empty list in place of each missing one.
 * mapRentAvailableRooms maps each room with mapRentAvailableRoom. That method passes each of the
 * room's three slot lists to mapTimeSlots, which calls mapTimeSlot for every element.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.mapper

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableRoomDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableTimeSlotDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity
import bramerex.ru.fitnesskit.util.SimpleDateTimeSecondsFormatter
import bramerex.ru.fitnesskit.util.TimeFormatter

class RentRoomAndSlotsMapperImpl: RentRoomAndSlotsMapper {
    override fun mapTimeSlot(from: RentAvailableTimeSlotDto): RentAvailableTimeSlotEntity {
        val serviceTitle = from.serviceTitle ?: ""
        val date = from.dateTime ?: ""
        val time = from.duration ?: 0
        val amount = from.price ?: 0.0
        // Any exception thrown while parsing or formatting dateTime leaves the display time as an
        // empty string, so one bad slot does not stop the whole list from mapping.
        val stringTime = try { // TODO: here value can be null
            TimeFormatter.format(SimpleDateTimeSecondsFormatter.parse(from.dateTime))
        } catch (e: Exception) {
            ""
        }

        return RentAvailableTimeSlotEntity(serviceTitle, date, time, amount, stringTime)
    }

    override fun mapTimeSlots(from: List<RentAvailableTimeSlotDto>): List<RentAvailableTimeSlotEntity> {
        return from.map { mapTimeSlot(it) }
    }

    override fun mapRentAvailableRoom(from: RentAvailableRoomDto): RentAvailableRoomEntity {
        // The room value is passed through unchanged. A missing morning, day or evening list
        // becomes an empty list of slots, not null.
        return RentAvailableRoomEntity(
                from.room,
                mapTimeSlots(from.morningSlots ?: emptyList()),
                mapTimeSlots(from.daySlots ?: emptyList()),
                mapTimeSlots(from.eveningSlots ?: emptyList())
        )
    }

    override fun mapRentAvailableRooms(from: List<RentAvailableRoomDto>): List<RentAvailableRoomEntity> {
        return from.map { mapRentAvailableRoom(it) }
    }
}
