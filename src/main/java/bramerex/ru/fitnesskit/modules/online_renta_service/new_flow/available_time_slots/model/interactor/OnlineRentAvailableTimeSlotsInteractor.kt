/*
 * Declares the data side of the available slots screen: loading rooms with their free slots,
 * booking a slot and resetting the chosen date.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.interactor

import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentRoomResponseDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity
import io.reactivex.Observable
import retrofit2.Response

interface OnlineRentAvailableTimeSlotsInteractor {
    fun getRentAvailableTimeSlots(): Observable<List<RentAvailableRoomEntity>>
    /**
     * Returns the raw Retrofit response, so the caller checks the HTTP status and reads the body
     * itself.
     */
    fun rentRoom(timeSlot: RentAvailableTimeSlotEntity, roomId: String): Observable<Response<RentRoomResponseDto>>
    fun clearDate()
}
