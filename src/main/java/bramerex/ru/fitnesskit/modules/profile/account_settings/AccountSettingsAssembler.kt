/*
 * Builds the settings screen's parts in order. First comes the interactor, made from the profile
 * API, the database and a cookie manager tied to the fragment's context. Then comes the presenter,
 * which gets the fragment as its view, the interactor, a mapper and a router.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings

import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.interactor.AccountSettingsInteractorImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.AccountSettingsPresenterImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.mapper.AccountSettingsMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.router.AccountSettingsRouterImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.view.AccountSettingsFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager

class AccountSettingsAssembler {
    fun assemble(view: AccountSettingsFragment) {
        // requireContext throws if the fragment is not attached, so this must be called once the
        // fragment has a context.
        val context = view.requireContext()
        val interactor = AccountSettingsInteractorImpl(ServiceFactory.getProfileApiService(), DB.instance, CookieManager(context))
        view.presenter = AccountSettingsPresenterImpl(view, interactor, AccountSettingsMapperImpl(context), AccountSettingsRouterImpl(view))
    }
}
