/*
 * A divider row's start margin, weight and alpha, which default to 0, 1 and 0.5.
 */
package bramerex.ru.fitnesskit.design_system.items

import bramerex.ru.fitnesskit.base.BaseItem

class DividerItem(val marginStart: Int = 0, val weight: Float = 1f, val alpha: Float = 0.5f) : BaseItem()
