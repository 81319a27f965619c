package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The row that opens the language picker. */
class ChangeAppLanguageItem
