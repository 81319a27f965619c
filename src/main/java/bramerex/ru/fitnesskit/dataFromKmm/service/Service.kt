package bramerex.ru.fitnesskit.dataFromKmm.service

import java.io.Serializable

/** A service the client can book: ServiceMapper's sessions are the service's duration in minutes. */
data class Service(
    val serviceId: String? = null,
    val title: String = "",
    val sessions: Int = 0,
    val inGroup: Int = 1,
    val price: Float = 0f,
    val description: String? = null,
    val toNextService: String? = null,
    val employeeId: String? = null
) : Serializable {
    /**
     * Not a separate field: it reads sessions, so sessions 45 means a 45-minute duration.
     */
    val duration: Int get() = sessions
}
