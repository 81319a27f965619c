// Part of the backend stand-in (see StubBackend): the client's messages.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.File

class MessagesRoutes(dataFile: File = File("stubs/server/messages.json")) : Routes {
    private val notifications = JsonParser.parseString(dataFile.readText()).asJsonObject["notifications"].asJsonArray.map { it.asJsonObject }

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        if (!call.path.startsWith("api/client/notifications")) return null
        val client = call.client ?: return 401 to null
        val own = notifications.filter { it["crmId"].asString == client["crmId"].asString }
        return when {
            call.method == "GET" && call.path == "api/client/notifications" ->
                200 to JsonArray().apply { own.forEach { add(it.deepCopy().apply { remove("crmId") }) } }
            call.method == "POST" && call.path.endsWith("/read") -> {
                val read = own.firstOrNull { it["id"].asString == call.path.split("/")[3] } ?: return 404 to null
                read.addProperty("isRead", true)
                200 to read
            }
            else -> null
        }
    }
}
