/*
 * Serves the payment presenter. requestClub returns the selected club at once. requestData fetches
 * the order's card form from the payment API on an IO thread and hands the form, or a failure, to
 * interactorOutput on the main thread. interactorOutput must be set, as the assembler does, before
 * either call.
 */
package bramerex.ru.fitnesskit.modules.payment.payment.model.interactor

import bramerex.ru.fitnesskit.base.BaseInteractor
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PaymentInteractorImpl(db: DB) : BaseInteractor<PaymentInteractorOutput>(db), PaymentInteractor {
    override fun requestClub() = interactorOutput.receiveClub(ClubData.selected())

    override fun requestData(id: String, price: Float, sellerId: String, isDeposit: Boolean, isDebt: Boolean, orderId: String,
                             isRecurrent: Boolean, orderParameters: String, tin: String) {
        // The id goes under "depositId" for a top-up and under "serviceId" otherwise, so the map
        // carries only one of the two keys.
        ServiceFactory.getPaymentApiService().getPaymentForm(mapOf(
            (if (isDeposit) "depositId" else "serviceId") to id, "price" to price, "sellerId" to sellerId, "isDebt" to isDebt,
            "orderId" to orderId, "isRecurrent" to isRecurrent, "orderParameters" to orderParameters, "tin" to tin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { interactorOutput.receivePaymentForm(it) }, onError = {
                ErrorHandler().handle(it)
                interactorOutput.receiveError()
            })
    }
}
