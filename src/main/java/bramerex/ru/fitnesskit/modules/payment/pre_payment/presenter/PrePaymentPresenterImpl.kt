/*
 * Runs the screen shown before a payment, where the user pays for a service or membership either
 * by card or from one of their deposits. requestData fills the view and starts the loads of
 * deposits, deposit status and the TIN-dependent links. The interactors answer through the output
 * overrides here, which update the view. Card payment first checks the price, then asks
 * paymentAvailableInteractor, whose answer opens the payment screen. Deposit payment goes through
 * a choice dialog and ends in depositForPaySelected. The deposits list and the two links are
 * filled by callbacks, so they stay empty until requestData's loads answer.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.payment.OperationType
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.payment.model.entity.Payment
import bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor.PaymentAvailableInteractor
import bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor.PaymentAvailableInteractorOutput
import bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor.PrePaymentInteractor
import bramerex.ru.fitnesskit.modules.payment.pre_payment.model.interactor.PrePaymentInteractorOutput
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DepositItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.mapper.PrePaymentMapper
import bramerex.ru.fitnesskit.modules.payment.pre_payment.router.PrePaymentRouter
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentView
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage

/**
 * Implements both interactor output interfaces, so every async result, success or failure, returns
 * through an override in this class.
 */
class PrePaymentPresenterImpl(
        interactor: PrePaymentInteractor,
        private val router: PrePaymentRouter,
        private val paymentAvailableInteractor: PaymentAvailableInteractor,
        private val mapper: PrePaymentMapper,
        private val resourceProvider: ResourcesProviderImpl,
        private val onlineBookingScreenStorage: OnlineBookingScreenStorage)
    : BasePresenter<PrePaymentView, PrePaymentInteractor>(interactor),
        PrePaymentPresenter,
        PrePaymentInteractorOutput,
        PaymentAvailableInteractorOutput {

    /**
     * Copy of the last list given to receiveDeposits; router.openDeposits and
     * payDepositButtonClicked read it, and it is empty before the first delivery.
     */
    private val deposits: MutableList<Deposit> = mutableListOf()
    /**
     * Both links stay empty strings until initTinDepended stores them; linkClicked opens whatever
     * is stored at the moment of the click.
     */
    private var oferta_url = ""
    private var security_link = ""

    /**
     * Does nothing when the view has no pre-payment data; otherwise the result arrives later in
     * paymentAvailableReceived or paymentAvailableError, which hide the progress bar.
     */
    override fun cardPayClicked() {
        view.getPrePaymentData()?.run {

            // A null price counts as incorrect, and so do 0f and negatives: price 0f is blocked
            // unless ALLOW_BUY_FREE_SERVICES is set.
            val correctPrice = price?.let { it > 0 } ?: false

            if (!correctPrice && !PaymentSettings.ALLOW_BUY_FREE_SERVICES) {
                view.showDialog("", resourceProvider.getString(R.string.payment_alert_message_not_correct_price))
                return
            }
            view.showProgressBar()
            paymentAvailableInteractor.isPaymentAvailable()
        }
    }

    override fun makeDepositClicked() {
        router.openDeposits(deposits)
    }

    /**
     * Rereads the view's data at answer time, so the Payment reflects what the view holds now, not
     * at the click; a null price becomes 0f, missing order parameters, TIN and buyer token become
     * empty strings, and the third argument is always empty.
     */
    override fun paymentAvailableReceived(available: Boolean) {
        view?.apply {
            hideProgressBar()
            if (available) {
                getPrePaymentData()?.run {
                    router.openPayment(
                            payment = Payment(
                                    operationType,
                                    serviceId,
                                    "",
                                    price ?: 0f,
                                    sellerId,
                                    isRecurrent,
                                    orderId,
                                    orderParameters ?: "",
                                    tin ?: ""
                            ),
                                    buyerToken = getBuyerToken() ?: ""
                    )

                }
            } else {
                showDialog("", resourceProvider.getString(R.string.payment_alert_message_not_pay_in_app))
            }
        }
    }

    /**
     * Shared by any failure of the availability check; the progress bar from cardPayClicked must
     * be hidden here too.
     */
    override fun paymentAvailableError() {
        view?.hideProgressBar()
        view?.showCommonErrorMessage()
    }

    /**
     * With membership-from-deposit payment disabled, a membership purchase stops at the dialog:
     * the return leaves the whole function through the inline let, so the choice dialog never
     * opens.
     */
    override fun payByDepositClicked() {

        if (!PaymentSettings.ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT) {

            view?.let { itView ->
                itView.getPrePaymentData()?.let {
                    if (it.isMembership) {
                        itView.showDialog("", resourceProvider.getString(R.string.membership_payment_from_deposit_disabled))
                        return
                    }
                }
            }
        }

        view?.showDepositChoiceDialog()
    }

    /**
     * Repeats the price rule of cardPayClicked; the debt flag sent to the interactor is true only
     * for OperationType.DEBT.
     */
    override fun depositForPaySelected(depositId: String) {
        view?.getPrePaymentData()?.run {

            val correctPrice = price?.let { it > 0 } ?: false

            if (!correctPrice && !PaymentSettings.ALLOW_BUY_FREE_SERVICES) {
                view.showDialog("", resourceProvider.getString(R.string.payment_alert_message_not_correct_price))
                return
            }
            view.showProgressBar()
            interactor.payFromDeposit(serviceId, price ?: 0f, sellerId, depositId, operationType == OperationType.DEBT, orderId, orderParameters
                    ?: "", tin
                    ?: "")
        }
    }

    /**
     * Order matters: the club must be read before mapping, because its name goes into the mapped
     * branches.
     */
    override fun requestData() {
        val club = interactor.getClub()
        view.showClub(club)
        val prePaymentData = view?.getPrePaymentData()
        prePaymentData?.apply {
            // Price is formatted from its Float, so 1500f gives "1500.0" followed by the currency
            // symbol, and a null price gives "0".
            view?.showBranches(mapper.map("${price ?: 0} ${PaymentSettings.CURRENCY_SYMBOL}",
                    itemName, view.getPrePaymentData()?.items
                    ?: listOf(), club.name, tin ?: ""))
        }
        // The progress bar covers the deposit status stream; each onNext or an error hides it, and
        // an error is treated as status false.
        view.showProgressBar()
        interactor.requestDeposits(prePaymentData?.tin ?: "")
        // Results are moved to the main thread because both handlers touch the view.
        interactor
                .requestClientDepositStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            updateClientDepositStatus(false)
                            view?.hideProgressBar()
                            ErrorHandler().handle(it)
                        },
                        onNext = {
                            updateClientDepositStatus(it)
                            view?.hideProgressBar()
                        }
                )
        interactor.initTinDepended(prePaymentData?.tin ?: "")
    }


    /**
     * Replaces rather than appends, so repeated deliveries never duplicate deposits.
     */
    override fun receiveDeposits(deposits: List<Deposit>) {
        this.deposits.clear()
        this.deposits.addAll(deposits)
        view?.showDeposits(mapDeposits(deposits))
    }

    /**
     * With card payment turned off, the card button stays visible but disabled; otherwise
     * make-deposit replaces card pay only when status is true and the data says it is not a
     * membership, and missing data counts as a membership.
     */
    private fun updateClientDepositStatus(status: Boolean) {
        view?.apply {
            if (!PaymentSettings.IS_PAYMENT_BY_CARD_AVAILABLE) {
                disableCardPayButton()
                showCardPayButton()
                hideMakeDepositButton()
            } else {
                enableCardPayButton()
                if (status && !(getPrePaymentData()?.isMembership ?: true)) {
                    showMakeDepositButton()
                    hideCardPayButton()
                } else {
                    showCardPayButton()
                    hideMakeDepositButton()
                }
            }
        }
    }

    /**
     * Uses the cached list, so before receiveDeposits runs it always reports that no personal
     * account exists.
     */
    override fun payDepositButtonClicked() {
        if (deposits.size == 0) {
            view?.showDialog("", resourceProvider.getString(R.string.payment_you_dont_have_personal_account))
        } else {
            view?.showDepositChoiceDialog()
        }
    }

    /**
     * Example: balance 500 on a bonus deposit gives "500 " plus BONUS_SYMBOL; with
     * HIDE_DEPOSIT_BALANCE it returns an empty string.
     */
    private fun getDepositAmount(deposit: Deposit): String {
        return if (PaymentSettings.HIDE_DEPOSIT_BALANCE) ""
        else "${deposit.balance} ${if (deposit.bonus) PaymentSettings.BONUS_SYMBOL else PaymentSettings.CURRENCY_SYMBOL}"
    }

    private fun mapDeposits(deposits: List<Deposit>): List<DepositItem> {

        val list = deposits.map {
            DepositItem(
                    name = it.name,
                    payText = "${it.name}:",
                    amount = getDepositAmount(it),
                    depositId = it.id,
                    isBonusDeposit = it.bonus,
                    tin = it.tin ?: ""
            )
        }.toMutableList()
        // Only the first item gets doneVisible; an empty list is returned unchanged.
        if (list.size > 0)
            list[0].doneVisible = true
        return list
    }

    override fun payFromDepositError() {
        view?.hideProgressBar()
        view?.showCommonErrorMessage()
    }

    /**
     * Separate from payFromDepositError so a low balance gets its own message instead of the
     * common error.
     */
    override fun payFromDepositErrorNotEnough() {
        view?.hideProgressBar()
        view?.showDialog("", resourceProvider.getString(R.string.payment_Insufficient_funds_on_the_account))
    }

    /**
     * The analytics event name is the success constant with the operation type name appended, or
     * nothing appended when data is missing.
     */
    override fun payFromDepositSuccess() {
        view?.hideProgressBar()
        YandexMetrica.reportEvent(MetricaEvent.DEPOSIT_PAYMENT_SUCCESS +
                (view?.getPrePaymentData()?.operationType?.operationTypeName ?: ""))
        view?.showRateAppDialog()
        view?.showDialog("", resourceProvider.getString(R.string.payment_alert_message_payment_is_successfull))
        // After a purchase started from online booking, the flag is cleared and the bought service
        // becomes the storage's current service.
        if (onlineBookingScreenStorage.isFromOnlineBooking) {
            onlineBookingScreenStorage.isFromOnlineBooking = false
            onlineBookingScreenStorage.service = onlineBookingScreenStorage.serviceForBuy
        }
        view?.updateNewMoreScreen()
        view?.back()
    }

    override fun initTinDepended(ofertaUrl: String, securityLink: String) {
        oferta_url = ofertaUrl
        security_link = securityLink

    }

    /**
     * Calling cardPayClicked here restarts the card flow, including its price check, once the
     * email is accepted.
     */
    override fun submitEmailSuccess() {
        view?.hideProgressBar()
        cardPayClicked()
        view?.submitEmailSuccess()
    }

    override fun submitEmailError() {
        view?.hideProgressBar()
        view?.showCommonErrorMessage()
    }

    override fun linkClicked(isOferta: Boolean) {
        if (isOferta)
            view?.openUrlInternal(oferta_url, FitnessKitApp.appContext.getString(R.string.offer_title))
        else
            view?.openUrlInternal(security_link, "")
    }

    /**
     * The progress bar shown here is hidden by submitEmailSuccess or submitEmailError.
     */
    override fun submitEmail(email: String) {
        view?.showProgressBar()
        interactor.submitEmail(email)
    }

}
