// Part of the backend stand-in (see StubBackend): the club cards' endpoints, with their details from stubs/server/memberships.json.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/**
 * The client's cards are those its profile lists; memberships.json adds what each includes, its visits and its recurrent
 * payment. Freezing and activating change the card's status, cancelling the recurrent payment takes it off the list,
 * renewing asks the club once.
 */
class MembershipsRoutes(dataFile: File = File("stubs/server/memberships.json")) : Routes {
    private val details = JsonParser.parseString(dataFile.readText()).asJsonObject["memberships"].asJsonObject
    private val renewals = mutableSetOf<String>()

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val (id, action) = ROUTE.matchEntire(call.path)?.destructured ?: return null
        val client = call.client ?: return 401 to null
        val cards = client["profile"].asJsonObject["memberships"]?.asJsonArray ?: return 404 to null
        val card = cards.map { it.asJsonObject }.firstOrNull { it["id"].asString == id } ?: return refusal(404, "Карта $id не найдена")
        val detail = details[id]?.asJsonObject ?: JsonObject()
        val name = card["name"].asString
        val status = card["status"].asString
        return when ("${call.method} $action") {
            "GET " -> 200 to card.deepCopy().apply { detail.entrySet().forEach { (key, value) -> add(key, value) } }
            "GET qr" -> 200 to JsonObject().apply { addProperty("code", "${client["crmId"].asString}:$id") }
            "POST renew" -> message(if (renewals.add(id)) "Заявка на продление карты «$name» отправлена в клуб" else "Заявка на продление карты «$name» уже отправлена")
            "POST freeze" -> message(when (status) {
                "Active" -> "Карта «$name» заморожена".also { card.addProperty("status", "Frozen") }
                "Frozen" -> "Карта «$name» уже заморожена"
                else -> "Карту «$name» нельзя заморозить"
            })
            "POST activate" -> if (status != "NotActive") refusal(409, "Карта «$name» уже активирована") else {
                card.addProperty("status", "Active")
                200 to JsonObject()
            }
            "POST cancel-recurrent" -> if (detail["isRecurrent"]?.asBoolean != true) refusal(409, "У карты «$name» нет автоплатежа") else {
                detail.addProperty("isRecurrent", false)
                cards.remove(card)
                200 to JsonObject()
            }
            else -> 404 to null
        }
    }

    private fun message(text: String) = 200 to JsonObject().apply { addProperty("message", text) }

    companion object {
        private val ROUTE = Regex("api/client/memberships/([^/]+)/?([a-z-]*)")
    }
}
