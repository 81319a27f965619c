/*
 * Data sources for the banner block: the club's team, its goods catalogue, its banners for a
 * screen, and a single banner from an older request, each as an Observable.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.interactor

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import io.reactivex.Observable

interface MoreBannerBlockInteractor {
    fun getTeam(): Observable<List<CoachData>>
    fun getAllGoods(): Observable<CategoryDto>
    fun getClubBanners(): Observable<List<BannerData>>
    fun getClubBannerOld(): Observable<BannerData>
}
