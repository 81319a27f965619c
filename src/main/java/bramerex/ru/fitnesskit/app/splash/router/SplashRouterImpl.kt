package bramerex.ru.fitnesskit.app.splash.router

import android.content.Intent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.splash.view.SplashActivity
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.SelectClubDismissCallback
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.view.SelectClubScreen

class SplashRouterImpl(private val activity: SplashActivity) : SplashRouter {
    /** The club picker over the splash; a picked club goes on into the app. */
    override fun openSelectClub() {
        val screen = SelectClubScreen()
        screen.onDismissListener = object : SelectClubDismissCallback {
            // The splash's own launch intent, so a deep link still reaches the app after a club is
            // picked.
            override fun onClubChecked() = openMainApp(activity.intent)
        }
        // Committed even after the state is saved, since a response can come later.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.splash_container, screen, SelectClubScreen::class.java.name)
            .commitAllowingStateLoss()
    }

    /** The launch intent's action, data and extras go on to the main activity. */
    override fun openMainApp(intent: Intent) {
        // Intent(intent) copies action, data and extras; only the target class changes.
        activity.startActivity(Intent(intent).setClass(activity, BottomNavigationBarActivity::class.java))
        // The splash closes, so back from the app does not return to it.
        activity.finish()
    }
}
