/*
 * Declares a BaseItem subtype with no fields, methods or overrides.
 */
package bramerex.ru.fitnesskit.blocks.now_in_club_block.view

import bramerex.ru.fitnesskit.base.BaseItem

class MoreNowInClubBlockItem : BaseItem()
