/*
 * Actions of the profile edit screen: load the profile, pick a gender, save the edits.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.presenter

import bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view.OnGenderChooseListener

interface UserInputDataPresenter {
    fun requestUserData()
    fun openGenderChoice(listener: OnGenderChooseListener)
    fun submitTapped(userData: UserData)
}
