/*
 * Wires the account presenter stack by hand for two fragment types. Each assemble call builds a
 * fresh AccountInteractorImpl from the DB singleton, the FCM token manager, a CookieManager on the
 * fragment's context and a DTO mapper. It wraps that interactor in an AccountPresenterImpl2 with a
 * mapper and a router bound to the same fragment. It then links the presenter and the view to each
 * other. Call it only when the fragment has a context.
 */
package bramerex.ru.fitnesskit.modules.profile.account2

import android.content.Context

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmTokenManager
import bramerex.ru.fitnesskit.modules.profile.account.model.interactor.AccountInteractorImpl
import bramerex.ru.fitnesskit.modules.profile.account.model.mapper.AccountDtoMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account.router.AccountRouterImpl
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountPresenterImpl2
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.account2.view.PurchasedServicesFragment
import bramerex.ru.fitnesskit.modules.profile.loyalty.mapper.BonusInfoMapperImpl
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.util.BalanceFormatter

class AccountAssembler2 {

    /**
     * Builds the presenter for the main account screen and stores it in view.presenter.
     */
    fun assemble(view: AccountFragment2) {
        val context = view.context

        // A fragment that is not attached has no context. In that case nothing is built, and
        // view.presenter keeps whatever value it had.
        if (context != null) {
            val db = DB.instance
            val fcmTokenManager = FcmTokenManager.getInstance()
            val cookieManager = CookieManager(context)
            val mapper = BonusInfoMapperImpl(BalanceFormatter())
            val interactor = AccountInteractorImpl(db, AccountDtoMapperImpl(), cookieManager, fcmTokenManager)
            val presenter = AccountPresenterImpl2(interactor, AccountMapperImpl(mapper, context), AccountRouterImpl(view))
            // The presenter and the view reference each other, so both links are set here.
            presenter.setView(view)
            view.presenter = presenter
        }
    }

    /**
     * Builds the same objects as the method above, but the router and the presenter's view are the
     * PurchasedServicesFragment.
     */
    fun assemble(view: PurchasedServicesFragment) {
        val context = view.context

        if (context != null) {
            val db = DB.instance
            val fcmTokenManager = FcmTokenManager.getInstance()
            val cookieManager = CookieManager(context)
            val mapper = BonusInfoMapperImpl(BalanceFormatter())
            val interactor = AccountInteractorImpl(db, AccountDtoMapperImpl(), cookieManager, fcmTokenManager)
            val presenter = AccountPresenterImpl2(interactor, AccountMapperImpl(mapper, context), AccountRouterImpl(view))
            presenter.setView(view)
            view.presenter = presenter
        }
    }
}
