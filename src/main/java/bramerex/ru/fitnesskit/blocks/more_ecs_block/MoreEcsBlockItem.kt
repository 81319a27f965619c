/*
 * Data-free item standing for the Ecs block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_ecs_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreEcsBlockItem : BaseItem()
