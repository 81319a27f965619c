/*
 * Tests how the account settings presenter reports the client's ads agreement, run against the
 * stub backend under Robolectric. Each request() builds a fresh presenter and interactor, asks for
 * the status, idles the main looper until the test view has been called, and returns the one value
 * recorded; setUp starts the backend and saves club 1 first.
 */
package bramerex.ru.fitnesskit.screens

import android.os.Looper
import backend.StubBackend
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.screens.account_settings_screen.model.interactor.AccountSettingsInteractorImpl
import bramerex.ru.fitnesskit.screens.account_settings_screen.presenter.AccountSettingsPresenterImpl
import bramerex.ru.fitnesskit.screens.account_settings_screen.view.AccountSettingsView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private lateinit var backend: StubBackend
    /**
     * Each value passed to the view lands here; request() requires exactly one, so the list must
     * be cleared between requests.
     */
    private val received = mutableListOf<Boolean>()
    private val view = object : AccountSettingsView {
        override fun receviedAds(status: Boolean) { received.add(status) }
    }

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
    }

    @After
    fun tearDown() = backend.stop()

    private fun request(): Boolean {
        AccountSettingsPresenterImpl(view, AccountSettingsInteractorImpl()).getAdsAgreementStatus()
        TestBackend.waitUntil { shadowOf(Looper.getMainLooper()).idle(); received.isNotEmpty() }
        return received.single()
    }

    @Test
    fun signedInClientsAdsAgreementIsReadAsSaved() {
        TestBackend.signIn(backend)
        assertEquals(true, request())
        // Saves false straight through the profile API, blocking until the call ends, so the next
        // request reads the changed value.
        ServiceFactory.getProfileApiService().changeSettings(mapOf("adsAgreement" to false)).blockingGet()
        received.clear()
        assertEquals(false, request())
    }

    @Test
    fun failedRequestCountsAsNoAgreement() {
        // With no TestBackend.signIn here, the presenter is expected to report false rather than
        // fail.
        assertEquals(false, request())
    }
}
