package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto.UserRentalServiceDto
import io.reactivex.Observable
import retrofit2.http.GET

interface RentApi {
    @GET("api/client/rent-services")
    fun getUserRentServices(): Observable<List<UserRentalServiceDto>>
}
