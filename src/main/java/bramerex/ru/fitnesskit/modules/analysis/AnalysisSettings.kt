/*
 * Editable texts for the analysis screen: a title, titles by language code, and the empty-list
 * text.
 */
package bramerex.ru.fitnesskit.modules.analysis

object AnalysisSettings {
    var TITLE = "Анализы"
    var TITLES_LIST = mapOf("ru" to "Анализы", "en" to "Analyses")
    var EMPTY_TEXT = "Результатов анализов пока нет"
}
