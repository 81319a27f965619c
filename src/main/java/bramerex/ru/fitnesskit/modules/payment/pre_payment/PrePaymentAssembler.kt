/*
 * Wires the checkout screen. One ResourcesProvider is shared by the mapper and the presenter. The
 * presenter gets the checkout interactor, the payment-availability interactor, a router bound to
 * the fragment and the online-booking storage. Both interactors report to that same presenter, so
 * it serves as the output of each. The outputs are set before the view is linked, and presenter
 * and view are linked both ways last.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor.PaymentAvailableInteractorImpl
import bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor.PrePaymentInteractorImpl
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentPresenterImpl
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.mapper.PrePaymentMapperImpl
import bramerex.ru.fitnesskit.modules.payment.pre_payment.router.PrePaymentRouterImpl
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage

class PrePaymentAssembler {
    fun assemble(view: PrePaymentFragment2) {
        val resources = ResourcesProviderImpl(view.requireContext())
        val interactor = PrePaymentInteractorImpl(DB.instance)
        val paymentAvailableInteractor = PaymentAvailableInteractorImpl(DB.instance)
        val presenter = PrePaymentPresenterImpl(interactor, PrePaymentRouterImpl(view), paymentAvailableInteractor,
            PrePaymentMapperImpl(resources), resources, OnlineBookingScreenStorage.instance)
        interactor.interactorOutput = presenter
        paymentAvailableInteractor.interactorOutput = presenter
        presenter.setView(view)
        view.presenter = presenter
    }
}
