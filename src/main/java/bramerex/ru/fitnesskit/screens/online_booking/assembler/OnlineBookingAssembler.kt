/*
 * Wires the online booking screen: its presenter gets the view, the shared booking storage, and a
 * router that navigates through the same view.
 */
package bramerex.ru.fitnesskit.screens.online_booking.assembler

import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.presenter.OnlineBookingPresenter
import bramerex.ru.fitnesskit.screens.online_booking.presenter.OnlineBookingPresenterImpl
import bramerex.ru.fitnesskit.screens.online_booking.router.OnlineBookingRouter
import bramerex.ru.fitnesskit.screens.online_booking.view.OnlineBookingScreenView

class OnlineBookingAssembler {
    fun assemble(view: OnlineBookingScreenView): OnlineBookingPresenter =
        OnlineBookingPresenterImpl(view, OnlineBookingScreenStorage.instance, OnlineBookingRouter(view))
}
