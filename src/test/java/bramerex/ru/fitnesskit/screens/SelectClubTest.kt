/*
 * Tests choosing a club. The first test launches splash and then the main screen, opens the picker
 * sheet from the club block, taps the second club, and checks the saved selection, the More screen
 * and that the sheet is gone. The second runs four clubs parsed with Gson through
 * SelectClubScreenMapper and checks their order and images.
 */
package bramerex.ru.fitnesskit.screens

import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubItem
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.mapper.SelectClubScreenMapper
import bramerex.ru.fitnesskit.ui.BaseBottomSheetDialogFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelectClubTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        FkClub.selectedClubId = 1
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun changingTheClubFromTheClubBlockReopensMoreForTheNewClub() {
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestBackend.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // Wait until the club block shows a name before tapping its change control.
        TestBackend.waitUntil { activity.findViewById<TextView>(R.id.clubName)?.text?.isNotEmpty() == true }
        activity.findViewById<TextView>(R.id.changeContainer).performClick()
        // idleFor moves the paused looper's clock 600 ms ahead so delayed tasks run and the picker
        // sheet is shown; idle alone runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // single fails unless exactly one bottom sheet is open.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<BaseBottomSheetDialogFragment>().single().requireView().findViewById<ListView>(R.id.select_club_list)
        // Position 1 is the second row; the test expects it to select club 2, whose shown name
        // becomes "Фитнес у парка".
        shadowOf(picker).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        TestBackend.waitUntil { activity.findViewById<TextView>(R.id.clubName)?.text == "Фитнес у парка" }
        assertEquals(2, DB.instance.selectedClub.club.id)
        assertTrue(activity.navigator.mainFragmentInstance is NewMoreScreen)
        // The picker must be gone once a club is chosen.
        assertTrue(activity.supportFragmentManager.fragments.none { it is BaseBottomSheetDialogFragment })
    }

    @Test
    fun mapperGroupsClubsBySortedCityWithTheLogoByDefault() {
        val gson = Gson()
        // Club 2 has no city, and only club 3 has an icon.
        FkClub.clubs = listOf(
            """{"id":1,"name":"Центр","address":"a","city":"Тверь"}""",
            """{"id":2,"name":"Без города","address":"b"}""",
            """{"id":3,"name":"Север","address":"c","city":"Москва","icon":"ic_product"}""",
            """{"id":4,"name":"Юг","address":"d","city":"Тверь"}"""
        ).map { gson.fromJson(it, ClubData::class.java) }
        val items = SelectClubScreenMapper(ResourcesProviderImpl(RuntimeEnvironment.getApplication())).map(FkClub.clubs!!).map { it as ClubItem }
        // Expected order: the Москва club 3, then club 2 without a city, then the Тверь clubs 1
        // and 4 in input order.
        assertEquals(listOf(3, 2, 1, 4), items.map { it.id })
        assertEquals(listOf(R.drawable.ic_product, R.drawable.logo), listOf(items[0].image, items[1].image))
    }
}
