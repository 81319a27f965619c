// Part of the backend stand-in (see StubBackend): the profile area's endpoints, from stubs/server/profile.json.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.util.UUID

/** Client settings, profile edits, and switching to a family account, which opens a session for it beside the client's own. */
class ProfileRoutes(private val sessions: MutableMap<String, JsonObject>, private val clients: JsonArray, dataFile: File = File("stubs/server/profile.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val route = "${call.method} ${call.path}"
        if (route !in listOf("GET api/client/settings", "PUT api/client/settings", "GET api/client/ads-agreement",
                "POST api/client/family/switch", "PUT api/client/profile")) return null
        val client = call.client ?: return 401 to null
        if (route == "PUT api/client/profile") return 200 to client["profile"].asJsonObject.apply {
            call.body!!.entrySet().filter { it.key in PROFILE_FIELDS }.forEach { (key, value) -> add(key, value) }
            call.body["image"]?.takeIf { !it.isJsonNull }?.let { addProperty("imageUrl", "data:image/jpeg;base64," + it.asString) }
        }
        if (route == "POST api/client/family/switch") return switch(client, call.body!!["crmId"].asString)
        val own = settings(client["crmId"].asString)
        if (call.method == "PUT") call.body!!.entrySet().forEach { (key, value) -> own.add(key, value) }
        if (route == "GET api/client/ads-agreement") return 200 to JsonObject().apply { add("agreed", own[ADS]) }
        return 200 to own.deepCopy()
    }

    /** The client's settings, which the group lessons read too; a client whose settings were never saved has agreed to nothing. */
    fun settings(crmId: String): JsonObject = data["settings"].asJsonObject.let { settings ->
        settings[crmId]?.asJsonObject ?: JsonObject().apply {
            addProperty(ADS, false)
            addProperty("communityDisplay", false)
            settings.add(crmId, this)
        }
    }

    /** Opens a session for the family member, a client of its own. */
    private fun switch(client: JsonObject, crmId: String): Pair<Int, JsonElement?> {
        if (client["family"]?.asJsonArray?.none { it.asJsonObject["crmId"].asString == crmId } != false) return refusal(404, "Клиента $crmId нет в вашей семье")
        val account = clients.map { it.asJsonObject }.firstOrNull { it["crmId"].asString == crmId } ?: return 404 to null
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return 200 to JsonObject().apply {
            addProperty("token", token)
            addProperty("name", account["name"].asString)
        }
    }

    companion object {
        private const val ADS = "adsAgreement"
        private val PROFILE_FIELDS = setOf("name", "lastName", "secondName", "email", "birthDate", "gender", "phone", "tin", "quote")
    }
}
