/*
 * Tests the team screen and the classes behind it against the stub backend. setUp starts the
 * backend, empties BannersStorage and saves club 1. The first test opens the team list, lays it
 * out so rows exist, and checks a header and a coach row. It then opens that coach, reopens the
 * list and opens a coach from the banner slider. The other tests call the interactor and the
 * mapper directly.
 */
package bramerex.ru.fitnesskit.team

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDepartmentDto
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDto
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractorImpl
import bramerex.ru.fitnesskit.modules.team.team.model.mapper.EmployeesMapperImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.network.CacheMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TeamTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        // BannersStorage is a singleton kept across tests, so it is emptied before each one.
        BannersStorage.getInstance().clear()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
    }

    @After
    fun tearDown() = backend.stop()

    private fun BottomNavigationBarActivity.list() = findViewById<RecyclerView>(R.id.team_list)

    @Test
    fun teamByDepartmentOpensACoachFromTheListAndFromABanner() {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.navigate(SideMenuSettings.TEAM)
        TestBackend.waitUntil { activity.list()?.adapter?.itemCount == 5 }
        // A layout pass at 1000×3000 binds all five rows; without one,
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        activity.list().layout(0, 0, 1000, 3000)
        val rows = (0 until 5).map { activity.list().findViewHolderForAdapterPosition(it)!!.itemView }
        // Row 1 is a department header and row 4 a coach, whose position line joins title and
        // rating.
        assertEquals("Бассейн", rows[1].findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals("Олег Петров", rows[4].findViewById<TextView>(R.id.team_coach_name).text.toString())
        assertEquals("Тренер · 4.8/5", rows[4].findViewById<TextView>(R.id.team_coach_position).text.toString())
        rows[4].performClick()
        // Advances the looper half a second so delayed work after the click runs before the coach
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Олег Петров\nТренер\nСиловые тренировки", activity.findViewById<TextView>(R.id.screen_text).text.toString())

        // Opening the team again reloads the list and its banner slider.
        activity.navigator.navigate(SideMenuSettings.TEAM)
        TestBackend.waitUntil { activity.list()?.adapter?.itemCount == 5 }
        val slider = activity.findViewById<View>(R.id.team_image_slider)
        assertEquals(View.VISIBLE, slider.visibility)
        val pages = (slider as android.view.ViewGroup).getChildAt(0) as RecyclerView
        pages.layout(0, 0, 1000, 300)
        // Slider child 0 is the pager RecyclerView; its first page, laid out at 1000×300, is
        // expected to open a CoachFragment.
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(CoachFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass)
    }

    @Test
    fun departmentFilterAndKeptTeamWhenTheServerFails() {
        val interactor = EmployeesInteractorImpl(EmployeesMapperImpl(), BannerMapperImpl())
        assertEquals(listOf("t-12"), interactor.getEmployees("Бассейн").blockingFirst().map { it.coachId })
        // Stopping the backend makes the next request fail, so the second result must come from
        // data kept by the first call.
        backend.stop()
        assertEquals(listOf("t-12"), interactor.getEmployees("Бассейн", CacheMode.WITH_BACKUP).blockingFirst().map { it.coachId })
    }

    @Test
    fun mapperFallsBackToCoachImageAndFormatsTheRating() {
        val coach = EmployeesMapperImpl().map(CoachDto("t", null, null, null, null, null, null, null, " ", "c.png", null, 0f,
            listOf(CoachDepartmentDto(null, "Тренер"))))
        assertEquals("c.png", coach.imageUrl)
        assertEquals("0", coach.rating)
        // The department name comes out empty, not "Тренер", so the null field maps to an empty
        // string.
        assertEquals("", coach.departments[0].name)
    }
}
