package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The row that wipes the app's data files and restarts. */
class ClearCacheItem
