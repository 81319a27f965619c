/*
 * Wires the club card details screen. The fragment gets a presenter whose interactor is built on
 * the membership network service from ServiceFactory.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details

import bramerex.ru.fitnesskit.modules.profile.membership_details.model.interactor.MembershipDetailsInteractor
import bramerex.ru.fitnesskit.modules.profile.membership_details.presenter.MembershipDetailsPresenterImpl2
import bramerex.ru.fitnesskit.modules.profile.membership_details.view.MembershipDetailsFragment2
import bramerex.ru.fitnesskit.network.ServiceFactory

class MembershipDetailsAssembler2 {
    fun assemble(view: MembershipDetailsFragment2) {
        view.presenter = MembershipDetailsPresenterImpl2(view, MembershipDetailsInteractor(ServiceFactory.getMembershipApiService()))
    }
}
