package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

/** The ads-agreement switch row. */
class AdvertisementAgreementSetting
