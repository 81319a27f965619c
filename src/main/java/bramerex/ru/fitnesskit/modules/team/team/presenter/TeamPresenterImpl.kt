/*
 * Drives the team screen. It loads coaches through the interactor and renders them through the UI
 * mapper. Banners are loaded once and cached in the shared BannersStorage. The latest coach list
 * is kept so that banner clicks can resolve a linked trainer. A banner click routes, in priority
 * order, to a coach, a stored service, a redirect URL or another screen.
 */
package bramerex.ru.fitnesskit.modules.team.team.presenter

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.models.SlideModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractor
import bramerex.ru.fitnesskit.modules.team.team.router.TeamRouter
import bramerex.ru.fitnesskit.modules.team.team.view.TeamView

open class TeamPresenterImpl(
        view: TeamView,
        private val interactor: EmployeesInteractor,
        private val mapper: TeamUIMapper,
        private val router: TeamRouter,
        private val storage: BannersStorage
) : BasePresenter2<TeamView>(view), TeamPresenter {

    /**
     * Holds a copy of the latest successful coach load, which findRedirect searches; until
     * requestCoaches emits, trainer banners cannot resolve to a coach.
     */
    private val team: MutableList<CoachData> = mutableListOf()

    override fun requestCoaches(department: String) {
        val observable = interactor.getEmployees(department)
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        // Results reach the view on the main thread. An error shows an empty list rather than
        // leaving the previous coaches on screen.
        observable.subscribeBy(
                onError = {
                    ErrorHandler().handle(it)
                    view?.showEmployees(emptyList())
                }, onNext = {
            team.clear()
            team.addAll(it)
            view?.saveCoaches(it)
            view?.showEmployees(mapper.map(it))
        })
    }

    override fun employeeClicked(item: CoachData) {
        router.showCoach(item)
    }

    override fun getMapperInstance(): TeamUIMapper {
        return mapper
    }

    override fun openChat() {
        router.openChat()
    }

    override fun openFaq() {
        view?.openUrlExternal("https://help.example/knowledge/trainers_app/")
    }

    override fun getBanners() {
        // Null means banners were never loaded. A failed or empty load stores an empty list, so
        // later calls skip the network, and initBanners then reports the banners as empty.
        if (storage.teamScreenBannersList == null) {
            val observable = interactor.getBanners().observeOn(AndroidSchedulers.mainThread())
            observable.subscribeBy(onError = {
                ErrorHandler().handle(it)
                bannerEmpty()
            },
                    onNext = {
                        initBanners(it)
                    })
        } else {
            initBanners(storage.teamScreenBannersList!!)
        }
    }

    private fun initBanners(banners: List<BannerData>) {
        if (banners.isNotEmpty()) {
            storage.teamScreenBannersList = banners.toMutableList()
            when {
                // A single banner is shown alone only if its URL is not blank; two or more go to a
                // slider, one center-cropped slide per banner, in order.
                banners.size == 1 -> if (banners[0].bannerUrl.trim().isNotEmpty()) view?.bannerReceived(banners[0]) else bannerEmpty()
                banners.size > 1 -> {
                    view?.bannersReceived(ArrayList<SlideModel>().apply {
                        banners.forEach {
                            add(SlideModel(it.bannerUrl, ScaleTypes.CENTER_CROP))
                        }
                    })
                }
            }
        } else bannerEmpty()
    }

    private fun bannerEmpty() {
        storage.teamScreenBannersList = mutableListOf()
        view?.bannersEmpty()
    }

    override fun bannerClicked(banner: BannerData) {
        findRedirect(banner)
    }

    /**
     * position indexes the cached list in slider order; nothing happens if no banners are stored.
     */
    override fun bannerClicked(position: Int) {
        storage.teamScreenBannersList?.let {
            findRedirect(it[position])
        }
    }

    private fun findRedirect(banner: BannerData) {
        // Example: a banner with both ids set opens the coach if that trainer is in the loaded
        // team, and otherwise the service; an empty id skips its lookup.
        val coach = if (banner.trainerId.isNotEmpty()) team.firstOrNull { it.coachId == banner.trainerId } else null
        val product = if (banner.serviceId.isNotEmpty()) storage.servicesList.firstOrNull { it.id == banner.serviceId } else null
        if (coach != null) {
            router.showCoach(coach)
        } else if (product != null) {
            router.openServicePullup(product)
        } else if (banner.screenId == 0 || banner.screenId == 2) {
            // Screen ids 0 and 2 fall back to the banner's redirect URL
            view?.openUrl(banner.redirectUrl)
        } else {
            router.showScreen(banner.screenId)
        }
    }
}
