/*
 * Nullable rental service fields, with its course as a nested id-title pair.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto

data class RentalServiceDto(
    val serviceId: String?,
    val serviceTitle: String?,
    val type: String?,
    val description: String?,
    val color: String?,
    val course: ObjectOfIdAndTitleDto?
)
