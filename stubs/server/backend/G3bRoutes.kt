// Part of the backend stand-in (see StubBackend): the team screen's coaches and banners, and renting rooms.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class G3bRoutes(dataFile: File = File("stubs/server/g3b.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** The rooms rented here, added to the client's rentals that G2Routes keeps. */
    private val rentals = mutableListOf<JsonObject>()
    private val g2 = G2Routes()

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
            "GET api/rent/rooms" -> 200 to list("rentRooms") { it["clubId"].asInt == club }
            "GET api/rent/slots" -> 200 to freeSlots(club, call.query["serviceId"] ?: "", call.query["roomId"] ?: "", call.query["date"] ?: "")
            "POST api/client/rent-services" -> call.client?.let { rent(it, call) } ?: (401 to null)
            "GET api/client/rent-services" -> g2.answer(call)?.let { (code, answer) ->
                code to if (code != 200) answer else answer!!.asJsonArray.apply {
                    rentals.filter { it["crmId"].asString == call.client!!["crmId"].asString && it["clubId"].asInt == call.clubId }
                        .forEach { add(it.deepCopy()) }
                }
            }
            else -> null
        }
    }

    /** The free times of the service's rooms (or of the one asked for) on the date, by part of the day. */
    private fun freeSlots(club: Int?, serviceId: String, roomId: String, date: String): JsonArray {
        val service = data["rentServices"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["serviceId"].asString == serviceId }
            ?: return JsonArray()
        val top = list("rentRooms") { it["clubId"].asInt == club && it["serviceId"].asString == serviceId }.map { it.asJsonObject }
        val leaves = top.flatMap { room -> room["rooms"]?.asJsonArray?.map { it.asJsonObject } ?: listOf(room) }
            .filter { roomId.isEmpty() || it["roomId"].asString == roomId || top.any { t -> t["roomId"].asString == roomId } }
        return JsonArray().apply {
            leaves.forEach { room ->
                val free = service["times"].asJsonArray.map { it.asString }
                    .filter { time -> rentals.none { it["room"].asJsonObject["id"].asString == room["roomId"].asString && it["startDate"].asString == "$date $time:00" } }
                add(JsonObject().apply {
                    add("room", room.deepCopy().apply { addProperty("serviceId", serviceId) })
                    listOf("morningSlots" to 0..11, "daySlots" to 12..16, "eveningSlots" to 17..23).forEach { (part, hours) ->
                        add(part, JsonArray().apply {
                            free.filter { it.substringBefore(":").toInt() in hours }.forEach { time ->
                                add(JsonObject().apply {
                                    addProperty("serviceTitle", service["serviceTitle"].asString)
                                    addProperty("dateTime", "$date $time:00")
                                    addProperty("duration", service["duration"].asInt)
                                    addProperty("price", service["price"].asDouble)
                                })
                            }
                        })
                    }
                })
            }
        }
    }

    /** Books the slot for the client, unless it is taken or does not exist. */
    private fun rent(client: JsonObject, call: Call): Pair<Int, JsonElement?> {
        val body = call.body ?: return 400 to null
        val serviceId = body["serviceId"].asString
        val date = body["dateTime"].asString.substringBefore(" ")
        val slot = freeSlots(call.clubId, serviceId, body["roomId"].asString, date).map { it.asJsonObject }
            .filter { it["room"].asJsonObject["roomId"].asString == body["roomId"].asString }
            .flatMap { room -> listOf("morningSlots", "daySlots", "eveningSlots").flatMap { room[it].asJsonArray.map { s -> room to s.asJsonObject } } }
            .firstOrNull { it.second["dateTime"].asString == body["dateTime"].asString }
            ?: return 409 to JsonObject().apply { addProperty("message", "Это время уже занято") }
        val (room, time) = slot
        val start = java.time.LocalDateTime.parse(time["dateTime"].asString.replace(" ", "T"))
        rentals.add(JsonObject().apply {
            addProperty("crmId", client["crmId"].asString)
            addProperty("clubId", call.clubId)
            addProperty("appointmentId", "r-g3b-${rentals.size + 1}")
            addProperty("status", "booked")
            addProperty("startDate", time["dateTime"].asString)
            addProperty("endDate", start.plusMinutes(time["duration"].asLong).toString().replace("T", " ") + ":00")
            addProperty("sessionLength", time["duration"].asInt)
            add("service", JsonObject().apply {
                addProperty("serviceId", serviceId); addProperty("serviceTitle", time["serviceTitle"].asString); addProperty("type", "rent")
            })
            add("room", JsonObject().apply {
                addProperty("id", room["room"].asJsonObject["roomId"].asString); addProperty("title", room["room"].asJsonObject["roomTitle"].asString)
            })
        })
        return 200 to JsonObject().apply { addProperty("message", "") }
    }

    private fun list(name: String, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { data[name].asJsonArray.map { it.asJsonObject }.filter(keep).forEach { add(it.deepCopy()) } }

    private companion object {
        const val TEAM_SCREEN = "team_screen"
    }
}
