/*
 * Drives the personal-lesson booking form. The constructor copies the trainer id from the view
 * into the screen storage. A submit click checks that the storage holds a service, date and time,
 * then asks the interactor to send the application. The result is observed on the Android main
 * thread so the callbacks can update the UI. Errors hide the progress bar, go through ErrorHandler
 * and show a generic message. Success may offer a rating dialog before showing the confirmation.
 */
package bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.interactor.ApplyForPersonalLessonScreenInteractor
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view.ApplyForPersonalLessonScreenView

class ApplyForPersonalLessonScreenPresenterImpl(
    view: ApplyForPersonalLessonScreenView,
    private val interactor: ApplyForPersonalLessonScreenInteractor,
    private val screenStorage: ApplyForPersonalLessonScreenStorage,
    private val cookieManager: CookieManager
) : BasePresenter2<ApplyForPersonalLessonScreenView>(view), ApplyForPersonalLessonScreenPresenter {

    init {
        // Runs once at construction, so the storage has the trainer id before any submit.
        screenStorage.setTrainerId(view.getTrainerId())
    }

    override fun submitButtonClicked() {
        if (!checkParameters()) return
        view?.showProgressBar()
        interactor.applyForPersonalLesson()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                },
                onNext = {

                    if (!cookieManager.isMainUser()) view?.showRateAppDialog()

                    view?.hideProgressBar()
                    view?.showSuccessAppointmentInfo()
                }
            )
    }

    /**
     * Checks fields in a fixed order and reports only the first missing one; for example, with no
     * service and no date, only the service error is shown.
     */
    private fun checkParameters(): Boolean {
        when {
            screenStorage.service == null -> {
                view?.showServiceNotSelectedError()
                return false
            }
            screenStorage.date == null -> {
                view?.showDateNotSelectedError()
                return false
            }
            screenStorage.time == null -> {
                view?.showTimeNotSelectedError()
                return false
            }
            else -> return true
        }
    }
}
