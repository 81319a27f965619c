/*
 * Checks that starting the main screen while signed in fills the visits home-screen widget, using
 * the stub backend from BackendRule. The test registers one widget with Robolectric's shadow
 * AppWidgetManager and starts the activity. It polls the rendered widget view until its total
 * visits count reads 3, then sends the system update broadcast and checks that the count is kept.
 */
package bramerex.ru.fitnesskit.widgets

import bramerex.ru.fitnesskit.BackendRule
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.widgets.visits_widget.VisitClubWidget
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VisitsWidgetTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Test
    fun mainScreenStartsTheVisitsWorkThatFillsTheWidget() {
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Registers a widget of this provider with the given layout and returns its id.
        val widgetId = widgets.createWidget(VisitClubWidget::class.java, R.layout.visit_club_widget)
        TestBackend.signIn(backend)
        Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup()
        // The count is filled by background work, so poll instead of reading once.
        TestBackend.waitUntil {
            widgets.getViewFor(widgetId).findViewById<TextView>(R.id.all_visits_count_tv).text.toString() == "3"
        }
        assertEquals("3", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.all_visits_count_tv).text.toString())
        // The system's own periodic update carries no list and keeps the counts.
        VisitClubWidget().onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        assertEquals("3", widgets.getViewFor(widgetId).findViewById<TextView>(R.id.all_visits_count_tv).text.toString())
    }
}
