// Part of the backend stand-in (see StubBackend): the team, the team screen's banners, and renting rooms.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TeamAndRoomsRoutes(dataFile: File = File("stubs/server/team_and_rooms.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    /** The clients' rentals, those seeded and those rented here. */
    private val rentals = data["rentals"].asJsonArray.map { it.asJsonObject }.toMutableList()

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val club = call.query["clubId"]?.toIntOrNull() ?: call.clubId
        return when ("${call.method} ${call.path}") {
            "GET api/team", "GET api/employees" -> 200 to list("team") { coach ->
                coach["clubId"].asInt == club && (call.query["department"].isNullOrEmpty() ||
                    coach["departments"]?.asJsonArray?.any { it.asJsonObject["name"].asString == call.query["department"] } == true)
            }
            "GET api/banners" -> if (call.query["screen"] != TEAM_SCREEN) null else 200 to JsonObject().apply {
                add("banners", list("banners") { it["clubId"].asInt == club })
            }
            "GET api/rent/rooms" -> 200 to list("rentRooms") { it["clubId"].asInt == club }
            "GET api/rent/slots" -> 200 to freeSlots(club, call.query["serviceId"] ?: "", call.query["roomId"] ?: "", call.query["date"] ?: "")
            "POST api/client/rent-services" -> call.client?.let { rent(it, call) } ?: (401 to null)
            "GET api/client/rent-services" -> call.client?.let { client ->
                200 to JsonArray().apply {
                    rentals.filter { it["crmId"].asString == client["crmId"].asString && it["clubId"].asInt == call.clubId }.forEach { add(it.deepCopy()) }
                }
            } ?: (401 to null)
            else -> null
        }
    }

    /**
     * The free times of the service's rooms (or of the one asked for) on the date, by part of the day: each room's hours
     * cut into the service's length, less the times rented in the room and, today, the times gone by.
     */
    private fun freeSlots(club: Int?, serviceId: String, roomId: String, date: String): JsonArray {
        val service = data["rentServices"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["serviceId"].asString == serviceId }
            ?: return JsonArray()
        val day = runCatching { LocalDate.parse(date) }.getOrNull() ?: return JsonArray()
        val length = service["duration"].asLong
        val top = list("rentRooms") { it["clubId"].asInt == club && it["serviceId"].asString == serviceId }.map { it.asJsonObject }
        val leaves = top.flatMap { room -> (room["rooms"]?.asJsonArray?.map { it.asJsonObject } ?: listOf(room)).map { it to room["hours"].asJsonArray } }
            .filter { (room, _) -> roomId.isEmpty() || room["roomId"].asString == roomId || top.any { t -> t["roomId"].asString == roomId } }
        return JsonArray().apply {
            leaves.forEach { (room, hours) ->
                val closes = day.atTime(LocalTime.parse(hours[1].asString))
                val free = generateSequence(day.atTime(LocalTime.parse(hours[0].asString))) { it.plusMinutes(length) }
                    .takeWhile { !it.plusMinutes(length).isAfter(closes) }
                    .filter { start ->
                        start.isAfter(LocalDateTime.now()) && rentals.none {
                            it["room"].asJsonObject["id"].asString == room["roomId"].asString &&
                                start < time(it["endDate"]) && time(it["startDate"]) < start.plusMinutes(length)
                        }
                    }.toList()
                add(JsonObject().apply {
                    add("room", room.deepCopy().apply { addProperty("serviceId", serviceId) })
                    listOf("morningSlots" to 0..11, "daySlots" to 12..16, "eveningSlots" to 17..23).forEach { (part, partHours) ->
                        add(part, JsonArray().apply {
                            free.filter { it.hour in partHours }.forEach { start ->
                                add(JsonObject().apply {
                                    addProperty("serviceTitle", service["serviceTitle"].asString)
                                    addProperty("dateTime", start.format(FORMAT))
                                    addProperty("duration", length)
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
            ?: return refusal(409, "Время ${body["dateTime"].asString} уже занято")
        val (room, time) = slot
        rentals.add(JsonObject().apply {
            addProperty("crmId", client["crmId"].asString)
            addProperty("clubId", call.clubId)
            addProperty("appointmentId", "r-g3b-${rentals.size + 1}")
            addProperty("status", "booked")
            addProperty("startDate", time["dateTime"].asString)
            addProperty("endDate", time(time["dateTime"]).plusMinutes(time["duration"].asLong).format(FORMAT))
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

    private fun time(value: JsonElement) = LocalDateTime.parse(value.asString, FORMAT)

    private fun list(name: String, keep: (JsonObject) -> Boolean) =
        JsonArray().apply { data[name].asJsonArray.map { it.asJsonObject }.filter(keep).forEach { add(it.deepCopy()) } }

    private companion object {
        const val TEAM_SCREEN = "team_screen"
        val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
