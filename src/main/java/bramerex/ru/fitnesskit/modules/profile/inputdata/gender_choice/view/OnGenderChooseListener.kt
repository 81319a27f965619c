/*
 * Callback that receives the gender label picked in the dialog.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view

interface OnGenderChooseListener {
    fun onGenderChoose(gender: String)
}
