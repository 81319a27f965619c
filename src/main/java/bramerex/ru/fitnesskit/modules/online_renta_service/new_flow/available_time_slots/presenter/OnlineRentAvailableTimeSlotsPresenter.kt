/*
 * Declares the available slots screen's actions: loading the slots and booking a slot, which may
 * be null, in the tapped room.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.presenter

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity

interface OnlineRentAvailableTimeSlotsPresenter {
    fun getrentAvailableTimeSlots()
    fun rentRoom(timeSlot: RentAvailableTimeSlotEntity?, clickedRoomId: String)
}
