/*
 * Drives the available-time-slots screen. Each request shows the progress bar, then subscribes to
 * an interactor stream, and its handlers hide the bar and push results or error states to the
 * view. If loading slots fails, the view gets an empty list and a common error message. Renting
 * first checks that a slot was picked. Only an HTTP 200 response counts as success, and only then
 * is the interactor's date cleared. All view calls use safe calls, so they are skipped while view
 * is null.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.interactor.OnlineRentAvailableTimeSlotsInteractor
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.OnlineRentAvailableTimeSlotsView

class OnlineRentAvailableTimeSlotsPresenterImpl(
        view: OnlineRentAvailableTimeSlotsView,
        private val interactor: OnlineRentAvailableTimeSlotsInteractor
): BasePresenter2<OnlineRentAvailableTimeSlotsView>(view), OnlineRentAvailableTimeSlotsPresenter {
    override fun getrentAvailableTimeSlots() {
        view?.showProgressBar()
        interactor
                .getRentAvailableTimeSlots()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            view?.hideProgressBar()
                            ErrorHandler().handle(it)
                            view?.setAvailableTimeSLots(emptyList())
                            view?.showCommonErrorMessage()
                        },
                        onNext = {
                            view?.hideProgressBar()
                            view?.setAvailableTimeSLots(it)
                        }
                )
    }

    override fun rentRoom(timeSlot: RentAvailableTimeSlotEntity?, clickedRoomId: String) {
       if (timeSlot == null) {
           // With no slot picked, a dialog with an empty title is shown and the interactor is
           // never called.
           view?.showDialog("", FitnessKitApp.appContext.getString(R.string.booking_time_has_not_set))
       } else {
           view?.showProgressBar()
           interactor
                   .rentRoom(timeSlot, clickedRoomId)
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribeBy(
                           onError = {
                               view?.hideProgressBar()
                               view?.rentRoomStatus("", false)
                           },
                           onNext = {
                               view?.hideProgressBar()
                               if (it.code() == 200) {
                                   interactor.clearDate()
                                   view?.rentRoomStatus(it.body()?.message ?: "", true)
                               }
                               else view?.rentRoomStatus(it.message(), false)
                           }
                   )
       }
    }
}
