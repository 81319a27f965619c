package bramerex.ru.fitnesskit.base

/** An item of a screen built from blocks (the More screen). */
open class BaseItem
