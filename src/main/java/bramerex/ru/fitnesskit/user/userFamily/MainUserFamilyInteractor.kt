/*
 * Fetches the family on the io scheduler when a token exists, and stores it in UserFamily and in
 * user_family.json. Errors go to ErrorHandler.
 */
package bramerex.ru.fitnesskit.user.userFamily

import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.file.FileManager
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers

class MainUserFamilyInteractor(private val cookieManager: CookieManager) {
    /** Signed in, the family is fetched into UserFamily and its cache file. */
    fun getUserFamilyAndSaveToCache() {
        // Without a token nothing is requested, and the stored list stays as it is.
        if (cookieManager.isTokenEmpty()) return
        ServiceFactory.getClientApiService().getFamily()
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Both writes run on the io thread. The subscription is not kept, so nothing
                // cancels it.
                UserFamily.instance.users = it
                FileManager(FitnessKitApp.appContext).saveCacheToFile(CACHE_FILE, Gson().toJson(it))
            }, { ErrorHandler().handle(it) })
    }

    companion object {
        const val CACHE_FILE = "user_family.json"
    }
}
