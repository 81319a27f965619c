/*
 * Loads club banners for a banner block and turns a click on one into a trainer, service, screen
 * or URL navigation. getBanners_2 also starts loading the team and all goods. Their results fill
 * team and products, are copied into BannersStorage, and are what findRedirect searches, so a
 * click before they arrive matches no trainer or service. If the club banner request fails or
 * returns nothing, an older single-banner request is used, and it can end at a default banner.
 * Every result is handled on the Android main thread.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.presenter

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.interactor.MoreBannerBlockInteractor
import bramerex.ru.fitnesskit.blocks.more_banner_block.view.MoreBannerBlockView
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.goods.goods.model.dto.ProductDto
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.util.BalanceFormatter

class MoreBannerBlockPresenter(
    view: MoreBannerBlockView,
    private val interactor: MoreBannerBlockInteractor,
    private val balanceFormatter: BalanceFormatter,
    private val storage: BannersStorage,
): BasePresenter2<MoreBannerBlockView>(view) {
    /**
     * Holds the banners of the latest multi-banner response in slide order, for
     * bannerClicked(position); it is not refilled when a single or older banner is shown.
     */
    var banners: MutableList<BannerData> = mutableListOf()
    /**
     * A set, so equal ProductData values collected from different categories are kept only once.
     */
    val products = mutableSetOf<ProductData>()
    val team = mutableListOf<CoachData>()

    private fun getAllTeam(){
        // Cleared before the request so a repeat call of getBanners_2 starts afresh; each emission
        // is appended, then copied whole into storage.teamList, replacing what it held.
        team.clear()
        interactor.getTeam()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ErrorHandler().handle(it) },
                onNext = {
                    team.addAll(it)
                    storage.teamList.clear()
                    storage.teamList.addAll(team)
                }
            )
    }

    private fun getAllProducts(){
        products.clear()
        interactor.getAllGoods()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { ErrorHandler().handle(it) },
                onNext = {
                    mapCategory(it)
                    storage.servicesList.clear()
                    storage.servicesList.addAll(products)
                }
            )
    }

    /**
     * Walks the category tree depth-first. A category with products contributes them and its child
     * categories are not visited; only a category without products recurses into its children.
     */
    private fun mapCategory(category: CategoryDto) {
        if (category.products.isNullOrEmpty().not()) {
            products.addAll(category.products!!.map { mapProduct(it) })
        } else if (category.childCategories.isNullOrEmpty().not()) {
            category.childCategories!!.forEach {
                mapCategory(it)
            }
        }
    }

    private fun mapProduct(productDto: ProductDto): ProductData {
        return ProductData(
                id = productDto.id ?: "",
                name = productDto.name ?: "",
                description = productDto.description ?: "",
                needVerification = productDto.needVerification ?: false,
                category = productDto.category ?: "",
                imageUrl = productDto.imageUrl ?: "",
                duration = productDto.duration ?: "",
                oldPrice = balanceFormatter.formatBalance(productDto.oldPrice?.toString()),
                price = productDto.price ?: 0F,
                isMembership = productDto.isMembership ?: false,
                isRecurrent = productDto.isRecurrent ?: false,
                isPromotion = productDto.isPromotion ?: false,
                false,
                employees = productDto.employees ?: listOf(),
                tin = productDto.tin ?: "",
        )
    }

    fun getBanners_2(){
        getAllProducts()
        getAllTeam()
        interactor.getClubBanners()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    getClubBannerOld()
                },
                onNext = {
                    when {
                        // A single banner is shown with showBannerOld, or the default banner when
                        // its URL is blank; banners stays untouched in this case.
                        it.size == 1 -> {
                            if (it[0].bannerUrl.trim().isNotEmpty()) {
                                view?.showBannerOld(it[0])
                            } else {
                                view?.showDefaultBanner()
                            }
                        }
                        // Two or more banners become image slides; an empty list falls through to
                        // the older single-banner request.
                        it.isNotEmpty() -> {
                            banners.clear()
                            banners.addAll(it)
                            // The slides keep the order of the banners list.
                            val slides = it.map { banner ->
                                SlideModel(
                                    imagePath = banner.bannerUrl,
                                    imageScaleType = ScaleTypes.CENTER_CROP
                                )
                            }
                            view?.showClubBanners(slides)
                        }
                        else -> getClubBannerOld()
                    }
                }
            )
    }

    /**
     * Fallback for an empty or failed club banner response; its error path shows the default
     * banner so the block still shows something when this request fails too.
     */
    private fun getClubBannerOld(){
        interactor.getClubBannerOld()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    view?.showDefaultBanner()
                    ErrorHandler().handle(it)
                },
                onNext = {
                    if (it.bannerUrl.trim().isNotEmpty()) {
                        view?.showBannerOld(it)
                    } else {
                        view?.showDefaultBanner()
                    }
                }
            )
    }

    /**
     * Position must be a valid index into banners, which is filled only when two or more banners
     * arrived.
     */
    fun bannerClicked(position: Int) {
        findRedirect(banners[position])
    }

    fun bannerClicked(banner: BannerData) {
        findRedirect(banner)
    }

    /**
     * Priority is trainer, then service, then screen, then URL. For example, trainerId "7" with no
     * coach of that id in team, an empty serviceId and screenId 3 opens screen 3; with screenId 0
     * it opens redirectUrl, even if empty.
     */
    private fun findRedirect(banner: BannerData) {
        val trainer = if (banner.trainerId.isNotEmpty())
            team.find { it.coachId == banner.trainerId }
        else null
        val service = if (banner.serviceId.isNotEmpty())
            products.find { it.id == banner.serviceId }
        else null

        if (trainer != null) {
            view?.openTrainerScreen(trainer)
        } else if (service != null) {
            view?.openServicePullup(service)
        } else if (banner.screenId != 0) {
            view?.openScreen(banner.screenId)
        } else {
            view?.openUrl(banner.redirectUrl)
        }
    }
}
