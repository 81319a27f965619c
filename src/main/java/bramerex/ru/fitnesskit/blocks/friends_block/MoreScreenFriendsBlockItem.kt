/*
 * Data-free item standing for the friends block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.friends_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreScreenFriendsBlockItem : BaseItem()
