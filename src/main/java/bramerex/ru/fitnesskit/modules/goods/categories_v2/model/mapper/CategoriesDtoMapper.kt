/*
 * Turns server category and product dtos into the non-null CategoryData and ProductData. Each
 * missing field becomes an empty string, false, zero or an empty list. mapCategory keeps the tree
 * shape. createSearchList flattens the tree with parent products before child products and keeps
 * the first product seen for each id, so a product with id "7" at both the root and in a child
 * appears once.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.model.mapper

import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.goods.model.dto.ProductDto
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.util.BalanceFormatter

class CategoriesDtoMapper(private val balanceFormatter: BalanceFormatter) {
    /**
     * Recurses into the children, so a tree of any depth maps in one call; a null child list
     * becomes an empty one.
     */
    fun mapCategory(dto: CategoryDto): CategoryData = CategoryData(
        category = dto.category ?: "",
        childCategories = dto.childCategories?.map { mapCategory(it) } ?: emptyList(),
        products = dto.products?.map { mapProduct(it) } ?: emptyList(),
        imageUrl = dto.imageUrl ?: ""
    )

    /** Every product of the tree once, for the search over all goods. */
    fun createSearchList(dto: CategoryDto): List<ProductData> =
        (dto.products?.map { mapProduct(it) } ?: emptyList()).plus(
            dto.childCategories?.flatMap { createSearchList(it) } ?: emptyList()
        ).distinctBy { it.id }

    /**
     * oldPrice is turned into formatted text by BalanceFormatter, and a missing oldPrice is passed
     * to it as null. price stays a Float, and isSelected always starts false.
     */
    private fun mapProduct(dto: ProductDto) = ProductData(
        id = dto.id ?: "",
        name = dto.name ?: "",
        description = dto.description ?: "",
        needVerification = dto.needVerification ?: false,
        category = dto.category ?: "",
        imageUrl = dto.imageUrl ?: "",
        duration = dto.duration ?: "",
        oldPrice = balanceFormatter.formatBalance(dto.oldPrice?.toString()),
        price = dto.price ?: 0F,
        isMembership = dto.isMembership ?: false,
        isRecurrent = dto.isRecurrent ?: false,
        isPromotion = dto.isPromotion ?: false,
        isSelected = false,
        employees = dto.employees ?: emptyList(),
        tin = dto.tin ?: ""
    )
}
