/*
 * The server's reply to a booking, holding only an optional message.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto

class RentRoomResponseDto(val message: String?)
