// Part of the backend stand-in (see StubBackend): how an area's endpoints plug in.
package backend

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A request as the stand-in saw it: the club from the FitnessKit-User-Info header, the signed-in client from the cookie. */
class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject?, val clubId: Int?, val client: JsonObject?)

interface Routes {
    /** The status and body for a request of this area, or null when the request is not its. */
    fun answer(call: Call): Pair<Int, JsonElement?>?
}

/** A refusal as a club's server words it: the status, and the title and text of its case. */
fun refusal(code: Int, message: String, title: String = ""): Pair<Int, JsonElement?> =
    code to JsonObject().apply { addProperty("title", title); addProperty("message", message) }
