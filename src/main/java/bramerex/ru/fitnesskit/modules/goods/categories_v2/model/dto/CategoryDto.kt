/*
 * Server form of a goods category. Every field may be absent, and child categories nest the same
 * type to any depth.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto

import bramerex.ru.fitnesskit.modules.goods.goods.model.dto.ProductDto

data class CategoryDto(
    val category: String?,
    val imageUrl: String?,
    val childCategories: List<CategoryDto>?,
    val products: List<ProductDto>?
)
