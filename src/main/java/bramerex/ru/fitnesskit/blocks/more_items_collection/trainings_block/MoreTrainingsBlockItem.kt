/*
 * A BaseItem subclass that adds no state and overrides nothing.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.trainings_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreTrainingsBlockItem : BaseItem()
