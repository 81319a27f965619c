/*
 * Callbacks the interactor uses to hand mapped results to the presenter: either one category tree
 * or the flat product list used for search.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor

import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData

interface CategoriesInteractorOutput {
    fun receiveData(category: CategoryData)
    fun receiveSearchList(list: List<ProductData>)
}
