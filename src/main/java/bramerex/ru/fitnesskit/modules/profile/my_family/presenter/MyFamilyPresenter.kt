/*
 * The family screen's requests: load accounts, switch, show info.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family.presenter

interface MyFamilyPresenter {
    fun requestUsers()
    fun switchClicked(token: String)
    fun infoButtonClicked()
}
