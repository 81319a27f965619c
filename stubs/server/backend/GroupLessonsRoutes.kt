// Part of the backend stand-in (see StubBackend): the club's group lessons for a date with their free places and
// records, enrolling, cancelling, the waiting list, the products for a lesson's service, and the community profiles
// with waves and friendships. Each lesson of group_lessons.json takes place every day; its appointment id is "<lesson>-<date>".
// A client is one of data.json's clients; one whose "communityDisplay" setting (ProfileRoutes) is off is shown to no one else.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime

class GroupLessonsRoutes(private val clients: JsonArray, private val settings: (String) -> JsonObject, dataFile: File = File("stubs/server/group_lessons.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val lessons = data["lessons"].asJsonArray.map { it.asJsonObject }
    /** The clients enrolled here (crmId, name, lastName), by appointment id. */
    private val records = mutableMapOf<String, MutableList<JsonObject>>()
    private val waiting = mutableMapOf<String, MutableList<String>>()
    private val friends = data["friends"].asJsonObject.entrySet()
        .associate { (crmId, list) -> crmId to list.asJsonArray.map { it.asString }.toMutableSet() }.toMutableMap()

    override fun answer(call: Call): Pair<Int, JsonElement?>? {
        val path = call.path.split("/")
        val clientRoute = call.path.startsWith("api/client/records") || call.path.startsWith("api/client/waiting-list") ||
            call.path.startsWith("api/client/community/")
        if (clientRoute && call.client == null) return 401 to null
        val me = call.client?.get("crmId")?.asString ?: ""
        val id = call.query["appointmentId"] ?: call.body?.get("appointmentId")?.asString ?: path.last()
        val (lesson, date) = occurrence(id) ?: (null to "")
        return when {
            call.method == "GET" && call.path == "api/schedule" -> 200 to JsonArray().apply {
                lessons.filter { it["clubId"].asInt == call.clubId && call.query["serviceId"].let { s -> s.isNullOrEmpty() || it["serviceId"].asString == s } }
                    .forEach { add(lesson(it, call.query["date"] ?: LocalDate.now().toString(), me)) }
            }
            call.path == "api/schedule/products" -> 200 to JsonObject().apply {
                val found = data["serviceProducts"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["serviceId"].asString == call.query["serviceId"] }
                addProperty("category", found?.get("category")?.asString ?: "")
                add("products", found?.get("products") ?: JsonArray())
            }
            path.size == 4 && path[1] == "community" -> community(path[2], path[3], me)
            call.path.startsWith("api/client/community/") -> friendship(call, path, me)
            !call.path.startsWith("api/schedule/") && !clientRoute -> null
            lesson == null -> 404 to message("Занятие не найдено")
            call.path == "api/schedule/availability" -> 200 to availability(lesson, date, call.client)
            call.path == "api/schedule/clients" -> 200 to JsonObject().apply {
                add("clients", JsonArray().apply { recorded(lesson, date).filter { it == me || shown(it) }.forEach { add(person(it)) } })
            }
            call.path == "api/client/records/status" -> 200 to JsonObject().apply { addProperty("entry", me in recorded(lesson, date)) }
            call.method == "POST" && call.path == "api/client/records" -> enrol(lesson, date, call.client!!, call.body?.get("clientId")?.asString)
            call.method == "DELETE" && path[2] == "records" -> cancel(lesson, date, me)
            call.path == "api/client/waiting-list" -> {
                if (free(lesson, date) > 0 || !lesson["waitingList"].asBoolean) return 409 to message("Лист ожидания недоступен")
                val queue = waiting.getOrPut(id) { mutableListOf() }.apply { if (me !in this) add(me) }
                200 to message("Вы в листе ожидания на «${lesson["name"].asString}», ваше место в очереди: ${queue.indexOf(me) + 1}")
            }
            else -> null
        }
    }

    private fun occurrence(appointmentId: String) =
        lessons.firstOrNull { it["id"].asString == appointmentId.substringBefore("-") }?.let { it to appointmentId.substringAfter("-") }

    private fun recorded(lesson: JsonObject, date: String) =
        lesson["clients"].asJsonArray.map { it.asString } + records[key(lesson, date)].orEmpty().map { it["crmId"].asString }

    private fun free(lesson: JsonObject, date: String) = lesson["capacity"].asInt - recorded(lesson, date).size

    private fun key(lesson: JsonObject, date: String) = "${lesson["id"].asString}-$date"

    private fun at(date: String, time: JsonElement) = LocalDateTime.parse("${date}T${time.asString}")

    private fun lesson(lesson: JsonObject, date: String, me: String) = JsonObject().apply {
        addProperty("appointmentId", key(lesson, date))
        listOf("name", "startTime", "endTime", "place", "color", "description", "serviceId", "trainer").forEach { add(it, lesson[it]) }
        addProperty("date", date)
        addProperty("availability", free(lesson, date))
        addProperty("pay", lesson["price"].asInt > 0)
        addProperty("appointment", me in recorded(lesson, date))
    }

    /** Whether the client may enrol: a place left and the lesson not over; the price unless a service for it is bought. */
    private fun availability(lesson: JsonObject, date: String, client: JsonObject?): JsonObject {
        val free = free(lesson, date)
        val finished = at(date, lesson["endTime"]).isBefore(LocalDateTime.now())
        val bought = bought(lesson, client)
        return JsonObject().apply {
            addProperty("availableSlots", free)
            addProperty("access", client != null && free > 0 && !finished)
            addProperty("agreementText", lesson["agreement"]?.asString ?: "")
            addProperty("errorMessageFull", if (free > 0) "" else "Свободных мест нет")
            addProperty("errorCode", if (finished) FINISHED else 0)
            addProperty("price", if (bought) 0 else lesson["price"].asInt)
            addProperty("isWaitingListAvailable", free == 0 && lesson["waitingList"].asBoolean)
        }
    }

    /** Whether the client bought the lesson's service or one of its products. */
    private fun bought(lesson: JsonObject, client: JsonObject?): Boolean {
        val ids = listOf(lesson["serviceId"].asString) + data["serviceProducts"].asJsonArray.map { it.asJsonObject }
            .filter { it["serviceId"] == lesson["serviceId"] }.flatMap { it["products"].asJsonArray.map { p -> p.asJsonObject["id"].asString } }
        return client?.get("profile")?.asJsonObject?.get("services")?.asJsonArray?.any { it.asJsonObject["id"].asString in ids } == true
    }

    /** Enrols the client, or a member of the client's family, on a free place; a paid lesson once its service is bought. */
    private fun enrol(lesson: JsonObject, date: String, client: JsonObject, memberId: String?): Pair<Int, JsonElement?> {
        val member = if (memberId.isNullOrEmpty() || memberId == client["crmId"].asString) client
        else client["family"]?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it["crmId"].asString == memberId }
            ?: return 403 to message("Этого участника нет в вашей семье")
        val crmId = member["crmId"].asString
        return when {
            crmId in recorded(lesson, date) -> 400 to message("Вы уже записаны на это занятие")
            lesson["price"].asInt > 0 && !bought(lesson, client) -> 402 to message("Занятие платное: купите его, чтобы записаться")
            free(lesson, date) <= 0 -> 409 to message("Свободных мест нет")
            else -> {
                records.getOrPut(key(lesson, date)) { mutableListOf() }.add(JsonObject().apply {
                    listOf("crmId", "name", "lastName").forEach { add(it, member[it]) }
                })
                200 to message("")
            }
        }
    }

    private fun cancel(lesson: JsonObject, date: String, me: String): Pair<Int, JsonElement?> {
        val list = records[key(lesson, date)]
        val record = list?.firstOrNull { it["crmId"].asString == me } ?: return 404 to message("Запись не найдена")
        if (at(date, lesson["startTime"]).isBefore(LocalDateTime.now())) return 400 to message("Занятие уже началось, запись отменить нельзя")
        list.remove(record)
        return 200 to message("")
    }

    private fun shown(crmId: String) = settings(crmId)["communityDisplay"]?.asBoolean == true

    /** A client as others see them: the name, the profile's photo and its status quote. */
    private fun person(crmId: String) = JsonObject().apply {
        val client = clients.map { it.asJsonObject }.firstOrNull { it["crmId"].asString == crmId }
        addProperty("crmId", crmId)
        listOf("name", "lastName").forEach { add(it, client?.get(it)) }
        add("image", client?.get("profile")?.asJsonObject?.get("imageUrl"))
        add("quote", client?.get("profile")?.asJsonObject?.get("quote"))
    }

    /** A community client's lessons of the coming week, or the status quote; a client who hides from others opens only to themself. */
    private fun community(crmId: String, what: String, me: String): Pair<Int, JsonElement?>? {
        if (crmId != me && !shown(crmId)) return refusal(403, "Клиент скрыл свой профиль от других клиентов")
        return when (what) {
            "lessons" -> 200 to JsonArray().apply {
                (0L..6L).map { LocalDate.now().plusDays(it).toString() }.forEach { date ->
                    lessons.filter { crmId in recorded(it, date) }.forEach { add(lesson(it, date, me)) }
                }
            }
            "status" -> 200 to JsonObject().apply { addProperty("quote", person(crmId)["quote"]?.asString ?: "") }
            else -> null
        }
    }

    private fun friendship(call: Call, path: List<String>, me: String): Pair<Int, JsonElement?>? {
        val other = call.body?.get("clientId")?.asString ?: path.last()
        val mine = friends.getOrPut(me) { mutableSetOf() }
        return when ("${call.method} ${path[3]}") {
            "GET chat" -> 200 to JsonObject().apply {
                addProperty("roomId", "room-" + listOf(me, other).sorted().joinToString("-"))
                add("user", JsonObject().apply {
                    addProperty("userName", person(other)["name"]?.asString ?: "")
                    addProperty("lastName", person(other)["lastName"]?.asString ?: "")
                })
            }
            "POST wave" -> 200 to message("Success")
            "POST friends" -> 200 to message(if (mine.add(other)) "Success" else "AlreadyFriends")
            "DELETE friends" -> 200 to message(if (mine.remove(other)) "Success" else "NotFriends")
            else -> null
        }
    }

    private fun message(text: String) = JsonObject().apply { addProperty("message", text) }

    private companion object {
        const val FINISHED = 1
    }
}
