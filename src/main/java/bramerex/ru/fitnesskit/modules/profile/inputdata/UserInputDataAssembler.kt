/*
 * Wires the profile edit screen. The fragment gets a presenter built on the profile network
 * service and a gender dialog tied to the fragment's own context.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata

import bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view.GenderChoiceDialog
import bramerex.ru.fitnesskit.modules.profile.inputdata.model.UserInputDataInteractor
import bramerex.ru.fitnesskit.modules.profile.inputdata.presenter.UserInputDataPresenterImpl
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.UserInputDataFragment2
import bramerex.ru.fitnesskit.network.ServiceFactory

class UserInputDataAssembler {
    fun assemble(view: UserInputDataFragment2) {
        // requireContext throws when the fragment is not attached, so assemble must run after
        // attachment.
        view.presenter = UserInputDataPresenterImpl(view, UserInputDataInteractor(ServiceFactory.getProfileApiService()),
            GenderChoiceDialog(view.requireContext()))
    }
}
