// Part of the backend stand-in (see StubBackend): payments, from stubs/server/payments.json and the client's profile.
// Billing is not rebuilt: a card payment only gets its form's link and stays unpaid, and a payment from a deposit is
// refused while unpaid; only a test's own call (setPaid) sets a payment paid.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.math.BigDecimal

class PaymentsRoutes(dataFile: File = File("stubs/server/payments.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** Each order paid by card or from a deposit: its fields, the client and its status. */
    private val payments = mutableListOf<JsonObject>()

    /** A test's own call: the client's payments for the service become paid. */
    @Synchronized
    fun setPaid(serviceId: String) = payments.filter { it["serviceId"]?.asString == serviceId }.forEach { it.addProperty("status", PAID) }

    @Synchronized
    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val route = "${call.method} ${call.path}"
        when (route) {
            "GET api/payments/available" -> return 200 to JsonPrimitive(data["cardPaymentClubs"].asJsonArray.any { it.asInt == call.clubId })
            "GET api/payments/links" -> return 200 to data["links"].asJsonObject.let { it[call.query["tin"] ?: ""] ?: it[""] }
            "GET api/client/deposits/status", "POST api/client/payments/form", "POST api/client/deposits/pay" -> {}
            else -> return null
        }
        val client = call.client ?: return 401 to null
        return when (route) {
            "GET api/client/deposits/status" -> 200 to JsonPrimitive(data["depositClients"].asJsonArray.any { it.asString == client["crmId"].asString })
            "POST api/client/payments/form" -> 200 to JsonObject().apply {
                val payment = order(client, call.body!!, CARD)
                addProperty("link", "${data["paymentPage"].asString}?order=${payment["id"].asString}&amount=${payment["price"].asString}")
            }
            else -> payFromDeposit(client, call.body!!)
        }
    }

    /** Takes the price from the deposit once the order is paid, the service then the client's with one more session; the same order tried again is the same payment. */
    private fun payFromDeposit(client: JsonObject, body: JsonObject): Pair<Int, JsonElement?> {
        val profile = client["profile"].asJsonObject
        val deposit = profile["deposits"]?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["id"].asString == body["depositId"].asString }
            ?: return refusal(404, "Депозит ${body["depositId"].asString} не найден", NOT_PAID)
        val payment = payments.firstOrNull { it["kind"].asString == DEPOSIT && it["status"].asString != CHARGED && it["crmId"] == client["crmId"] &&
            body.entrySet().all { (key, value) -> it[key] == value } } ?: order(client, body, DEPOSIT)
        val balance = BigDecimal(deposit["balance"].asString)
        val price = BigDecimal(body["price"].asString)
        if (balance < price) return refusal(409, "На счёте «${deposit["name"].asString}» ${balance.toPlainString()} ₽, а к оплате ${price.stripTrailingZeros().toPlainString()} ₽", NOT_PAID)
        if (payment["status"].asString != PAID) return refusal(402, "Заказ ${payment["id"].asString} на ${price.stripTrailingZeros().toPlainString()} ₽ не оплачен", NOT_PAID)
        deposit.addProperty("balance", (balance - price).stripTrailingZeros().toPlainString())
        payment.addProperty("status", CHARGED)
        if (!body["isDebt"].asBoolean) profile["services"]?.asJsonArray?.let { services ->
            val bought = services.map { it.asJsonObject }.firstOrNull { it["id"] == body["serviceId"] } ?: JsonObject().apply { add("id", body["serviceId"]); services.add(this) }
            bought.addProperty("count", (bought["count"]?.asInt ?: 0) + 1)
        }
        if (body["isDebt"].asBoolean) profile["debts"]?.asJsonArray?.removeAll { it.asJsonObject["id"].asString == body["orderId"]?.asString }
        return 200 to null
    }

    private fun order(client: JsonObject, body: JsonObject, kind: String) = body.deepCopy().apply {
        addProperty("id", "pay-${payments.size + 1}")
        add("crmId", client["crmId"])
        addProperty("kind", kind)
        addProperty("status", UNPAID)
        payments.add(this)
    }

    private companion object {
        const val CARD = "card"
        const val DEPOSIT = "deposit"
        const val UNPAID = "unpaid"
        const val PAID = "paid"
        const val CHARGED = "charged"
        const val NOT_PAID = "Оплата не прошла"
    }
}
