/*
 * agreed is null when the answer lacks it, and the interactor reads null as false.
 */
package bramerex.ru.fitnesskit.screens.account_settings_screen.model

data class AdsAgreementDto(val agreed: Boolean?)
