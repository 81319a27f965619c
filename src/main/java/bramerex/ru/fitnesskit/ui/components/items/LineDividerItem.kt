package bramerex.ru.fitnesskit.ui.components.items

/** A list row that is a thin line. */
class LineDividerItem
