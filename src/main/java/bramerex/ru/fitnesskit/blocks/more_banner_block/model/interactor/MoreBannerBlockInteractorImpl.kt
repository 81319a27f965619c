/*
 * Each method reads the club selected in DB at call time and subscribes its request on the io
 * scheduler, so mapping also runs there. Results go out as entities, except goods, which stay a
 * CategoryDto.
 */
package bramerex.ru.fitnesskit.blocks.more_banner_block.model.interactor

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.entity.BannerData
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapper
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachDepartmentData
import bramerex.ru.fitnesskit.network.ServiceFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MoreBannerBlockInteractorImpl(private val mapper: BannerMapper) : MoreBannerBlockInteractor {
    override fun getTeam(): Observable<List<CoachData>> =
        ServiceFactory.getTeamApiService().getTeam(DB.instance.selectedClub.club.id).subscribeOn(Schedulers.io()).map { coaches ->
            coaches.map {
                // Every null coach field becomes an empty string, rating becomes its text or
                // empty, and missing departments become an empty list, so CoachData holds no
                // nulls.
                CoachData(it.employeeId ?: "", it.name ?: "", it.lastName ?: "", it.secondName ?: "", it.position ?: "",
                    it.phone ?: "", it.email ?: "", it.description ?: "", it.imageUrl ?: "", it.workingHours ?: "",
                    it.rating?.toString() ?: "", it.departments?.map { d -> CoachDepartmentData(d.name ?: "", d.position ?: "") } ?: emptyList())
            }
        }

    override fun getAllGoods(): Observable<CategoryDto> =
        ServiceFactory.getGoodsApiService2().getProducts(DB.instance.selectedClub.club.id).subscribeOn(Schedulers.io())

    /**
     * Asks only for banners of the screen named by SCREEN; a null banner list maps to an empty
     * list before reaching the mapper.
     */
    override fun getClubBanners(): Observable<List<BannerData>> =
        ServiceFactory.getTeamApiService().getBanner(DB.instance.selectedClub.club.id, SCREEN).subscribeOn(Schedulers.io())
            .map { mapper.mapBanners(it.banners ?: emptyList()) }

    /**
     * The single-banner request returns one DTO, mapped with BannerMapper.map.
     */
    override fun getClubBannerOld(): Observable<BannerData> =
        ServiceFactory.getTeamApiService().getBannerOld(DB.instance.selectedClub.club.id).subscribeOn(Schedulers.io()).map { mapper.map(it) }

    companion object {
        /**
         * Screen key sent with the banner request.
         */
        private const val SCREEN = "more_screen"
    }
}
