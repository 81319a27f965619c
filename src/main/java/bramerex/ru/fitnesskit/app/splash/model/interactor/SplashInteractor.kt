/*
 * Supplies the splash flow with the server's version and configuration, whether a club is chosen,
 * how many clubs are known, and the full client profile.
 */
package bramerex.ru.fitnesskit.app.splash.model.interactor

import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import com.google.gson.JsonObject
import io.reactivex.Observable

interface SplashInteractor {
    fun checkVersion(): Observable<String>
    fun getNewConfig(): Observable<JsonObject>
    fun isClubSelected(): Boolean
    fun getClubsCount(): Int
    fun getFullClientProfile(): Observable<AccountData>
}
