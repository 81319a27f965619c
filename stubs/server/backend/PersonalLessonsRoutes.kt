// Part of the backend stand-in (see StubBackend): personal lessons - the client's purchased services, the trainers'
// busy and free times from now on, booking with a trainer. The services bought and the sessions left are the client's
// profile's record (data.json), which booking and payment (PaymentsRoutes) change.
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

class PersonalLessonsRoutes(dataFile: File = File("stubs/server/personal_lessons.json")) : Routes {
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val trainers = objects("trainers")
    private val services = objects("services")
    /** The trainers' lessons, which change as clients book. */
    private val lessons = objects("lessons").map { it.deepCopy() }.toMutableList()

    override fun answer(call: Call): Pair<Int, JsonElement?>? = when ("${call.method} ${call.path}") {
        "GET api/client/services" -> call.client?.let { 200 to clientServices(it, call.query["employee_id"]) } ?: (401 to null)
        "GET api/personal-lessons/busy-times" -> trainer(call.query["employee_id"])?.let { trainer ->
            200 to JsonObject().apply {
                addProperty("work_start", trainer["workStart"].asString)
                addProperty("work_end", trainer["workEnd"].asString)
                add("busy", JsonArray().apply { busy(trainer, call.query["date"]).forEach { add(it.deepCopy()) } })
            }
        } ?: (404 to null)
        "GET api/personal-lessons/employees" -> 200 to JsonObject().apply { add("employees", freeTrainers(call)) }
        "POST api/personal-lessons" -> call.client?.let { book(it, call.body ?: return@let 400 to null) } ?: (401 to null)
        else -> null
    }

    /** The client's purchased personal-lesson services as the app reads them; with a trainer, only those the trainer gives. */
    private fun clientServices(client: JsonObject, trainerId: String?) = JsonArray().apply {
        val given = trainer(trainerId)?.get("services")?.asJsonArray?.map { it.asString }
        purchased(client).filter { service(it["id"].asString) != null && (trainerId == null || given?.contains(it["id"].asString) == true) }
            .forEach { bought -> add(service(bought["id"].asString)!!.deepCopy().apply { addProperty("count", bought["count"]?.asInt ?: 0) }) }
    }

    private fun purchased(client: JsonObject) = client["profile"].asJsonObject["services"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    /** The club's trainers who give the service, with their free start times on the date by part of the day. */
    private fun freeTrainers(call: Call) = JsonArray().apply {
        val serviceId = call.query["service_id"] ?: ""
        val duration = call.query["duration"]?.toIntOrNull() ?: service(serviceId)?.get("duration")?.asInt ?: return@apply
        trainers.filter { it["clubId"].asInt == call.clubId && it["services"].asJsonArray.any { id -> id.asString == serviceId } }
            .sortedBy { it["name"].asString }
            .forEach { trainer ->
                val free = (minutes(trainer["workStart"].asString)..minutes(trainer["workEnd"].asString) - duration step duration)
                    .filter { isFree(trainer, call.query["date"], it, duration) }
                if (free.isNotEmpty()) add(JsonObject().apply {
                    addProperty("employee_id", trainer["employeeId"].asString)
                    addProperty("employee_name", trainer["name"].asString)
                    add("available_slots", JsonArray().apply {
                        free.forEach { start ->
                            add(JsonObject().apply {
                                addProperty("start_time", time(start))
                                addProperty("day_time", if (start < DAY) "morning" else if (start < EVENING) "day" else "evening")
                            })
                        }
                    })
                })
            }
    }

    /** Books the client with the trainer: 409 for a time the trainer can't give, 406 for a service not bought, 402 with no sessions left; each says why. */
    private fun book(client: JsonObject, body: JsonObject): Pair<Int, JsonElement?> {
        val serviceId = body["service_id"].asString
        val trainer = trainer(body["employee_id"].asString)
        val (date, start) = body["date_time"].asString.split(" ").let { it[0] to minutes(it.getOrElse(1) { "" }) }
        val service = service(serviceId) ?: return refusal(404, "Услуга $serviceId не найдена", NOT_BOOKED)
        val duration = service["duration"].asInt
        val name = service["name"].asString
        val notGiven = when {
            trainer == null -> "Тренер ${body["employee_id"].asString} не найден"
            trainer["services"].asJsonArray.none { it.asString == serviceId } -> "${trainer["name"].asString} не ведёт «$name»"
            start < minutes(trainer["workStart"].asString) || start + duration > minutes(trainer["workEnd"].asString) ->
                "${trainer["name"].asString} работает с ${trainer["workStart"].asString} до ${trainer["workEnd"].asString}"
            LocalDateTime.of(LocalDate.parse(date), LocalTime.MIN).plusMinutes(start.toLong()).isBefore(LocalDateTime.now()) ->
                "Время $date ${time(start)} уже прошло"
            !isFree(trainer, date, start, duration) -> "Время $date ${time(start)} у тренера ${trainer["name"].asString} уже занято"
            else -> null
        }
        if (notGiven != null) return refusal(409, notGiven, NOT_BOOKED)
        val bought = purchased(client).firstOrNull { it["id"].asString == serviceId }
            ?: return refusal(406, "Услуга «$name» не куплена: купите её, чтобы записаться", NOT_BOOKED)
        if ((bought["count"]?.asInt ?: 0) <= 0) return refusal(402, "По услуге «$name» не осталось занятий", NOT_BOOKED)
        bought.addProperty("count", bought["count"].asInt - 1)
        lessons.add(JsonObject().apply {
            addProperty("employeeId", trainer!!["employeeId"].asString)
            addProperty("date", date)
            addProperty("start", time(start))
            addProperty("end", time(start + duration))
            addProperty("crmId", client["crmId"].asString)
        })
        return 200 to JsonObject()
    }

    private fun isFree(trainer: JsonObject, date: String?, start: Int, duration: Int) =
        busy(trainer, date).none { start < minutes(it["end"].asString) && start + duration > minutes(it["start"].asString) }

    /** The trainer's lessons on the date, and the part of it already past: the whole of a day gone, today up to now. */
    private fun busy(trainer: JsonObject, date: String?): List<JsonObject> {
        val taken = lessons.filter { it["employeeId"] == trainer["employeeId"] && it["date"].asString == date }
            .map { JsonObject().apply { add("start", it["start"]); add("end", it["end"]) } }
        val day = date?.let { LocalDate.parse(it) } ?: return taken
        val passed = if (day.isBefore(LocalDate.now())) "23:59" else if (day == LocalDate.now()) LocalTime.now().format(HH_MM) else return taken
        return taken + JsonObject().apply { addProperty("start", "00:00"); addProperty("end", passed) }
    }

    private fun trainer(id: String?) = trainers.firstOrNull { it["employeeId"].asString == id }

    private fun service(id: String) = services.firstOrNull { it["service_id"].asString == id }

    private fun objects(name: String) = data[name].asJsonArray.map { it.asJsonObject }

    private fun minutes(time: String) = time.split(":").let { if (it.size < 2) -1 else it[0].toInt() * 60 + it[1].toInt() }

    private fun time(minutes: Int) = "%02d:%02d".format(minutes / 60, minutes % 60)

    private companion object {
        const val DAY = 12 * 60
        const val EVENING = 17 * 60
        const val NOT_BOOKED = "Запись не создана"
        val HH_MM: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
