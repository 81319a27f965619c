/*
 * Wires the payment screen: it builds the interactor and presenter, sets the presenter as the
 * interactor's output and links presenter and fragment both ways. It calls requireContext, so the
 * fragment must be attached.
 */
package bramerex.ru.fitnesskit.modules.payment.payment

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.payment.payment.model.interactor.PaymentInteractorImpl
import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentPresenterImpl
import bramerex.ru.fitnesskit.modules.payment.payment.view.PaymentFragment

class PaymentAssembler {
    fun assemble(view: PaymentFragment) {
        val interactor = PaymentInteractorImpl(DB.instance)
        val presenter = PaymentPresenterImpl(interactor, ResourcesProviderImpl(view.requireContext()))
        interactor.interactorOutput = presenter
        presenter.setView(view)
        view.presenter = presenter
    }
}
