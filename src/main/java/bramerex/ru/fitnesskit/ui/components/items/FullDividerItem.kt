package bramerex.ru.fitnesskit.ui.components.items

/** A list row that is a line across the whole width. */
class FullDividerItem
