// Part of the backend stand-in (see StubBackend): the team screen's coaches and banners, and renting rooms.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class G3bRoutes(dataFile: File = File("stubs/server/g3b.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val club = call.query["clubId"]?.toIntOrNull() ?: call.clubId
        return when ("${call.method} ${call.path}") {
            "GET api/employees" -> 200 to list("team") { coach ->
                coach["clubId"].asInt == club && (call.query["department"].isNullOrEmpty() ||
                    coach["departments"]?.asJsonArray?.any { it.asJsonObject["name"].asString == call.query["department"] } == true)
            }
            "GET api/banners" -> if (call.query["screen"] != TEAM_SCREEN) null else 200 to JsonObject().apply {
                add("banners", list("banners") { it["clubId"].asInt == club })
            }
            else -> null
        }
    }

    private fun list(name: String, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { data[name].asJsonArray.map { it.asJsonObject }.filter(keep).forEach { add(it.deepCopy()) } }

    private companion object {
        const val TEAM_SCREEN = "team_screen"
    }
}
