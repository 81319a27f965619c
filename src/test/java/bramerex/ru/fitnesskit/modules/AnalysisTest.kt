/*
 * Robolectric tests of the analysis section. A signed-in client sees the analyses that have
 * documents, and tapping one starts a view of its document; a signed-out client sees the empty
 * text. open launches the activity, navigates to ANALYSIS and lets the looper run 600 ms.
 */
package bramerex.ru.fitnesskit.modules

import bramerex.ru.fitnesskit.BackendRule
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AnalysisTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    private fun open(): BottomNavigationBarActivity {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.navigate(SideMenuSettings.ANALYSIS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return activity
    }

    @Test
    fun clientsAnalysesWithDocumentsAreListedAndOpen() {
        TestBackend.signIn(backend)
        val activity = open()
        val list = activity.findViewById<ListView>(R.id.listView)
        // The looper is drained on each check so results posted to the main thread reach the
        // adapter.
        TestBackend.waitUntil { shadowOf(Looper.getMainLooper()).idle(); list.adapter.count > 0 }
        // Each row view is taken straight from the adapter, so the list does not need to be laid
        // out.
        val titles = (0 until list.adapter.count).map { (list.adapter.getView(it, null, list) as TextView).text.toString() }
        assertEquals(listOf("Общий анализ крови", "Анализ на витамин D"), titles)
        // Clicking row 1 starts an activity whose data is that analysis's document link.
        shadowOf(list).performItemClick(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://lab.example/client-1/vitd.pdf", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun signedOutClientSeesTheEmptyText() {
        val activity = open()
        // There is no sign-in here, so the list stays empty and the error label shows the empty
        // text.
        TestBackend.waitUntil { shadowOf(Looper.getMainLooper()).idle(); activity.findViewById<TextView>(R.id.error_label)?.text == "Результатов анализов пока нет" }
    }
}
