/*
 * A service as received, every field nullable; ServiceDtoMapper turns lists of these into Service
 * entities.
 */
package bramerex.ru.fitnesskit.base.dto

data class ServiceDto(
    val id: String? = null,
    val name: String? = null,
    val status: String? = null,
    val count: Double? = null,
    val duration: Int? = null,
    val endDate: String? = null,
    val employeeId: String? = null
)
