/*
 * One free slot as received from the server; every field may be null.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto

class RentAvailableTimeSlotDto(val serviceTitle: String?, val dateTime: String?, val duration: Int?, val price: Double?)
