// Part of the backend stand-in (see StubBackend): the profile area's endpoints, from stubs/server/g4.json.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class G4Routes(dataFile: File = File("stubs/server/g4.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val route = "${call.method} ${call.path}"
        if (route != "GET api/client/settings" && route != "PUT api/client/settings") return null
        val client = call.client ?: return 401 to null
        val settings = data["settings"].asJsonObject
        val own = settings[client["crmId"].asString]?.asJsonObject ?: JsonObject().also { settings.add(client["crmId"].asString, it) }
        if (call.method == "PUT") call.body!!.entrySet().forEach { (key, value) -> own.add(key, value) }
        return 200 to own.deepCopy()
    }
}
