/*
 * Tests the More tab of the main screen under Robolectric against the stub backend. setUp starts
 * the backend, switches on one service type and selects club 1. launchSignedIn saves two clubs,
 * signs in, runs the splash screen until it starts its next activity, and builds the main activity
 * from that intent, as a real launch would. The screen tests then poll with TestBackend.waitUntil
 * until views fill, click rows, banners and the toolbar arrow, and check which fragment is in
 * content_frame. The last test calls the banner mapper directly.
 */
package bramerex.ru.fitnesskit.screens

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto.BannersDto
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.analysis.view.AnalysisFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import com.denzcoskun.imageslider.ImageSlider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        // Only service type 31 is switched on for these tests; Settings.SERVICES is global, so
        // tearDown puts back an empty list to keep it from reaching other tests.
        Settings.SERVICES = listOf(Settings.ServiceType(31))
        FkClub.selectedClubId = 1
    }

    @After
    fun tearDown() {
        Settings.SERVICES = listOf()
        backend.stop()
    }

    /** Launches as the launcher does: splash (it lists the More blocks), then the main screen on the More tab. */
    fun launchSignedIn(): BottomNavigationBarActivity {
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 1)
        TestBackend.signIn(backend)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The splash activity starts the main screen later, so poll with peek, which leaves the
        // intent in place, before nextStartedActivity takes it.
        TestBackend.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test
    fun moreTabShowsClubBannersAndRentalsAndABannerOpensItsTrainer() {
        // The team kept by an earlier test is not this screen's.
        BannersStorage.getInstance().teamList.clear()
        val activity = launchSignedIn()
        val slider = { activity.findViewById<ImageSlider>(R.id.imageSlider) }
        TestBackend.waitUntil { slider()?.visibility == View.VISIBLE && activity.findViewById<View>(R.id.rentServicesList) != null }
        assertTrue(activity.navigator.mainFragmentInstance is NewMoreScreen)
        // Rental rows arrive after the list view itself exists, so wait for at least one child.
        TestBackend.waitUntil { (activity.findViewById<ViewGroupAlias>(R.id.rentServicesList)?.childCount ?: 0) > 0 }
        assertEquals("Анна", activity.findViewById<TextView>(R.id.more_header).text.toString())
        assertEquals("Фитнес на Ленина", activity.findViewById<TextView>(R.id.clubName).text.toString())
        assertEquals("Аренда корта, Корт 1: 2026-12-12 10:00:00",
            (activity.findViewById<ViewGroupAlias>(R.id.rentServicesList).getChildAt(0) as TextView).text.toString())
        // With the ImageSlider used here, child 0 of the slider is its RecyclerView pager, and the
        // stub backend is expected to give two banners.
        val pager = slider().getChildAt(0) as RecyclerView
        assertEquals(2, pager.adapter!!.itemCount)
        // The banner click is made only once the team list, emptied above, has been filled again,
        // since the click must end on a CoachFragment.
        TestBackend.waitUntil { BannersStorage.getInstance().teamList.isNotEmpty() }
        pager.getChildAt(0).performClick()
        TestBackend.waitUntil { activity.top() is CoachFragment }
    }

    @Test
    fun moreOpensTheSectionsPastTheTabBarOverItAndTheRentalsRowTheClientsRentals() {
        val activity = launchSignedIn()
        TestBackend.waitUntil { (activity.findViewById<ViewGroupAlias>(R.id.rentServicesList)?.childCount ?: 0) > 0 }
        activity.findViewById<ViewGroupAlias>(R.id.rentServicesList).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is ClientRentServicesFragment)
        // Back from the rentals returns to the More screen so the section list can be read.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Finds a section row by its exact text; first throws NoSuchElementException when no row
        // matches.
        fun section(title: String) = activity.findViewById<ViewGroupAlias>(R.id.sectionsList).run {
            (0 until childCount).map { getChildAt(it) }.first { (it as? TextView)?.text == title }
        }
        val arrow = activity.findViewById<View>(R.id.toolbar_back)
        assertEquals(View.GONE, arrow.visibility)
        section("Анализы").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is AnalysisFragment)
        assertEquals(View.VISIBLE, arrow.visibility)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is NewMoreScreen)
        assertEquals(View.GONE, arrow.visibility)
        section("Аренда").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is ClientRentServicesFragment)
        // The toolbar arrow is expected to pop the section just as back does and hide itself
        // again.
        arrow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is NewMoreScreen)
        assertEquals(View.GONE, arrow.visibility)
    }

    /**
     * The fragment currently shown in content_frame, or null when there is none.
     */
    private fun BottomNavigationBarActivity.top() = supportFragmentManager.findFragmentById(R.id.content_frame)

    @Test
    fun bannerMapperDropsBlankImagesAndReadsScreenIdsLeniently() {
        fun dto(url: String?, screen: String?) = BannersDto(1, null, null, null, url, null, null, screen)
        val banners = BannerMapperImpl().mapBanners(listOf(dto(" ", "3"), dto("https://img/1", "7"), dto("https://img/2", "x"), dto("https://img/3", null)))
        // Of four banners the one with a blank image is dropped; screen "7" reads as 7, while "x"
        // and null both read as 0.
        assertEquals(listOf(7, 0, 0), banners.map { it.screenId })
    }
}

private typealias ViewGroupAlias = android.view.ViewGroup
