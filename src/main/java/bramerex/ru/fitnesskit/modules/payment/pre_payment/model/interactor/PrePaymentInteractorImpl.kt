/*
 * The checkout's data layer. Most requests run on an IO thread and report to interactorOutput on
 * the main thread: the deposits from the full profile, the offer and security links for a TIN,
 * paying from a deposit, and saving the email. requestClientDepositStatus instead returns its
 * Observable, subscribed on IO but not moved to the main thread, so the caller chooses the thread.
 * getClub reads the selected club directly.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor

import bramerex.ru.fitnesskit.base.BaseInteractor
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class PrePaymentInteractorImpl(db: DB) : BaseInteractor<PrePaymentInteractorOutput>(db), PrePaymentInteractor {
    /**
     * This is a getter, so the service is fetched from ServiceFactory on every use.
     */
    private val api get() = ServiceFactory.getPaymentApiService()

    override fun getClub() = ClubData.selected()

    override fun requestDeposits(tin: String) {
        ServiceFactory.getClientApiService().getFullProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { profile -> interactorOutput.receiveDeposits(profile.deposits.filter { tin.isEmpty() || it.tin == tin }) },
                onError = { ErrorHandler().handle(it) })
    }

    override fun requestClientDepositStatus(): Observable<Boolean> = api.getClientDepositStatus().subscribeOn(Schedulers.io())

    override fun initTinDepended(tin: String) {
        api.getLinks(tin)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { interactorOutput.initTinDepended(it["ofertaUrl"] ?: "", it["securityLink"] ?: "") },
                onError = { ErrorHandler().handle(it) })
    }

    override fun payFromDeposit(serviceId: String?, price: Float, sellerId: String?, depositId: String, isDebt: Boolean, orderId: String?,
                                orderParameters: String, tin: String) {
        api.payFromDeposit(mapOf("serviceId" to serviceId, "price" to price, "sellerId" to sellerId, "depositId" to depositId,
            "isDebt" to isDebt, "orderId" to orderId, "orderParameters" to orderParameters, "tin" to tin))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onComplete = { interactorOutput.payFromDepositSuccess() }, onError = {
                if ((it as? HttpException)?.code() == NOT_ENOUGH_FUNDS) interactorOutput.payFromDepositErrorNotEnough()
                else interactorOutput.payFromDepositError()
            })
    }

    /** The email goes to the client's profile on the server and to the signed-in user. */
    override fun submitEmail(email: String) {
        ServiceFactory.getProfileApiService().saveProfile(mapOf("email" to email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                User.instance.email = email
                db.persistUser()
                interactorOutput.submitEmailSuccess()
            }, onError = {
                ErrorHandler().handle(it)
                interactorOutput.submitEmailError()
            })
    }

    private companion object {
        /**
         * The HTTP status that marks too little money on the deposit.
         */
        const val NOT_ENOUGH_FUNDS = 409
    }
}
