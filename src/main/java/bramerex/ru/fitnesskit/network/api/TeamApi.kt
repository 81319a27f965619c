/*
 * Retrofit endpoints for a club's team and banners. EmployeesInteractorImpl uses getEmployees and
 * getBanner, passing the selected club's id.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto.BannersDto
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.dto.BannersResponseDto
import bramerex.ru.fitnesskit.modules.team.team.model.dto.CoachDto
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface TeamApi {
    @GET("api/team")
    fun getTeam(@Query("clubId") clubId: Int): Observable<List<CoachDto>>

    @GET("api/banners")
    fun getBanner(@Query("clubId") clubId: Int, @Query("screen") screen: String): Observable<BannersResponseDto>

    @GET("api/employees")
    fun getEmployees(@Query("clubId") clubId: Int, @Query("department") department: String): Observable<List<CoachDto>>

    /**
     * This uses the singular path, separate from getBanner, and answers with its own DTO.
     */
    @GET("api/banner")
    fun getBannerOld(@Query("clubId") clubId: Int): Observable<BannersDto>
}
