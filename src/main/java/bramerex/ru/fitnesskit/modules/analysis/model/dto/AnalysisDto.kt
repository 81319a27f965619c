/*
 * An analysis as the backend sends it; the title and url may be null.
 */
package bramerex.ru.fitnesskit.modules.analysis.model.dto

data class AnalysisDto(
    val title: String?,
    val url: String?
)
