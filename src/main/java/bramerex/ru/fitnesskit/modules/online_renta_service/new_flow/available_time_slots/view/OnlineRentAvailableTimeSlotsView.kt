/*
 * Declares the available slots screen's callbacks for receiving the rooms with their slots and for
 * the outcome of a booking, with its message.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity

interface OnlineRentAvailableTimeSlotsView : BaseView {
    fun setAvailableTimeSLots(slots: List<RentAvailableRoomEntity>)
    fun rentRoomStatus(message: String, isSuccessful: Boolean)
}
