/*
 * Request body for booking a room: service, room, start and duration.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto

class RentRoomDto(val serviceId: String?, val roomId: String?, val dateTime: String?, val duration: Int?)
