/*
 * A list row that is blank space of the given height.
 */
package bramerex.ru.fitnesskit.design_system.items

import bramerex.ru.fitnesskit.base.BaseItem

class SpaceItem(val height: Int) : BaseItem()
