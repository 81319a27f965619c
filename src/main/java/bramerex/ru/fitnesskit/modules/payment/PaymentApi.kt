package bramerex.ru.fitnesskit.modules.payment

import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentFormData
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Payments in the app: whether the club takes them, its links, the order's card form, and paying from a deposit. */
interface PaymentApi {
    /**
     * Whether payments in the app are available.
     */
    @GET("api/payments/available")
    fun isPaymentAvailable(): Observable<Boolean>

    /** The offer and the payment-security page of the seller with this TIN: ofertaUrl, securityLink. */
    @GET("api/payments/links")
    fun getLinks(@Query("tin") tin: String): Observable<Map<String, String>>

    /** Whether the client pays for services only from a deposit, topping it up by card. */
    @GET("api/client/deposits/status")
    fun getClientDepositStatus(): Observable<Boolean>

    /**
     * The order fields go as a map. JvmSuppressWildcards keeps the value type exactly Any, so
     * Retrofit gets a type it can convert.
     */
    @POST("api/client/payments/form")
    fun getPaymentForm(@Body order: Map<String, @JvmSuppressWildcards Any>): Observable<PaymentFormData>

    /** Fails with HTTP 409 when the deposit holds less than the price. */
    @POST("api/client/deposits/pay")
    fun payFromDeposit(@Body order: Map<String, @JvmSuppressWildcards Any?>): Completable
}
