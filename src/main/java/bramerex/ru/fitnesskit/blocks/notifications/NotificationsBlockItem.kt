/*
 * An empty BaseItem subclass; nothing beyond its type is defined here.
 */
package bramerex.ru.fitnesskit.blocks.notifications

import bramerex.ru.fitnesskit.base.BaseItem

class NotificationsBlockItem : BaseItem()
