/*
 * An analysis ready for the list: its title and a url that is not blank.
 */
package bramerex.ru.fitnesskit.modules.analysis.presenter

class AnalysisData(val title: String, val url: String)
