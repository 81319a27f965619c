/*
 * Checks the visit history screen in a Robolectric activity backed by the server from BackendRule.
 * A signed-in client sees visit dates newest first under the history toolbar with a back arrow
 * shown. A client who was never signed in sees the "nothing found" message. Both tests reach the
 * screen through open(), which builds the activity, swaps in the history fragment for "client-1"
 * and runs the main looper before any view is read.
 */
package bramerex.ru.fitnesskit.modules

import bramerex.ru.fitnesskit.BackendRule
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.modules.history.visits.view.HistoryOfVisitsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HistoryOfVisitsTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    private fun open(): BottomNavigationBarActivity {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.changeFragment(HistoryOfVisitsFragment.newInstance("client-1"))
        // Advancing the main looper 600 ms runs the posted fragment transaction and first layout.
        // Without it, findViewById can run before the history fragment's views exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return activity
    }

    @Test
    fun visitsAreListedNewestFirst() {
        TestBackend.signIn(backend)
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is filled asynchronously, so this polls until the adapter reports any item. The
        // extra 100 ms idle then lets RecyclerView lay out rows, because childCount counts only
        // laid-out children, not adapter items.
        TestBackend.waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // mapNotNull drops children that have no history_visit_date view or no text, so only dated
        // rows count. Three dated rows give three strings in on-screen order.
        val dates = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.history_visit_date)?.text?.toString() }
        assertEquals(listOf("10 декабря 2026", "8 декабря 2026", "20 ноября 2026"), dates)
        assertEquals(activity.getString(R.string.training_history_title), activity.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.toolbar_back).visibility)
    }

    @Test
    fun signedOutClientSeesTheEmptyScreen() {
        val activity = open()
        TestBackend.waitUntil { activity.findViewById<TextView>(R.id.text_error)?.text == activity.getString(R.string.no_training_or_visits_found) }
    }
}
