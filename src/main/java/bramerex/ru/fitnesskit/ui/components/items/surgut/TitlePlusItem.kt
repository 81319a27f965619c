package bramerex.ru.fitnesskit.ui.components.items.surgut

/** A list section's title with a plus to add to the section. */
open class TitlePlusItem(val title: String)
