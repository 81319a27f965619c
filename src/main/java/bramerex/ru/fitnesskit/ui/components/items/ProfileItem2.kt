package bramerex.ru.fitnesskit.ui.components.items

/** A list row with the client's photo, name and a subtitle. */
class ProfileItem2(val name: String, val subtitle: String, val imageUrl: String?)
