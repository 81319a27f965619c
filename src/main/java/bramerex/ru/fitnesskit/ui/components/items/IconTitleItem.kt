package bramerex.ru.fitnesskit.ui.components.items

/** A list row with an icon, a title and, when [arrow], an arrow that shows it opens something. */
open class IconTitleItem(val icon: Int, var title: String, val arrow: Boolean = true)
