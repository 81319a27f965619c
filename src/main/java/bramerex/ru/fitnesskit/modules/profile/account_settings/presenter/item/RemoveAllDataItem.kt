package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The row that clears all app data. */
class RemoveAllDataItem
