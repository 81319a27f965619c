/*
 * Model side of a category screen. It offers Observables for the search tree and the banners.
 * requestGoods returns nothing, so its results have to reach the presenter through the output that
 * the assembler sets.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import io.reactivex.Observable

interface CategoriesInteractor {
    fun requestSearchList(): Observable<CategoryDto>
    fun getBanners(): Observable<List<BannerData>>
    fun requestGoods(sellerId: String)
}
