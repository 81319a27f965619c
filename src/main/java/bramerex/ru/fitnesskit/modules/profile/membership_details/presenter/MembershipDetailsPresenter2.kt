/*
 * Actions of the club card details screen: load a card, act on it, open help, forget the cached
 * card.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.presenter

interface MembershipDetailsPresenter2 {
    fun openFaq()
    fun requestMembershipDetails(membershipId: String)
    fun getClubName()
    fun renewClicked()
    fun freezeClicked()
    fun qrCodeClicked()
    fun cancelRecurrentClicked()
    fun activateMembershipClicked()
    fun removeSavedObject()
}
