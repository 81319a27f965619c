/*
 * Starts the app through SplashActivity, then builds the main activity from the intent the splash
 * launched. It opens My family from the More header and switches from the first family account to
 * the second and back. Each switch is confirmed by User.instance.crmId changing to the tapped
 * account's id, and the first switch also by the More header showing the new name.
 */
package bramerex.ru.fitnesskit.modules.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.BackendRule
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.modules.profile.my_family.view.MyFamilyFragment
import bramerex.ru.fitnesskit.user.User
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyFamilyTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun familyListsTheAccountsAndSwitchesToTheTappedOne() {
        TestBackend.signIn(server.backend)
        // The splash is started with a MAIN intent. The test waits until it has started its next
        // activity, then builds BottomNavigationBarActivity from that same intent.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        TestBackend.waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val screen = activity.window.decorView
        fun openFamily(profile: String) {
            // The header is created asynchronously, so the test waits for it before clicking.
            TestBackend.waitUntil { activity.findViewById<View>(R.id.more_header) != null }
            activity.findViewById<View>(R.id.more_header).performClick()
            // Both the current profile's full name and the "Моя семья" row must be shown before
            // clicking.
            TestBackend.waitUntil { screen.findText(profile) != null && screen.findText("Моя семья") != null }
            screen.clickRow("Моя семья")
            assertTrue(activity.top() is MyFamilyFragment)
            // The "Доступен" label appears once the family list has loaded.
            TestBackend.waitUntil { screen.findText("Доступен") != null }
        }
        fun switchTo(name: String, crmId: String) {
            screen.clickRow(name)
            val button = activity.findViewById<View>(R.id.switchBtn)
            // The switch button must be enabled after another account is picked. Clicking it
            // changes the signed-in account asynchronously, hence the wait on crmId.
            assertTrue(button.isEnabled)
            button.performClick()
            TestBackend.waitUntil { User.instance.crmId == crmId }
        }

        openFamily("Анна Иванова")
        // A height above zero means the users list was laid out rather than collapsed.
        assertTrue(activity.findViewById<View>(R.id.usersRV).height > 0)
        assertNotNull(screen.findText("Выбран"))
        switchTo("Миша", "client-2")
        activity.navigator.navigate(SideMenuSettings.MORE)
        // After the switch, the More header shows the new account's short name.
        TestBackend.waitUntil { activity.findViewById<TextView>(R.id.more_header)?.text?.toString() == "Миша" }

        // The profile now belongs to the second account, so its full name is what the wait looks
        // for.
        openFamily("Миша Иванов")
        switchTo("Анна", "client-1")
    }
}
