// Part of the backend stand-in (see StubBackend): the More blocks' banners, the goods and the analyses.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class ClubContentRoutes(dataFile: File = File("stubs/server/club_content.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val club = call.query["clubId"]?.toIntOrNull() ?: call.clubId
        return when ("${call.method} ${call.path}") {
            "GET api/banners" -> 200 to JsonObject().apply {
                add("banners", list("banners") { it["clubId"].asInt == club && it["screen"].asString == call.query["screen"] })
            }
            "GET api/banner" -> list("banners") { it["clubId"].asInt == club }.firstOrNull()?.let { 200 to it } ?: (404 to null)
            "GET api/goods" -> list("goods") { it["clubId"].asInt == club }.firstOrNull()?.let { 200 to it.asJsonObject["tree"] } ?: (404 to null)
            "GET api/client/analyses" -> call.client?.let { client ->
                200 to list("analyses") { it["crmId"].asString == client["crmId"].asString }
            } ?: (401 to null)
            else -> null
        }
    }

    private fun list(name: String, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { data[name].asJsonArray.map { it.asJsonObject }.filter(keep).forEach { add(it.deepCopy()) } }
}
