/*
 * Declares the reactive source of coach lists and banners that the team presenter subscribes to.
 */
package bramerex.ru.fitnesskit.modules.team.team.model.interactor

import io.reactivex.Observable
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.network.CacheMode

interface EmployeesInteractor {
    fun getTeam(): Observable<List<CoachData>>
    /**
     * Both parameters have defaults, so callers such as the presenter may pass only the
     * department.
     */
    fun getEmployees(department: String = "", cacheMode: CacheMode? = null): Observable<List<CoachData>>
    fun getBanners(): Observable<List<BannerData>>
}
