package bramerex.ru.fitnesskit.ui.components.items

/** A list row with the sign-out button. */
class ExitButtonItem
