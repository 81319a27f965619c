/*
 * Data-free item standing for the club block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block.view

import bramerex.ru.fitnesskit.base.BaseItem

class MoreClubBlockItem : BaseItem()
