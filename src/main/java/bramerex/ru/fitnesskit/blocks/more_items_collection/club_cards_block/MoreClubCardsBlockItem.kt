/*
 * Data-free item standing for the club cards block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.more_items_collection.club_cards_block

import bramerex.ru.fitnesskit.base.BaseItem

class MoreClubCardsBlockItem : BaseItem()
