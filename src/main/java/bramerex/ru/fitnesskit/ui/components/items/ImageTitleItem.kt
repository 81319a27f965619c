package bramerex.ru.fitnesskit.ui.components.items

/** A list row with a photo, a title and a subtitle. */
open class ImageTitleItem(val imageUrl: String?, val title: String, val subtitle: String)
