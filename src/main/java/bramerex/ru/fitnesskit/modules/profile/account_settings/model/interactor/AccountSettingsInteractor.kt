/*
 * The settings screen's data source: it reads and changes the two server flags, signs the client
 * out and collects the push token details.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.model.interactor

import io.reactivex.Single

interface AccountSettingsInteractor {
    fun getSettings(): Single<Map<String, Boolean>>
    fun exit()
    fun changeAgreementStatus(status: Boolean): Single<Map<String, Boolean>>
    fun changeCommunityDisplayStatus(status: Boolean): Single<Map<String, Boolean>>
    fun getFcmHmsTokens(): Map<String, Any?>
}
