package bramerex.ru.fitnesskit.modules.goods.categories_v2.view

import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData

/** The whole goods tree of the first load, for screens opened without a category. */
object MainCategoriesData {
    /**
     * Null until the first load stores the tree. It lasts only as long as the process.
     */
    var data: CategoryData? = null
}
