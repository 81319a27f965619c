package bramerex.ru.fitnesskit

import android.os.Looper
import backend.StubBackend
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.profile.login2.model.SmsCodeRequestDto
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import androidx.work.impl.WorkManagerImpl
import io.realm.Realm
import io.realm.RealmConfiguration
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the backend stand-in for a test, points the app at it, and starts from an empty device. */
object TestBackend {
    fun start(): StubBackend {
        // Deletes the default Realm so nothing stored by an earlier test remains.
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        // Singletons outlive a test and are reset here as well.
        User.instance.clear()
        FkClub.clubs = null
        // WorkManager keeps its instance statically; each test has a new application to start it for.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        // The URL is set only once the server is started and its address is known.
        return StubBackend().start().also { Settings.BACKEND_URL = it.url }
    }

    /** Signs the client in as the app's sign-in screens do: SMS code, confirmation, the user stored. */
    fun signIn(backend: StubBackend, phone: String = "+79990000001") {
        val api = ServiceFactory.getAuthApiService()
        // The code is requested first; the confirmation needs the code the server issued for this
        // phone.
        api.requestCode(SmsCodeRequestDto(phone)).blockingFirst()
        val user = api.confirm(SmsCodeRequestDto(phone, backend.smsCodeFor(phone))).blockingFirst()
        User.instance.apply {
            crmId = user.crmId ?: ""
            name = user.name ?: ""
            isAuthenticated = true
        }
        // Stored so that the next launch finds a signed-in user.
        DB.instance.persistUser()
    }

    /** Runs the main looper, its clock going on, until the condition holds, while background work finishes. */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Advances the looper clock 100 ms; the short sleep gives background threads time to
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }
}
