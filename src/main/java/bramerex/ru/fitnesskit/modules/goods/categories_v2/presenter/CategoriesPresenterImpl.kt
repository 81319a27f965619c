/*
 * Drives the shop categories screen by requesting catalogue data from the interactor, mapping it
 * with the DTO and product mappers, and pushing the results into the view. It also routes
 * category, product and banner taps to the router. Catalogue data reaches the view through
 * receiveData and receiveSearchList, which the interactor also calls back as its output. Banners
 * are cached in the shared BannersStorage, where null means not yet loaded and an empty list means
 * nothing to show, so later calls reuse the stored list instead of fetching again.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BasePresenter
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor.CategoriesInteractor
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor.CategoriesInteractorOutput
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.mapper.CategoriesDtoMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoriesProductsMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.router.CategoriesRouter
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesView
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.MainCategoriesData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

class CategoriesPresenterImpl(
    interactor: CategoriesInteractor,
    private val mapper: CategoriesProductsMapper,
    private val mapperDto: CategoriesDtoMapper,
    private val router: CategoriesRouter,
    resourcesProvider: ResourcesProviderImpl,
    private val storage: BannersStorage
) :
    BasePresenter<CategoriesView, CategoriesInteractor>(interactor), CategoriesPresenter,
    CategoriesInteractorOutput {

    private val faqUrl = "https://help.sample-vendor.example/knowledge/shop_app/"

    override fun createSearchList() {
        return
    }

    /**
     * Both the search list and the category tree are built from the same response. On error each
     * is reset to empty before the error is handled, so the view is cleared rather than left
     * waiting.
     */
    override fun getAllGoods() {
        interactor.requestSearchList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    receiveSearchList(emptyList())
                    receiveData(CategoryData())
                    ErrorHandler().handle(it)
                },
                onNext = {
                    val search = mapperDto.createSearchList(it)
                    val data = mapperDto.mapCategory(it)
                    receiveSearchList(search)
                    receiveData(data)
                }
            )
    }

    override fun requestData() {
        view?.showProgressBar()
        // The !! throws if the view or its sellerId is null, so this must be called only once the
        // view is attached and has a seller id.
        interactor.requestGoods(view?.sellerId!!)
    }

    /**
     * Sends the same mapped category both to the view's buffer and to its visible list; nothing
     * happens when the view holds no category.
     */
    override fun initFromCategory() {
        view?.category?.let {
            view?.setBufferData(
                mapper.map(it)
            )
            view?.showData(
                mapper.map(it)
            )
        }
    }

    /**
     * Any exception from mapping or from the view calls is printed and not rethrown.
     */
    override fun displayExistingCategory(categoryData: CategoryData) {
        try {
            view?.category = categoryData
            view?.showData(
                mapper.map(categoryData)
            )
            view?.saveSearchList(mapper.mapSearchListFromCategory(categoryData))
            view?.hideProgressBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun receiveData(category: CategoryData) {
        try {
            // Only the first category received is stored in the shared MainCategoriesData, so
            // later narrowed categories do not replace that root.
            if (MainCategoriesData.data == null) {
                MainCategoriesData.data = category
            }
            // The category is stored on the view first because initFromCategory reads it back from
            // there.
            view?.category = category
            if (view?.category == null) {
                view?.showData(
                    mapper.map(category)
                )
            } else {
                initFromCategory()
            }
            view?.hideProgressBar()
        } catch (e: Exception) {
            e.printStackTrace()
            // The progress bar is hidden on failure too, so a mapping error does not leave it
            // visible.
            view?.hideProgressBar()
        }
    }

    override fun receiveSearchList(list: List<ProductData>) {
        // The flat product list is wrapped in a synthetic CategoryData titled "search" with no
        // children, which productClicked later searches by id.
        view?.saveCategoryForSearch(
            CategoryData(
                "search",
                emptyList(),
                list,
                ""
            )
        )
        view?.saveSearchList(mapper.mapSearchList(list))
    }

    /**
     * Children are matched by title against the clicked item's text. The first match is opened,
     * and a tap with no matching child does nothing.
     */
    override fun categoryClicked(item: CategoryItem) {
        view?.category?.let { category ->
            category.childCategories?.firstOrNull {
                item.title == it.category
            }?.let { data ->
                router.openNextCategory(
                    data,
                    view?.sellerId!!,
                    view?.appointmentId ?: ""
                )
            }
        }
    }

    /**
     * The saved search category takes precedence over the current one, so products tapped in
     * search results are looked up there. Membership products open their own screen only when
     * Settings.SEPARATE_MEMBERSHIP_PRODUCT_DETAIL_SCREEN is set.
     */
    override fun productClicked(item: ProductItem) {
        (view?.categoryForSearch ?: view?.category)?.let { category ->
            category.products?.firstOrNull {
                item.id == it.id
            }?.let { data ->
                if (data.isMembership && Settings.SEPARATE_MEMBERSHIP_PRODUCT_DETAIL_SCREEN) {
                    router.openMembershipDescription(
                        data,
                        view?.sellerId!!
                    )
                } else {
                    router.openProduct(
                        data,
                        view?.sellerId!!,
                        view?.appointmentId ?: ""
                    )
                }
            }
        }
    }

    override fun openChat() {
        router.openChat()
    }

    override fun openFaq() {
        view?.openUrlExternal(faqUrl)
    }

    override fun getBanners() {
        // A null cache means banners were never loaded. After a failed load, bannerEmpty stores an
        // empty list, so later calls pass that list to initBanners and report no banners again
        // without refetching.
        if (storage.servicesScreenBannersList == null) {
            interactor.getBanners()
                .subscribeBy(
                    onError = {
                        ErrorHandler().handle(it)
                        bannerEmpty()
                    },
                    onNext = {
                        initBanners(it)
                    }
                )
        } else {
            initBanners(storage.servicesScreenBannersList!!)
        }
    }

    /**
     * A non-empty list is cached before it is shown. For example, one banner with a blank URL is
     * reported as empty, one with a URL goes to bannerReceived, and three banners become three
     * center-cropped slides.
     */
    private fun initBanners(banners: List<BannerData>) {
        if (banners.isNotEmpty()) {
            storage.servicesScreenBannersList = banners.toMutableList()


            if (banners.size == 1) {
                if (banners[0].bannerUrl.trim().isNotEmpty()) {
                    view?.bannerReceived(banners[0])
                } else {
                    bannerEmpty()
                }
            } else if (banners.size > 1) {
                val slides = arrayListOf<SlideModel>()

                for (b in banners) {
                    slides.add(
                        SlideModel(
                            b.bannerUrl,
                            ScaleTypes.CENTER_CROP
                        )
                    )
                }

                view?.bannersReceived(slides)
            }
        } else {
            bannerEmpty()
        }
    }

    /**
     * Caching an empty list rather than null marks the banners as loaded, which stops getBanners
     * from fetching again.
     */
    private fun bannerEmpty() {
        storage.servicesScreenBannersList = arrayListOf()
        view?.bannersEmpty()
    }

    override fun bannerClicked(banner: BannerData) {
        findRedirect(banner)
    }

    /**
     * The position indexes the cached list, so it must match the slides built in initBanners; an
     * index past the end throws.
     */
    override fun bannerClicked(position: Int) {
        storage.servicesScreenBannersList?.let {
            findRedirect(it[position])
        }
    }

    /**
     * Redirects are tried in this order: coach, then service, then in-app screen, then redirect
     * URL. For example, a banner with an unknown trainerId but a known serviceId opens the service
     * pull-up, while a screenId of 0 or SideMenuSettings.SHOP falls through to the URL.
     */
    private fun findRedirect(banner: BannerData) {
        val coach = if (banner.trainerId.isNotEmpty())
            storage.teamList.firstOrNull { it.coachId == banner.trainerId } else null

        val service = if (banner.serviceId.isNotEmpty())
            storage.servicesList.firstOrNull { it.id == banner.serviceId } else null

        if (coach != null) {
            router.openCoachScreen(coach)
        } else if (service != null) {
            router.openServicePullup(service)
        } else if (banner.screenId != 0 && banner.screenId != SideMenuSettings.SHOP) {
            router.showScreen(banner.screenId)
        } else {
            view?.openUrl(banner.redirectUrl)
        }
    }
}
