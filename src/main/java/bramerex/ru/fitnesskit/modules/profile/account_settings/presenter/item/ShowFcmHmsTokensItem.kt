package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The row that shows the push tokens. */
class ShowFcmHmsTokensItem
