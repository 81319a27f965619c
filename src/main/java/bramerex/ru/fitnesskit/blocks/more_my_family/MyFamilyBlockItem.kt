/*
 * Declares an empty BaseItem subtype; its type alone distinguishes it.
 */
package bramerex.ru.fitnesskit.blocks.more_my_family

import bramerex.ru.fitnesskit.base.BaseItem

class MyFamilyBlockItem : BaseItem()
