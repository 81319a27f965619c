/*
 * Drives the trainer selection screen for a personal lesson. It loads employees for the view's
 * service, date and duration, and keeps them in a list that later searches filter. It also submits
 * a request for the chosen employee and time. Results are observed on the Android main thread
 * before the view is touched, and every view call is null-safe, so a detached view is simply
 * skipped. The outcome of a submission is turned into a dialog chosen by HTTP status code.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.presenter

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.interactor.ApplyForPersonalLessonTrainersInteractor
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersView

class ApplyForPersonalLessonTrainersPresenterImpl(view: ApplyForPersonalLessonTrainersView,
                                                  private val interactor: ApplyForPersonalLessonTrainersInteractor,
                                                  private val resourceProvider: ResourcesProviderImpl)
    : BasePresenter2<ApplyForPersonalLessonTrainersView>(view), ApplyForPersonalLessonTrainersPresenter {

    /**
     * These are the status codes the submit response is matched against; any other code falls
     * through to the generic error dialog.
     */
    companion object {
        private const val HTTP_OK = 200
        private const val HTTP_CONFLICT = 409
        private const val HTTP_PAYMENT_REQUIRED = 402
        private const val HTTP_NOT_ACCEPTABLE = 406
    }

    /**
     * Holds the last loaded employee list in display order. searchEmployee filters this list, so
     * requestEmployees must have filled it first.
     */
    private val employees = mutableListOf<ServiceAvailableEmployeeEntity>()

    override fun requestEmployees() {
        val serviceId = view?.getServiceId() ?: ""
        val date = view?.getDate() ?: ""
        val duration = view?.getDuration() ?: 0
        // roomId and appointmentId keep their empty defaults, so those keys are left out of the
        // query. A failure shows both the common error and the not-found screen, while an empty
        // result shows only the not-found screen.
        interactor.getAvailableEmployees(serviceId, date, duration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    ErrorHandler().handle(it)
                    view?.showCommonErrorMessage()
                    view?.showEmployeeNotFoundScreen()
                },
                        onNext = {
                            if (it.isNotEmpty()) sortByEmployeeId(it) else view?.showEmployeeNotFoundScreen()
                        })
    }

    /**
     * Moves the first employee whose id matches the view's employee id to the front and keeps the
     * rest in name order. For data [A, B, C] with B matching, the list becomes [B, A, C]; with no
     * match it stays [A, B, C].
     */
    private fun sortByEmployeeId(data: List<ServiceAvailableEmployeeEntity>) {
        employees.clear()
        employees.addAll(data)
        val employeeId = view?.getEmployeeId()
        for (i in data.indices) {
            if (data[i].employeeId == employeeId) {
                employees.removeAt(i)
                employees.add(0, data[i])
                break
            }
        }
        view?.showEmployees(employees)
    }

    override fun searchEmployee(employeeName: String) {
        // Matches names by case-insensitive substring, so an empty query returns every employee.
        view?.showEmployees(employees.filter { it.employeeName.toLowerCase().contains(employeeName.toLowerCase()) })
    }

    override fun submitClicked(employeeId: String, dayTime: String) {
        // A blank time stops here with an alert, before the progress bar is shown or any request
        // is sent.
        if (dayTime.trim().isBlank()) {
            view?.showTimeNotSelectedAlert()
            return
        }

        view?.showProgressBar()
        val date = "${view?.getDate()} $dayTime"
        val serviceId = view?.getServiceId() ?: ""
        // HTTP statuses other than success still reach onNext as a Response, so the code is
        // branched on there. onError covers failures that produce no response. Both paths hide the
        // progress bar first.
        interactor.submitForPersonalLesson(employeeId, date, serviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    view?.hideProgressBar()
                    ErrorHandler().handle(it)
                    showSubmitErrorDialog()
                },
                        onNext = {
                            view?.hideProgressBar()
                            showSubmitResulStatusDialog(it.code())
                        })
    }

    private fun showSubmitResulStatusDialog(code: Int) {
        when (code) {
            HTTP_OK -> {
                // The analytics event is reported only for an accepted request.
                YandexMetrica.reportEvent(MetricaEvent.USER_APPLIED_ON_PERSONAL_LESSON)
                view?.showDialog(message = resourceProvider.getString(R.string.personal_training_alert_message_app_accepted))
            }
            HTTP_PAYMENT_REQUIRED -> {
                view?.showDialog(message = resourceProvider.getString(R.string.personal_training_alert_message__not_enroll_to_workout))
            }
            HTTP_NOT_ACCEPTABLE -> {
                view?.showDialog(message = resourceProvider.getString(R.string.personal_training_alert_message_need_to_buy_service))
            }
            HTTP_CONFLICT -> {
                view?.showDialog("", resourceProvider.getString(R.string.personal_training_alert_message_failed_to_leave_request))
            }
            else -> showSubmitErrorDialog()
        }
    }

    private fun showSubmitErrorDialog() {
        view?.showDialog(message = resourceProvider.getString(R.string.personal_training_alert_message_vot_execute_this_action))
    }
}
