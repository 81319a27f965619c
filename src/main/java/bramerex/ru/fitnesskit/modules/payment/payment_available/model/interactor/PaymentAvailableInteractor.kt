package bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor

/**
 * The checkout uses this too, with its presenter as the output.
 */
interface PaymentAvailableInteractor {
    /** Asks whether the club takes payments in the app now; the answer goes to the output. */
    fun isPaymentAvailable()
}
