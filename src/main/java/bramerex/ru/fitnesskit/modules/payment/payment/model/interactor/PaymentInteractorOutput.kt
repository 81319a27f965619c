/*
 * The payment interactor hands the presenter the selected club, the fetched card form or a failure
 * through these calls.
 */
package bramerex.ru.fitnesskit.modules.payment.payment.model.interactor

import bramerex.ru.fitnesskit.modules.payment.payment.presenter.PaymentFormData
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData

interface PaymentInteractorOutput {
    fun receiveError()
    fun receivePaymentForm(form: PaymentFormData)
    fun receiveClub(club: ClubData)
}
