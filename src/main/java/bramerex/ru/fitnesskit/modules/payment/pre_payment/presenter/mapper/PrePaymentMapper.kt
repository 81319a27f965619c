package bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.mapper

/**
 * Rows are of several types, so the list holds Any.
 */
interface PrePaymentMapper {
    /** The checkout's rows: the club (seller), the order's lines and its total. */
    fun map(price: String, itemName: String, items: List<String>, clubName: String, tin: String): List<Any>
}
