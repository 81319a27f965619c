/*
 * Starts the splash flow from the launch intent.
 */
package bramerex.ru.fitnesskit.app.splash.presenter

import android.content.Intent

interface SplashPresenter {
    fun splashCreate(intent: Intent)
}
