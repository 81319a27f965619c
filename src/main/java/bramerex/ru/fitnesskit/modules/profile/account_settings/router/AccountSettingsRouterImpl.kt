package bramerex.ru.fitnesskit.modules.profile.account_settings.router

import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view.EditAppLanguageFragment

/** The debug menu (backend address) is not in this build, and the settings list offers no row for it. */
class AccountSettingsRouterImpl(private val view: BaseView) : AccountSettingsRouter {
    /**
     * Returns to the More section through the side-menu navigation.
     */
    override fun openMoreFragment() = view.fragmentNavigator.navigate(SideMenuSettings.MORE)

    override fun openChangeBackendUrlFragment() = TODO("debug menu")

    /**
     * The language picker opens in a pull-up over this screen instead of replacing it.
     */
    override fun openChangeAppLanguageFragment() = view.fragmentNavigator.showInPullUp(EditAppLanguageFragment())
}
