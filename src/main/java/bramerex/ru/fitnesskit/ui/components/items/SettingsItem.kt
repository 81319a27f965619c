package bramerex.ru.fitnesskit.ui.components.items

/** A settings row with a title, a description and a switch. */
open class SettingsItem(val title: String, val description: String, var checked: Boolean)
