/*
 * Edit screen contract: show the loaded profile, and supply the phone, target and ads-agreement
 * state.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.profile.inputdata.presenter.UserData

interface UserInputDataView : BaseView {
    fun updateView(user: UserData)
    fun getPhone(): String
    fun getTarget(): String
    fun getAdsAgreementStatus(): Boolean
}
