/*
 * Drives one real launch in Robolectric with native graphics. It checks that the launcher intent
 * opens SplashActivity, then waits for the splash either to open the next activity or to show the
 * club list. When the list appears it taps the first club. It then starts the next activity, lets
 * it settle for a second and draws its window into a PNG. show logs which activity and fragment
 * are on screen at each step.
 */
package bramerex.ru.fitnesskit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream
import java.time.Duration

/**
 * The README's start: runs the app in Robolectric as a launcher would, against the backend stand-in,
 * picks the first club if asked, and saves what shows to target/screen.png. Only `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val backend = TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        check(launch.component!!.className == SplashActivity::class.java.name)
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Both outcomes end the wait; with no list present, the let below is skipped.
        TestBackend.waitUntil { shadowOf(activity).peekNextStartedActivity() != null || activity.findViewById<ListView>(R.id.select_club_list) != null }
        activity.findViewById<ListView>(R.id.select_club_list)?.let {
            show(activity)
            shadowOf(it).performItemClick(0)
        }
        // Takes the intent the splash started, either on its own or after the club click.
        val next: Intent = shadowOf(activity).nextStartedActivity
        activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        show(activity)
        val root = activity.window.decorView
        // Sized from the laid-out decor view, so a zero size makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screen.png")
        backend.stop()
    }

    private fun show(activity: Activity) {
        // The last added fragment that has a view counts as the screen shown.
        val top = (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull { it.view != null }
        println("Shown: ${activity.javaClass.simpleName}, screen: ${top?.javaClass?.simpleName}")
    }
}
