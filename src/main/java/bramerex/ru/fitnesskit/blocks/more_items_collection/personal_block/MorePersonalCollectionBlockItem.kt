/*
 * Data-free item standing for the personal collection block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.personal_block

import bramerex.ru.fitnesskit.base.BaseItem

class MorePersonalCollectionBlockItem : BaseItem()
