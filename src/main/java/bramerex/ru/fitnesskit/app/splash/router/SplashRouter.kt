/*
 * The two ways out of the splash: club selection, or the main app with the launch intent.
 */
package bramerex.ru.fitnesskit.app.splash.router

import android.content.Intent

interface SplashRouter {
    fun openSelectClub()
    fun openMainApp(intent: Intent)
}
