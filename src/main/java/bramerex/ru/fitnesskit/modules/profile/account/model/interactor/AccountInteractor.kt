/*
 * The account screen's data source: it loads the full profile, saves the profile quote and signs
 * the client out.
 */
package bramerex.ru.fitnesskit.modules.profile.account.model.interactor

import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import io.reactivex.Observable

interface AccountInteractor {
    fun getAccountData(): Observable<AccountData>
    fun exit()
    fun saveQuote(quote: String): Observable<AccountData>
}
