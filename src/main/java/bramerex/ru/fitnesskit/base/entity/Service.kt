package bramerex.ru.fitnesskit.base.entity

/** A service the client has bought: its remaining count, duration and end date. */
data class Service(
    val id: String = "",
    val name: String = "",
    val status: String = "",
    val count: Double = 0.0,
    val duration: Int = 0,
    val endDate: String? = null,
    val employeeId: String = ""
)
