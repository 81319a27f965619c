package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item

import bramerex.ru.fitnesskit.modules.payment.PaymentSettings

/** A deposit to pay from, in the checkout's choice of deposits. */
class DepositItem(val name: String, val payText: String, val amount: String, val depositId: String, val isBonusDeposit: Boolean, val tin: String) {
    /** Whether this deposit is the one chosen; read and set both as a property and as getDoneVisible/setDoneVisible. */
    @get:JvmName("isDone") @set:JvmName("markDone")
    var doneVisible = false

    /**
     * The same flag, also reachable as isDone and markDone.
     */
    fun getDoneVisible() = doneVisible

    fun setDoneVisible(done: Boolean) {
        doneVisible = done
    }

    /**
     * Same value as depositId.
     */
    fun getId() = depositId

    /** The currency's code, after the club's currency symbol. */
    fun getCurrency() = when (PaymentSettings.CURRENCY_SYMBOL) {
        "$" -> "USD"
        "€" -> "EUR"
        else -> "RUB"
    }
}
