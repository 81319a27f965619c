/*
 * Retrofit endpoints for SMS sign-in: ask for a code for a phone, then confirm it.
 */
package bramerex.ru.fitnesskit.modules.profile.login2.model

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("api/auth/sms")
    fun requestCode(@Body request: SmsCodeRequestDto): Observable<SmsCodeDto>

    /**
     * Uses the same request type, this time carrying the code.
     */
    @POST("api/auth/confirm")
    fun confirm(@Body request: SmsCodeRequestDto): Observable<SignedInUserDto>
}
