/*
 * Robolectric tests of BaseFragment inside the activity: data is requested only when online, the
 * error screen and error label swap with the content, progress appears as a child fragment, and
 * the rate-app dialog's timing follows saved preferences. setUp starts a stub backend, stores one
 * selected club and launches the activity. open places a fresh ScreenFragment in content_frame and
 * idles the looper, and tearDown stops the backend.
 */
package bramerex.ru.fitnesskit.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.util.DateSmallFormatter
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {
    /**
     * Exposes BaseFragment's error helpers to the tests and records whether requestData ran.
     */
    class ScreenFragment : BaseFragment<Unit>() {
        var requested = false
        override fun getLayoutResource() = R.layout.simple_screen
        override fun requestData() { requested = true }
        fun errorScreen() = addErrorScreen(label = "Нет занятий", image = R.drawable.loading_screen_icon)
        fun noErrorScreen() = removeErrorScreen()
        fun errorLabel(text: String) = addErrorLabel(text)
    }

    private lateinit var backend: StubBackend
    private lateinit var activity: BottomNavigationBarActivity

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        idle()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Advances the main looper 600 ms of virtual time so fragment transactions and posted work
     * complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun open(): ScreenFragment = ScreenFragment().also {
        activity.navigator.changeFragment(it)
        idle()
    }

    /**
     * The message text of the latest dialog, or null when none has been shown since the last
     * reset.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun showsItsViewInTheFrameWithErrorScreensLabelAndProgress() {
        val screen = open()
        assertTrue(screen.requested)
        // BaseFragment wraps the layout: screen_text's parent is a content view, and that view's
        // parent is the fragment's root.
        val content = screen.requireView().findViewById<View>(R.id.screen_text).parent as View
        assertSame(screen.requireView(), content.parent)

        // The error screen adds a text_error view and hides the content; removing it deletes that
        // view and shows the content again.
        screen.errorScreen()
        assertEquals("Нет занятий", screen.requireView().findViewById<TextView>(R.id.text_error).text.toString())
        assertEquals(View.GONE, content.visibility)
        screen.noErrorScreen()
        assertNull(screen.requireView().findViewById<View>(R.id.text_error))
        assertEquals(View.VISIBLE, content.visibility)

        // The error label also hides the content.
        screen.errorLabel("Ошибка")
        assertEquals("Ошибка", screen.requireView().findViewById<TextView>(R.id.error_label).text.toString())
        assertEquals(View.GONE, content.visibility)

        // Progress is shown as a ProgressDialogFragment child, and idle lets each transaction
        // commit before the check.
        screen.showProgressBar()
        idle()
        assertTrue(screen.childFragmentManager.fragments.any { it is ProgressDialogFragment })
        screen.hideProgressBar()
        idle()
        assertFalse(screen.childFragmentManager.fragments.any { it is ProgressDialogFragment })
    }

    @Test
    fun withoutNetworkShowsNoInternetDialogInsteadOfLoading() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, opening the screen skips requestData and shows the no-internet
        // dialog instead.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = open()
        assertFalse(screen.requested)
        assertEquals(activity.getString(R.string.no_internet_connection_desc), dialogText())
    }

    @Test
    fun rateDialogShowsWhenNeverRatedAndNotAgainWithin122Days() {
        val screen = open()
        // There is no saved rating data yet, so the dialog shows.
        screen.showRateAppDialog(0)
        idle()
        assertEquals(activity.getString(R.string.rate_app_alert_text), dialogText())

        // The reset makes the next null check see only dialogs from later calls.
        ShadowDialog.reset()
        val prefs = activity.getSharedPreferences("RATE_APP_SHARED_PREF_NAME", Context.MODE_PRIVATE)
        // Data dated today with count 1 means no dialog is shown.
        prefs.edit().putString("RATE_APP_DATA_KEY", Gson().toJson(RateAppData(DateSmallFormatter.format(Date()), 1))).commit()
        screen.showRateAppDialog(0)
        idle()
        assertNull(ShadowDialog.getLatestDialog())

        // 123 days back in milliseconds (123 × 24 × 3600 × 1000), one day past the 122-day window,
        // so the dialog shows again.
        val longAgo = DateSmallFormatter.format(Date(System.currentTimeMillis() - 123L * 24 * 3600 * 1000))
        prefs.edit().putString("RATE_APP_DATA_KEY", Gson().toJson(RateAppData(longAgo, 1))).commit()
        screen.showRateAppDialog(0)
        idle()
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
