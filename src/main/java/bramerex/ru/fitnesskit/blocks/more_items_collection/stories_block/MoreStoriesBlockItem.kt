/*
 * Declares a memberless BaseItem subtype; only its class sets it apart.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.stories_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreStoriesBlockItem : BaseItem()
