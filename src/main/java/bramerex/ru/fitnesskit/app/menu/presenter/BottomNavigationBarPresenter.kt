/*
 * Handles the tab bar's actions. A selected tab id goes straight to FragmentNavigator.navigate as
 * a section type, so tab ids must be SideMenuSettings values. requestClientData refreshes the
 * cached profile.
 */
package bramerex.ru.fitnesskit.app.menu.presenter

import bramerex.ru.fitnesskit.app.FragmentNavigator
import bramerex.ru.fitnesskit.app.MainActivity
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.UserProfile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BottomNavigationBarPresenter(private val activity: MainActivity, private val navigator: FragmentNavigator) {
    fun menuItemSelected(itemId: Int) {
        navigator.navigate(itemId)
    }

    /** Refreshes the signed-in client's cached profile. */
    fun requestClientData() {
        // When signed out, no request is made.
        if (!User.instance.isAuthenticated) return
        // The request runs on the IO scheduler and the result is handled on the main thread. Any
        // error goes to ErrorHandler and the cache is left untouched.
        ServiceFactory.getClientApiService().getFullProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ UserProfile.instance.updateUserProfileAndSaveToCache(it) }, { ErrorHandler().handle(it) })
    }
}
