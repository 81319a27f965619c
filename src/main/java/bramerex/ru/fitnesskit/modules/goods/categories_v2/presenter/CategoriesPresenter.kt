/*
 * Actions offered by the category screen's presenter: loading data, banners and search lists, and
 * handling taps on categories, products, banners, chat and help.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.databinding.ItemBinding
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import com.github.nitrico.lastadapter.Holder

interface CategoriesPresenter {
    fun createSearchList()
    fun getAllGoods()
    fun requestData()
    fun initFromCategory()
    fun displayExistingCategory(categoryData: CategoryData)
    fun categoryClicked(item: CategoryItem)
    fun productClicked(item: ProductItem)
    fun openChat()
    fun openFaq()
    fun getBanners()
    fun bannerClicked(banner: BannerData)
    fun bannerClicked(position: Int)

    /** A row of either kind: the item bound to it says which. */
    fun productOrCategorySelected(holder: Holder<*>) {
        // Finds the tapped row through the item bound to the holder. A CategoryItem goes to
        // categoryClicked and a ProductItem to productClicked. Any other item, or a binding that
        // is not an ItemBinding, is ignored.
        when (val item = (holder.binding as? ItemBinding<*>)?.item) {
            is CategoryItem -> categoryClicked(item)
            is ProductItem -> productClicked(item)
        }
    }
}
