package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The row that opens the debug menu. */
class DebugSettingsItem
