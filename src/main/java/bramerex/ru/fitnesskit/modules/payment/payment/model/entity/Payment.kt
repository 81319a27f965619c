package bramerex.ru.fitnesskit.modules.payment.payment.model.entity

import bramerex.ru.fitnesskit.modules.payment.OperationType
import java.io.Serializable

/** An order to pay by card: a service at its price, or a deposit to top up (depositId, the amount asked on the payment screen). */
class Payment(
    val operationType: OperationType?,
    val serviceId: String?,
    val depositId: String?,
    val price: Float,
    val sellerId: String?,
    val isRecurrent: Boolean,
    val orderId: String?,
    val orderParameters: String?,
    val tin: String?
) : Serializable
