/*
 * Robolectric tests of BaseBlock.initialize. The block is placed inside a fragment of the real
 * activity, and CountingBlock records which hooks run, and in what order, with and without a
 * network.
 */
package bramerex.ru.fitnesskit.base

import bramerex.ru.fitnesskit.BackendRule
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.blocks.BaseBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseBlockTest {
    /**
     * Records hook calls by name so tests can check that presenter setup comes before the data
     * request.
     */
    class CountingBlock(context: Context) : BaseBlock(context) {
        val calls = mutableListOf<String>()
        override fun initPresenter() { calls += "presenter" }
        override fun requestData() { calls += "data" }
    }

    /**
     * A minimal BaseFragment that only supplies a layout to hold the block.
     */
    class HostFragment : BaseFragment<Unit>() {
        override fun getLayoutResource() = R.layout.simple_screen
    }

    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    /**
     * Opens the host through the navigator and lets the main looper run 600 ms so its view exists.
     * The block is then added to that view, so its context is the activity.
     */
    private fun blockInFragment(): CountingBlock {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        val host = HostFragment()
        activity.navigator.changeFragment(host)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return CountingBlock(activity).also { (host.requireView() as ViewGroup).addView(it) }
    }

    @Test
    fun initializeSetsUpPresenterThenRequestsDataWhenOnline() {
        val block = blockInFragment()
        block.initialize(BaseItem())
        assertEquals(listOf("presenter", "data"), block.calls)
        // The block takes its navigator from the activity it is attached to.
        assertTrue(block.getFragmentNavigatorInstance() === (block.context as BottomNavigationBarActivity).navigator)
    }

    @Test
    fun initializeOfflineShowsNetworkErrorInsteadOfData() {
        val block = blockInFragment()
        // Clearing the active network takes the block offline: presenter setup still runs,
        // requestData does not, and a dialog message is shown in its place.
        shadowOf(block.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        block.initialize(BaseItem())
        assertEquals(listOf("presenter"), block.calls)
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.message).visibility)
    }
}
