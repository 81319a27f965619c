/*
 * Declares a BaseItem subtype with no fields or behaviour of its own.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.services_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreServicesCollectionBlockItem : BaseItem()
