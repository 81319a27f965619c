/*
 * A BaseItem subclass with no members, fields or overrides of its own.
 */
package bramerex.ru.fitnesskit.blocks.more_personal_manager_block.view

import bramerex.ru.fitnesskit.base.BaseItem

class MorePersonalManagerBlockItem : BaseItem()
