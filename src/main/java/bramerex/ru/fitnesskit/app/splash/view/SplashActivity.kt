/*
 * A launcher activity that wires its presenter, router and interactor by hand and starts the flow
 * once. The presenter reports back through SplashView.
 */
package bramerex.ru.fitnesskit.app.splash.view

import android.os.Bundle
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.splash.model.interactor.SplashInteractorImpl
import bramerex.ru.fitnesskit.app.splash.presenter.SplashPresenterImpl
import bramerex.ru.fitnesskit.app.splash.router.SplashRouterImpl
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage

/** The launcher screen: checks the configuration and the client, then opens the app. */
class SplashActivity : BaseActivity(), SplashView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Runs only on first creation. A recreated activity, after rotation for example, does not
        // start the flow again.
        if (savedInstanceState == null) {
            SplashPresenterImpl(this, SplashRouterImpl(this), SplashInteractorImpl(), NewMoreScreenStorage.instance)
                .splashCreate(intent)
        }
    }

    /**
     * Once the profile has arrived, the splash closes itself.
     */
    override fun profileReceived() {
        finish()
    }
}
