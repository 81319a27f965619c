/*
 * Receives the availability answer, or word that asking failed.
 */
package bramerex.ru.fitnesskit.modules.payment.payment_available.model.interactor

interface PaymentAvailableInteractorOutput {
    fun paymentAvailableReceived(available: Boolean)
    fun paymentAvailableError()
}
