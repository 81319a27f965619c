/*
 * Loads the shop's product catalogue and banners for the selected club through RxJava network
 * calls. The presenter pulls the raw catalogue through requestSearchList and the banners through
 * getBanners, and subscribes to them itself. requestGoods subscribes here instead, and pushes a
 * mapped, optionally narrowed category tree into interactorOutput. The category passed at
 * construction decides that narrowing: an empty value keeps the whole tree, and any other value
 * selects one direct child.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseInteractor
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapper
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.mapper.CategoriesDtoMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.network.ServiceFactory

class CategoriesInteractorImpl(
    db: DB,
    private val mapper: CategoriesDtoMapper,
    private val category: String,
    private val bannerMapper: BannerMapper
) : BaseInteractor<CategoriesInteractorOutput>(db), CategoriesInteractor {
    /**
     * Subscribes on a new thread but sets no observer thread, so the caller chooses where results
     * arrive; the club id is read from db on each call, not at construction.
     */
    override fun requestSearchList(): Observable<CategoryDto> {
        val clubId = db.selectedClub.club.id
        return ServiceFactory.getGoodsApiService2().getProducts(clubId).subscribeOn(
            Schedulers.newThread()
        )

    }

    override fun getBanners(): Observable<List<BannerData>> {
        return ServiceFactory.getTeamApiService()
            .getBanner(FkClub.selectedClubId, "shop_screen")
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A response with null banners maps to an empty list, which the presenter handles
                // as having no banners to show.
                bannerMapper.mapBanners(it.banners ?: emptyList())
            }
    }

    /**
     * On failure the output still receives a CategoryData built from a localized title string, so
     * the screen gets data before ErrorHandler deals with the error.
     */
    override fun requestGoods(sellerId: String) {
        val clubId = db.selectedClub.club.id
        ServiceFactory.getGoodsApiService2()
            .getProducts(clubId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    interactorOutput.receiveData(
                        CategoryData(
                            FitnessKitApp.appContext.getString(
                                R.string.goods_settings_goods_and_services
                            )
                        )
                    )

                    ErrorHandler().handle(it)
                },
                onNext = {
                    val data = mapper.mapCategory(it)
                    interactorOutput.receiveData(
                        filterCategory(data)
                    )
                }
            )
    }

    /**
     * Matches only direct children, by exact string equality. For example, with category "Drinks"
     * and a root whose children are "Food" and "Drinks", the "Drinks" node is returned; with no
     * match an empty CategoryData is returned rather than null.
     */
    private fun filterCategory(categoryData: CategoryData): CategoryData {
        if (category.isEmpty()) {
            return categoryData
        }
        return categoryData.childCategories.firstOrNull {
            it.category == category
        } ?: CategoryData()
    }
}
