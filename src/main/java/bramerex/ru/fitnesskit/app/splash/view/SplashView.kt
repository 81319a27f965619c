/*
 * A view callback signalling that the profile has been received.
 */
package bramerex.ru.fitnesskit.app.splash.view

interface SplashView {
    fun profileReceived()
}
