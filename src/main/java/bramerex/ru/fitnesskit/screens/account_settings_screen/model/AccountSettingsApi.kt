/*
 * A Retrofit endpoint for whether the client has agreed to advertising.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.model

import io.reactivex.Observable
import retrofit2.http.GET

interface AccountSettingsApi {
    @GET("api/client/ads-agreement")
    fun getAdsAgreement(): Observable<AdsAgreementDto>
}
