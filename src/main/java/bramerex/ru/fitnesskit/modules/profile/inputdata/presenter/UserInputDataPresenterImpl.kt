/*
 * Drives the profile edit screen. It loads the server profile into a UserData for the view, opens
 * the gender dialog, and saves the edited data. Both network results are handled on the main
 * thread. Every view call is null-safe, so a result that arrives with no view is dropped rather
 * than failing.
 */
package bramerex.ru.fitnesskit.modules.profile.inputdata.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view.GenderChoiceDialog
import bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view.OnGenderChooseListener
import bramerex.ru.fitnesskit.modules.profile.inputdata.model.UserInputDataInteractor
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.UserInputDataView
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import io.reactivex.android.schedulers.AndroidSchedulers

class UserInputDataPresenterImpl(
    view: UserInputDataView,
    private val interactor: UserInputDataInteractor,
    private val genderChoice: GenderChoiceDialog
) : BasePresenter2<UserInputDataView>(view), UserInputDataPresenter {

    override fun requestUserData() {
        interactor.getProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ profile ->
                view?.updateView(UserData().apply {
                    name = profile.name
                    lastName = profile.lastName
                    secondName = profile.secondName
                    email = profile.email
                    birthDate = profile.birthDate
                    gender = profile.gender
                    // An empty server phone falls back to the view's phone. If there is no view,
                    // it becomes empty.
                    phone = profile.phone.ifEmpty { view?.getPhone() ?: "" }
                    tin = profile.tin
                    // trim removes the stray space when one part is empty. Name "A" with an empty
                    // lastName gives "A", not "A ".
                    fullName = "${profile.name} ${profile.lastName}".trim()
                    imageUrl = profile.imageUrl
                })
            }, { ErrorHandler().handle(it) })
    }

    override fun openGenderChoice(listener: OnGenderChooseListener) = genderChoice.show(listener)

    /** Saved, the screen closes and the More screen loads the profile again. */
    override fun submitTapped(userData: UserData) {
        // The progress bar shown here is hidden in both the success and the failure branch.
        view?.showProgressBar()
        // With no view, the ads agreement is sent as false.
        interactor.saveProfile(userData, view?.getAdsAgreementStatus() ?: false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.hideProgressBar()
                (view?.fragmentNavigator?.mainFragmentInstance as? NewMoreScreen)?.doUpdateAccountData = true
                view?.back()
            }, {
                view?.hideProgressBar()
                ErrorHandler().handle(it)
                // On failure the screen is not closed, so the user's edits stay on it.
                view?.showCommonErrorMessage()
            })
    }
}
