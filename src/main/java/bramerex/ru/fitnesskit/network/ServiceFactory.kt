/*
 * Hands out Retrofit API services that share one Retrofit and OkHttp client. The client is rebuilt
 * only when Settings.BACKEND_URL no longer matches the cached base URL. Every request passes three
 * interceptors in the order they are added: user info first, then the token cookie, then error
 * reporting, which sits nearest the network. Answers are parsed by Gson using DATE_FORMAT for
 * dates and returned as RxJava 2 types.
 */
package bramerex.ru.fitnesskit.network

import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.analysis.model.AnalysisApi
import bramerex.ru.fitnesskit.modules.messages.model.NotificationsApi
import bramerex.ru.fitnesskit.modules.payment.PaymentApi
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.api.ProfileApi
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.api.MembershipApi
import bramerex.ru.fitnesskit.modules.profile.login2.model.AuthApi
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import bramerex.ru.fitnesskit.network.api.AppApi
import bramerex.ru.fitnesskit.network.api.ApplyForPersonalLessonTrainersApi
import bramerex.ru.fitnesskit.network.api.ClientApi
import bramerex.ru.fitnesskit.network.api.GoodsApi2
import bramerex.ru.fitnesskit.network.api.RentApi
import bramerex.ru.fitnesskit.network.api.ScheduleApi
import bramerex.ru.fitnesskit.network.api.TeamApi
import bramerex.ru.fitnesskit.network.interceptors.AddFitnessKitUserInfoInterceptor
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.account_settings_screen.model.AccountSettingsApi
import bramerex.ru.fitnesskit.screens.client_community_screen.model.CommunityApi
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.SocketTimeoutException

/** Builds the backend's API services for the current Settings.BACKEND_URL. */
object ServiceFactory {
    private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * Stays null until the first service is requested, and is replaced whenever the backend URL
     * changes.
     */
    private var retrofit: Retrofit? = null

    private fun retrofit(): Retrofit {
        val current = retrofit
        if (current != null && current.baseUrl().toString() == Settings.BACKEND_URL) return current
        // Each rebuild makes its own CookieManager on the application context. The token is loaded
        // from it on every request, not once.
        val cookieManager = CookieManager(FitnessKitApp.appContext)
        val client = OkHttpClient.Builder()
            .addInterceptor(AddFitnessKitUserInfoInterceptor(DB.instance, Gson()))
            .addInterceptor { chain ->
                val token = cookieManager.loadToken()
                // With no stored token, the request goes out unchanged. Otherwise the stored
                // string is sent as the Cookie header as it is.
                val request = if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().addHeader("Cookie", token).build()
                // Each Set-Cookie value starting with "token=" is passed whole, attributes
                // included, to saveToken, one at a time. Since this interceptor sits outside the
                // error one, it also sees failed answers.
                chain.proceed(request).also { response ->
                    response.headers("Set-Cookie").filter { it.startsWith("token=") }.forEach { cookieManager.saveToken(it) }
                }
            }
            .addInterceptor { chain ->
                // Each failed answer gives the common error dialog its title and text: the server's, else the common message.
                val response = try {
                    // Only a timeout is intercepted here. Other I/O errors pass up to the caller
                    // untouched.
                    chain.proceed(chain.request())
                } catch (e: SocketTimeoutException) {
                    BaseFragment.connectionTimeOutError()
                    // The timeout is rethrown after BaseFragment is told of it, so the caller's
                    // observable still fails.
                    throw e
                }
                // The failed response is still returned. Retrofit then turns it into an
                // HttpException for plain Observable types, or hands it over as-is for Response
                // types.
                if (!response.isSuccessful) {
                    // peekBody copies the body without consuming it, so the caller can still read
                    // it. A body that is not a MessageDto in JSON yields null here rather than an
                    // exception.
                    val error = runCatching { Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), MessageDto::class.java) }.getOrNull()
                    // For example, {"title":"Oops","message":" "} gives the title "Oops" and,
                    // because the message is blank, COMMON_ERROR_MESSAGE. A missing title becomes
                    // "".
                    BaseFragment.setErrorMessageAndTitleFromBack(error?.title ?: "", error?.message?.takeIf { it.isNotBlank() } ?: Settings.COMMON_ERROR_MESSAGE)
                }
                response
            }
            .build()
        // The new instance is cached only after it is fully built, with the URL it was built for.
        return Retrofit.Builder()
            .baseUrl(Settings.BACKEND_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat(DATE_FORMAT).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .also { retrofit = it }
    }

    /**
     * Each getter builds a service from retrofit() on every call. A service made after a
     * BACKEND_URL change uses the new URL, but one kept from before keeps the old one.
     */
    fun getAppApiService(): AppApi = retrofit().create(AppApi::class.java)

    fun getClientApiService(): ClientApi = retrofit().create(ClientApi::class.java)

    fun getAuthApiService(): AuthApi = retrofit().create(AuthApi::class.java)

    fun getNotificationsApiService(): NotificationsApi = retrofit().create(NotificationsApi::class.java)

    fun getTeamApiService(): TeamApi = retrofit().create(TeamApi::class.java)

    fun getScheduleApiService(): ScheduleApi = retrofit().create(ScheduleApi::class.java)

    fun getCommunityApiService(): CommunityApi = retrofit().create(CommunityApi::class.java)

    fun getGoodsApiService2(): GoodsApi2 = retrofit().create(GoodsApi2::class.java)

    fun getRentApiService(): RentApi = retrofit().create(RentApi::class.java)

    fun getProfileApiService(): ProfileApi = retrofit().create(ProfileApi::class.java)

    fun getMembershipApiService(): MembershipApi = retrofit().create(MembershipApi::class.java)

    fun getAnalysisApiService(): AnalysisApi = retrofit().create(AnalysisApi::class.java)

    fun getAccountSettingsApiService(): AccountSettingsApi = retrofit().create(AccountSettingsApi::class.java)

    fun getPaymentApiService(): PaymentApi = retrofit().create(PaymentApi::class.java)

    fun getApplyForPersonalLessonTrainersApi(): ApplyForPersonalLessonTrainersApi = retrofit().create(ApplyForPersonalLessonTrainersApi::class.java)
}
