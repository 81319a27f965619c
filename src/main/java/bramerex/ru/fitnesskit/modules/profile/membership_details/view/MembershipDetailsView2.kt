/*
 * Calls the membership details logic makes on its screen: details and visits, a cancelled
 * recurrent payment, club name, activation errors, and reading or storing the current card id.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.view

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity.MembershipDetail

interface MembershipDetailsView2 : BaseView {
    fun showData(data: MembershipDetail)
    fun showVisits(text: String, data: MembershipDetail)
    fun recurrentIsCanceled(canceledId: String)
    fun getCurrentCardIdFromArguments(): String
    fun saveCurrentClubCardIdInArguments(membershipId: String)
    fun initCLubName(clubName: String)
    fun hideActivationCard(message: String?)
    fun activateMembershipError()
    fun addErrorWithMessageScreen(message: String)
}
