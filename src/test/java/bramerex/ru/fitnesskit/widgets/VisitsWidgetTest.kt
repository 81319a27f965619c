package bramerex.ru.fitnesskit.widgets

import android.appwidget.AppWidgetManager
import android.widget.TextView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.widgets.visits_widget.VisitClubWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisitsWidgetTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun mainScreenStartsTheVisitsWorkThatFillsTheWidget() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(VisitClubWidget::class.java, R.layout.visit_club_widget)
        TestBackend.signIn(backend)
        Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup()
        TestBackend.waitUntil {
            widgets.getViewFor(widgetId).findViewById<TextView>(R.id.all_visits_count_tv).text.toString() == "3"
        }
        assertEquals("3", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.all_visits_count_tv).text.toString())
    }
}
