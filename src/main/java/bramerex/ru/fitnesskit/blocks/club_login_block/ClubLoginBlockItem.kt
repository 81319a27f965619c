/*
 * Data-free item standing for the club login block in a block list.
 */
package bramerex.ru.fitnesskit.blocks.club_login_block

import bramerex.ru.fitnesskit.base.BaseItem

class ClubLoginBlockItem : BaseItem()
