/*
 * Shows a club's data; null when no club matched the id.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block.view

import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData

interface MoreClubBlockView {
    fun updateClubBlock(clubData: ClubData?)
}
