/*
 * Retrofit endpoints for the signed-in client's own data (profile, family members and visits) and
 * for registering this device's token.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import bramerex.ru.fitnesskit.fcm.DeviceTokenDto
import bramerex.ru.fitnesskit.modules.history.visits.model.dto.HistoryVisitDto
import bramerex.ru.fitnesskit.user.userFamily.FamilyUserDto
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ClientApi {
    @GET("api/client/profile")
    fun getFullProfile(): Observable<AccountData>

    @GET("api/client/family")
    fun getFamily(): Observable<List<FamilyUserDto>>

    @GET("api/client/visits")
    fun getVisits(): Observable<List<HistoryVisitDto>>

    /**
     * Only success or failure matters here. With Completable, Retrofit does not parse any answer
     * body.
     */
    @POST("api/client/device-token")
    fun saveDeviceToken(@Body token: DeviceTokenDto): Completable
}
