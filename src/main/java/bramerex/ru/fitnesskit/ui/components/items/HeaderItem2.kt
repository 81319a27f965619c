package bramerex.ru.fitnesskit.ui.components.items

/** A list row with a section title. */
class HeaderItem2(val title: String)
