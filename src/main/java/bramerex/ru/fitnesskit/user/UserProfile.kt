/*
 * Keeps one shared AccountData in memory and mirrors it to user_profile.json as Gson JSON. isEmpty
 * turns false once data came from the file or from an update.
 */
package bramerex.ru.fitnesskit.user

import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import bramerex.ru.fitnesskit.file.FileManager
import com.google.gson.Gson

/** The signed-in client's full profile, kept in a cache file between launches. */
class UserProfile {
    var accountData = AccountData()
        private set

    var isEmpty = true
        private set

    fun initUserProfileFromCache() {
        // A null read leaves the defaults in place and isEmpty true.
        FileManager(FitnessKitApp.appContext).readFromFile(CACHE_FILE)?.let {
            accountData = Gson().fromJson(it, AccountData::class.java)
            isEmpty = false
        }
    }

    fun updateUserProfileAndSaveToCache(accountData: AccountData) {
        // Memory is set before the write, so readers see the new data even if saving throws.
        this.accountData = accountData
        isEmpty = false
        FileManager(FitnessKitApp.appContext).saveCacheToFile(CACHE_FILE, Gson().toJson(accountData))
    }

    companion object {
        const val CACHE_FILE = "user_profile.json"
        val instance = UserProfile()
    }
}
