/*
 * Loads and books rental slots through the rent API. The club comes from the database's selected
 * club, and the service, room and date come from the shared flow storage. Both requests subscribe
 * on the IO scheduler, and the caller chooses where to observe the results. Loaded rooms pass
 * through the mapper before they reach the caller.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.interactor

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentRoomDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentRoomResponseDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.mapper.RentRoomAndSlotsMapper
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class OnlineRentAvailableTimeSlotsInteractorImpl(
    private val mapper: RentRoomAndSlotsMapper,
    private val storage: OnlineRentaFlowStorageImpl
) : OnlineRentAvailableTimeSlotsInteractor {
    /**
     * The mapping also runs on an IO thread, because map comes after subscribeOn in the chain.
     */
    override fun getRentAvailableTimeSlots(): Observable<List<RentAvailableRoomEntity>> =
        ServiceFactory.getRentApiService().getAvailableSlots(DB.instance.selectedClub.club.id, storage.serviceId, storage.roomId, storage.jsonDate)
            .subscribeOn(Schedulers.io())
            .map { mapper.mapRentAvailableRooms(it) }

    /**
     * Sends the room id given by the caller, not storage.roomId, together with the stored service
     * id. timeSlot.date goes as dateTime and timeSlot.time as duration.
     */
    override fun rentRoom(timeSlot: RentAvailableTimeSlotEntity, roomId: String): Observable<Response<RentRoomResponseDto>> =
        ServiceFactory.getRentApiService().rentRoom(RentRoomDto(storage.serviceId, roomId, timeSlot.date, timeSlot.time))
            .subscribeOn(Schedulers.io())

    override fun clearDate() = storage.clearDate()
}
