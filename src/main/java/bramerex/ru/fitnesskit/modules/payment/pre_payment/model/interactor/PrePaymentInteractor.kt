package bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor

import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData
import io.reactivex.Observable

interface PrePaymentInteractor {
    /**
     * Returns the selected club at once, with no request.
     */
    fun getClub(): ClubData
    /** The client's deposits with the seller of this TIN (all of them for an empty one), to the output. */
    fun requestDeposits(tin: String)
    /**
     * Not subscribed here: the request runs on io, and the caller subscribes and picks the thread
     * it observes on.
     */
    fun requestClientDepositStatus(): Observable<Boolean>
    /** The offer and the payment-security links of the seller of this TIN, to the output. */
    fun initTinDepended(tin: String)
    fun payFromDeposit(serviceId: String?, price: Float, sellerId: String?, depositId: String, isDebt: Boolean, orderId: String?,
                       orderParameters: String, tin: String)
    fun submitEmail(email: String)
}
