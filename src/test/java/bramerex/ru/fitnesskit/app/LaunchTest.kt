/*
 * Runs SplashActivity against a fresh StubBackend for each test and checks three starts. A first
 * launch loads clubs and settings and shows the club picker. A stored selected club leads to the
 * main activity on its More tab. A signed-in start caches the full profile before leaving the
 * splash.
 */
package bramerex.ru.fitnesskit.app

import android.content.Intent
import android.os.Looper
import backend.StubBackend
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.file.FileManager
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.user.UserProfile
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.view.SelectClubScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // TestBackend.start also wipes Realm, the user and the club list, so tests do not see each
        // other's data.
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun firstLaunchChecksVersionAppliesConfigAndOpensClubPicker() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // FkClub.clubs turns non-null once the club list arrives. Two clubs and the served version
        // string show that both responses were applied.
        TestBackend.waitUntil { FkClub.clubs != null }
        assertEquals(2, FkClub.clubs!!.size)
        assertEquals("2026-12-01 10:00:00", FkClub.settingsParser.versionSettings)
        // Advances the main looper's clock six seconds so that delayed work posted by the splash
        // runs before the picker is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNotNull(splash.supportFragmentManager.findFragmentByTag(SelectClubScreen::class.java.name))
    }

    @Test
    fun launchWithSelectedClubOpensMainScreenOnItsFirstTab() {
        // Stores two clubs with club 2 selected, so the splash skips the picker.
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 2)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestBackend.waitUntil { FkClub.clubs != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(BottomNavigationBarActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first tab under test is SideMenuSettings.MORE, and its fragment is NewMoreScreen.
        assertEquals(SideMenuSettings.MORE, main.navigationBar.bottomNavigationBar.selectedItemId)
        assertTrue(main.navigator.mainFragmentInstance is NewMoreScreen)
    }

    @Test
    fun signedInLaunchCachesFullProfileBeforeMainScreen() {
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        // Signs in through the auth endpoints and stores the user before the splash starts.
        TestBackend.signIn(backend)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestBackend.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // The name comes from the stub's account data. Together with the last name found in the
        // cache file, this shows that both memory and user_profile.json were filled.
        assertEquals("Анна", NewMoreScreenStorage.instance.accountData!!.name)
        assertTrue(FileManager(splash).readFromFile(UserProfile.CACHE_FILE)!!.contains("Иванова"))
        assertTrue(splash.isFinishing)
    }
}
