/*
 * A product as the screens use it, with no nulls. It is Serializable so it can go into a Bundle
 * and into CategoryData's parcel. oldPrice is already formatted text, while price is still a
 * number.
 */
package bramerex.ru.fitnesskit.modules.goods.goods.model.entity

import java.io.Serializable

data class ProductData(
    val id: String,
    val name: String,
    val description: String,
    val needVerification: Boolean,
    val category: String,
    val imageUrl: String,
    val duration: String,
    val oldPrice: String,
    val price: Float,
    val isMembership: Boolean,
    val isRecurrent: Boolean,
    val isPromotion: Boolean,
    val isSelected: Boolean,
    val employees: List<String>,
    val tin: String
) : Serializable
