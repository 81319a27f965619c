/*
 * Opens the trainer list for the chosen service and date only once storage holds both. The first
 * missing value shows its error on the view and stops navigation. The date is passed formatted as
 * "yyyy-MM-dd".
 */
package bramerex.ru.fitnesskit.screens.online_booking.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.router.OnlineBookingRouter
import bramerex.ru.fitnesskit.screens.online_booking.view.OnlineBookingScreenView
import bramerex.ru.fitnesskit.util.format

class OnlineBookingPresenterImpl(
    view: OnlineBookingScreenView,
    private val storage: OnlineBookingScreenStorage,
    private val router: OnlineBookingRouter
) : BasePresenter2<OnlineBookingScreenView>(view), OnlineBookingPresenter {

    override fun openAvailableTrainersFragment() {
        if (isParametersSet()) {
            // The !! reads are backed by isParametersSet having just found both values non-null in
            // storage.
            router.openServiceTrainersFragment(
                service = storage.getService()!!,
                date = storage.getDate()!!.format("yyyy-MM-dd")
            )
        }
    }

    private fun isParametersSet(): Boolean {
        // Service is checked before date, so if both are missing only the service error is shown.
        return when {
            storage.getService() == null -> { view?.showServiceNotSelectedError(); false }
            storage.getDate() == null -> { view?.showDateNotSelectedError(); false }
            else -> true
        }
    }
}
