/*
 * A bookable slot; its date and time become the booking's start and duration.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity

data class RentAvailableTimeSlotEntity(val serviceTitle: String, val date: String, val time: Int, val amount: Double, val shortTime: String)
