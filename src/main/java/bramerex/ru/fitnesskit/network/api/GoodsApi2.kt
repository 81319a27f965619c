/*
 * A Retrofit endpoint for a club's goods, answered as a single CategoryDto.
 */
package bramerex.ru.fitnesskit.network.api

import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GoodsApi2 {
    @GET("api/goods")
    fun getProducts(@Query("clubId") clubId: Int): Observable<CategoryDto>
}
