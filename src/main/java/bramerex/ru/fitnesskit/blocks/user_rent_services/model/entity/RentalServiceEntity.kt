/*
 * Rental service whose text fields are non-null; only course may be absent.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity

data class RentalServiceEntity(
    val serviceId: String,
    val serviceTitle: String,
    val type: String,
    val description: String,
    val color: String,
    val course: ObjectOfIdAndTitleEntity?
)
