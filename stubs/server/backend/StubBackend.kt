// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the endpoints the app's
// Retrofit interfaces declare, from stubs/server/data.json, and keeps changes in memory. Sign-in by SMS code
// is a plain stand-in: the code it "sends" is printed and kept here.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlin.random.Random

class StubBackend(dataFile: File = File("stubs/server/data.json")) {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val sessions = mutableMapOf<String, JsonObject>()
    /** Payments, whose billing stand-in a test sets paid. */
    val payments = PaymentsRoutes()
    /** The areas' own endpoints, each in its file beside this one. */
    private val profiles = ProfileRoutes(sessions, data["clients"].asJsonArray)
    private val areas = listOf<Routes>(TeamAndRoomsRoutes(), ClubContentRoutes(), MessagesRoutes(), profiles, MembershipsRoutes(), payments, GroupLessonsRoutes(data["clients"].asJsonArray, profiles::settings), PersonalLessonsRoutes())
    private val smsCodes = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): StubBackend {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** The code last sent by SMS to this phone. */
    fun smsCodeFor(phone: String) = smsCodes[phone]

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery?.split("&")?.associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8).takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it).asJsonObject }
        val clubId = exchange.requestHeaders.getFirst("FitnessKit-User-Info")?.let { JsonParser.parseString(it).asJsonObject["clubId"]?.asInt }
        val client = exchange.requestHeaders.getFirst("Cookie")?.substringAfter("token=")?.substringBefore(";")?.let { sessions[it] }
        val route = "${exchange.requestMethod} $path"
        val answer: JsonElement? = when {
            route == "GET api/app/version" -> JsonObject().apply { addProperty("version", data["version"].asString) }
            route == "GET api/app/config" -> data["config"]
            route == "GET api/polls/active" -> filter(data["polls"].asJsonArray) { it["role"].asString == query["role"] && it["clubId"].asInt == clubId }
            route == "POST api/auth/sms" -> {
                val code = (1..CODE_LENGTH).joinToString("") { Random.nextInt(10).toString() }
                smsCodes[body!!["phone"].asString] = code
                println("SMS to ${body["phone"].asString}: $code")
                JsonObject().apply { addProperty("codeLength", CODE_LENGTH) }
            }
            route == "POST api/auth/confirm" -> {
                val phone = body!!["phone"].asString
                if (smsCodes[phone] == null || smsCodes[phone] != body["code"]?.asString) return reply(exchange, 400, null)
                val signedIn = clients().firstOrNull { it["phone"].asString == phone } ?: return reply(exchange, 404, null)
                val token = UUID.randomUUID().toString()
                sessions[token] = signedIn
                exchange.responseHeaders.add("Set-Cookie", "token=$token; Path=/")
                filter(JsonArray().apply { add(signedIn) }) { true }[0].asJsonObject.apply {
                    remove("family"); remove("visits"); remove("profile")
                }
            }
            else -> areas.firstNotNullOfOrNull { it.answer(Call(exchange.requestMethod, path, query, body, clubId, client)) }?.let { (code, answer) ->
                return reply(exchange, code, answer)
            } ?: coreAnswer(route, path, body, client) ?: return reply(exchange, if (path.startsWith("api/client/") && client == null) 401 else 404, null)
        }
        reply(exchange, 200, answer)
    }

    private fun coreAnswer(route: String, path: String, body: JsonObject?, client: JsonObject?): JsonElement? {
        return when {
            path.startsWith("api/client/") && client == null -> null
            route == "GET api/client/profile" -> client!!["profile"]
            route == "GET api/client/family" -> client!!["family"]
            route == "GET api/client/visits" -> client!!["visits"]
            route == "POST api/client/device-token" -> {
                client!!.add("deviceToken", body)
                JsonObject()
            }
            else -> null
        }
    }

    private fun clients() = data["clients"].asJsonArray.map { it.asJsonObject }

    private fun filter(array: JsonArray, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { array.map { it.asJsonObject }.filter(keep).forEach { add(it.deepCopy()) } }

    private fun reply(exchange: HttpExchange, code: Int, answer: JsonElement?) {
        val bytes = answer?.let { Gson().toJson(it).toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    companion object {
        private const val CODE_LENGTH = 4
    }
}
