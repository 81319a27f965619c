/*
 * Loads account data for the "more" screen and hands out item lists kept in storage. A network
 * fetch of the full profile runs only when the caller asks for it or when the cached UserProfile
 * is empty. Results are observed on the Android main thread, so the view is touched there. Fetched
 * data, or an empty AccountData on error, goes into both storage and the UserProfile cache before
 * the view gets the auth items.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.dataFromKmm.accaunt_data.AccountData
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.screens.new_more.logic.model.interactor.NewMoreScreenInteractor
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.screens.new_more.logic.view.NewMoreScreenView
import bramerex.ru.fitnesskit.user.UserProfile

class NewMoreScreenPresenterImpl(
    view: NewMoreScreenView,
    private val interactor: NewMoreScreenInteractor,
    private val storage: NewMoreScreenStorage
) : BasePresenter2<NewMoreScreenView>(view), NewMoreScreenPresenter {

    override fun getAuthItems(): List<BaseItem> {
        return storage.getAuthItems()
    }

    override fun getLogoutItems(): List<BaseItem> {
        return storage.getLogoutItems()
    }

    override fun getAccountData(doUpdateAccountData: Boolean) {
        // The error-dialog flag in storage is cleared at the start of each load, before any
        // request is made.
        if (storage.getShowErrorMessageDialog()) {
            storage.setShowErrorMessageDialog(false)
        }
        // With doUpdateAccountData false and a non-empty profile, nothing is fetched and the view
        // gets the current auth items directly.
        if (doUpdateAccountData || UserProfile.instance.isEmpty) {
            // On error the stored data is replaced by a default AccountData rather than left
            // unchanged, so the view is still given auth items either way.
            interactor
                .getFullProfileData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { throwable ->
                        ErrorHandler().handle(throwable)
                        val data = AccountData()
                        storage.setAccountData(data)

                        UserProfile.instance.updateUserProfileAndSaveToCache(data)
                        view?.initItems(storage.getAuthItems())
                    },
                    onNext = {
                        storage.setAccountData(it)

                        UserProfile.instance.updateUserProfileAndSaveToCache(it)
                        view?.initItems(storage.getAuthItems())
                    }
                )
        } else {
            view?.initItems(storage.getAuthItems())
        }
    }
}
