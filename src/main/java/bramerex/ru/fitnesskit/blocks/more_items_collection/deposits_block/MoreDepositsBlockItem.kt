/*
 * Data-free item standing for the deposits block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.deposits_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreDepositsBlockItem : BaseItem()
