/*
 * Loads the selected club's coaches and team-screen banners from the team API on the io scheduler
 * and maps them for the team screen. Each successful coach list is stored in a process-wide cache
 * per club and department. With CacheMode.WITH_BACKUP, a failed request answers with that stored
 * list instead of its error.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.interactor

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapper
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.team.team.model.mapper.EmployeesMapper
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.network.CacheMode
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EmployeesInteractorImpl(private val mapper: EmployeesMapper, private val bannerMapper: BannerMapper) : EmployeesInteractor {
    /**
     * Calls getEmployees with the defaults the interface declares for department and cache mode.
     */
    override fun getTeam(): Observable<List<CoachData>> = getEmployees()

    override fun getEmployees(department: String, cacheMode: CacheMode?): Observable<List<CoachData>> {
        val clubId = DB.instance.selectedClub.club.id
        val request = ServiceFactory.getTeamApiService().getEmployees(clubId, department).subscribeOn(Schedulers.io())
            .map { mapper.map(it) }
            .doOnNext { cache["$clubId/$department"] = it }
        // The fallback is read when the observable is built, not when it is subscribed. For club 7
        // and department "", the key is "7/".
        val kept = cache["$clubId/$department"]
        // onErrorReturnItem emits the stored list and completes instead of failing. A null mode or
        // no stored list lets the error through.
        return if (cacheMode == CacheMode.WITH_BACKUP && kept != null) request.onErrorReturnItem(kept) else request
    }

    override fun getBanners(): Observable<List<BannerData>> =
        ServiceFactory.getTeamApiService().getBanner(DB.instance.selectedClub.club.id, SCREEN).subscribeOn(Schedulers.io())
            .map { bannerMapper.mapBanners(it.banners ?: emptyList()) }

    companion object {
        private const val SCREEN = "team_screen"
        private val cache = HashMap<String, List<CoachData>>()
    }
}
