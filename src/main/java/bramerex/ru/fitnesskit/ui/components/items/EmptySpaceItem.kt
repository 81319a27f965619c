package bramerex.ru.fitnesskit.ui.components.items

/** A list row of blank space, its height in dp. */
class EmptySpaceItem(val height: Int = 16)
