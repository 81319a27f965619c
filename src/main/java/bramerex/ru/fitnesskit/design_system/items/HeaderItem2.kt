/*
 * A list row that carries only a header title string.
 */
package bramerex.ru.fitnesskit.design_system.items

import bramerex.ru.fitnesskit.base.BaseItem

class HeaderItem2(val title: String) : BaseItem()
