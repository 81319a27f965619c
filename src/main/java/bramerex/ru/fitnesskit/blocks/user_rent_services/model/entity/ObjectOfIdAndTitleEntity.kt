/*
 * Non-null id and title pair produced from ObjectOfIdAndTitleDto by the mapper.
 */
package bramerex.ru.fitnesskit.blocks.user_rent_services.model.entity

data class ObjectOfIdAndTitleEntity(val id: String, val title: String)
