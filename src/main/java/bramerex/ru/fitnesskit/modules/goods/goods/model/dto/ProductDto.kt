/*
 * Server form of a product, with every field nullable; CategoriesDtoMapper fills each missing
 * field with a default. Prices arrive as Floats.
 */
package bramerex.ru.fitnesskit.modules.goods.goods.model.dto

data class ProductDto(
    val id: String?,
    val name: String?,
    val description: String?,
    val needVerification: Boolean?,
    val category: String?,
    val imageUrl: String?,
    val duration: String?,
    val oldPrice: Float?,
    val price: Float?,
    val isMembership: Boolean?,
    val isRecurrent: Boolean?,
    val isPromotion: Boolean?,
    val employees: List<String>?,
    val tin: String?
)
