/*
 * Loads the family accounts and switches the session through MyFamilyInteractor, with results on
 * the main thread for MyFamilyView.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family.presenter

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.base.ResourcesProvider
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.my_family.model.MyFamilyInteractor
import bramerex.ru.fitnesskit.modules.profile.my_family.presenter.item.UserItem
import bramerex.ru.fitnesskit.modules.profile.my_family.view.MyFamilyView
import bramerex.ru.fitnesskit.user.User
import io.reactivex.android.schedulers.AndroidSchedulers

class MyFamilyPresenterImpl(view: MyFamilyView, private val interactor: MyFamilyInteractor, private val resources: ResourcesProvider) :
    BasePresenter2<MyFamilyView>(view), MyFamilyPresenter {

    /** The account in use is the selected one. */
    override fun requestUsers() {
        // Each account becomes a UserItem: a missing crmId gives an empty token and an unavailable
        // row, a missing name gives "", and no image is set. Failures are only logged.
        interactor.getUsers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ users ->
                view?.showUsers(users.map { UserItem(it.crmId ?: "", it.crmId == User.instance.crmId, it.crmId != null, null, it.name ?: "") })
            }, { ErrorHandler().handle(it) })
    }

    /**
     * token is sent as the crmId of the account to switch to; success needs nothing here, as the
     * interactor has already stored the new session.
     */
    override fun switchClicked(token: String) {
        interactor.switchUser(token)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {
                ErrorHandler().handle(it)
                view?.showCommonErrorMessage()
            })
    }

    override fun infoButtonClicked() {
        view?.showDialog(resources.getString(R.string.my_family), resources.getString(R.string.my_family_info_text))
    }
}
