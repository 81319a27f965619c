package bramerex.ru.fitnesskit.modules.payment.payment.model.interactor

interface PaymentInteractor {
    /**
     * Sends the selected club to the output at once, with no request.
     */
    fun requestClub()

    /** Asks for the order's card form: [id] is the deposit's when [isDeposit], else the service's; [isDebt] marks a debt. */
    fun requestData(id: String, price: Float, sellerId: String, isDeposit: Boolean, isDebt: Boolean, orderId: String,
                    isRecurrent: Boolean, orderParameters: String, tin: String)
}
