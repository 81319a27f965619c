/*
 * Turns presenter category data into list rows: a CategoryItem for each subcategory and a
 * ProductItem for each product, with the price formatted and the club's currency symbol added.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper

import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.util.BalanceFormatter

/** Rows of a category: its subcategories first, then its own products. */
class CategoriesProductsMapper(private val balanceFormatter: BalanceFormatter) {
    /**
     * Shows only the direct subcategories and the category's own products; deeper products stay
     * inside their subcategories.
     */
    fun map(category: CategoryData): List<Any> =
        category.childCategories.map { CategoryItem(it.category, it.imageUrl) } + mapSearchList(category.products)

    /** The products of the category and of all its subcategories. */
    fun mapSearchListFromCategory(category: CategoryData): List<Any> = mapSearchList(allProducts(category))

    /**
     * The Float price goes to formatBalance as a string, for example 1500F as "1500.0", and the
     * currency symbol follows after one space.
     */
    fun mapSearchList(list: List<ProductData>): List<Any> = list.map {
        ProductItem(it.id, it.name, "${balanceFormatter.formatBalance(it.price.toString())} ${FkClub.CURRENCY_SYMBOL}", it.imageUrl)
    }

    /**
     * Collects products depth first, parent before children, and keeps only the first product for
     * each id.
     */
    private fun allProducts(category: CategoryData): List<ProductData> =
        (category.products + category.childCategories.flatMap { allProducts(it) }).distinctBy { it.id }
}
