/*
 * Retrofit endpoints for renting rooms: the client's rentals, a club's rooms, free slots for a
 * service, room and date, and booking a room.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.UserRentalServiceDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableRoomDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentRoomDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentRoomResponseDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RentApi {
    @GET("api/client/rent-services")
    fun getUserRentServices(): Observable<List<UserRentalServiceDto>>

    @GET("api/rent/rooms")
    fun getRooms(@Query("clubId") clubId: Int): Observable<List<RentaRoom>>

    /**
     * All four values are sent as query parameters. The date goes as whatever string the caller
     * builds.
     */
    @GET("api/rent/slots")
    fun getAvailableSlots(@Query("clubId") clubId: Int, @Query("serviceId") serviceId: String, @Query("roomId") roomId: String,
                          @Query("date") date: String): Observable<List<RentAvailableRoomDto>>

    /**
     * This uses the same path as getUserRentServices, but with POST. Because the answer is wrapped
     * in Response, a refused booking reaches the caller as a Response carrying its status instead
     * of as an error. The error text in ServiceFactory has already been set by then.
     */
    @POST("api/client/rent-services")
    fun rentRoom(@Body body: RentRoomDto): Observable<Response<RentRoomResponseDto>>
}
