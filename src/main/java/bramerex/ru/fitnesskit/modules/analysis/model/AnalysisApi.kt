/*
 * A Retrofit endpoint that GETs the client's analyses as a list of AnalysisDto.
 */
package bramerex.ru.fitnesskit.modules.analysis.model

import bramerex.ru.fitnesskit.modules.analysis.model.dto.AnalysisDto
import io.reactivex.Observable
import retrofit2.http.GET

interface AnalysisApi {
    @GET("api/client/analyses")
    fun getAnalyses(): Observable<List<AnalysisDto>>
}
