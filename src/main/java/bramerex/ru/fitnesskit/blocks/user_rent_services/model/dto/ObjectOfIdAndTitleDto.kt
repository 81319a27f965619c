/*
 * Pairs a nullable id and title, as received from the API.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.dto

data class ObjectOfIdAndTitleDto(val id: String?, val title: String?)
