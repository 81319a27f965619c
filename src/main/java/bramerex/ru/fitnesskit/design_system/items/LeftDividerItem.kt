package bramerex.ru.fitnesskit.design_system.items

import bramerex.ru.fitnesskit.base.BaseItem

/** A list row that is a line indented from the left. */
class LeftDividerItem : BaseItem()
