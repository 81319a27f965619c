/*
 * Asks the payment API, on an IO thread, whether in-app payment is available, and hands the
 * Boolean to interactorOutput on the main thread. A failure goes to ErrorHandler and then to
 * paymentAvailableError. interactorOutput must be assigned before the call.
 */
package bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor

import bramerex.ru.fitnesskit.base.BaseInteractor
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PaymentAvailableInteractorImpl(db: DB) : BaseInteractor<PaymentAvailableInteractorOutput>(db), PaymentAvailableInteractor {
    override fun isPaymentAvailable() {
        ServiceFactory.getPaymentApiService().isPaymentAvailable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { interactorOutput.paymentAvailableReceived(it) }, onError = {
                ErrorHandler().handle(it)
                interactorOutput.paymentAvailableError()
            })
    }
}
