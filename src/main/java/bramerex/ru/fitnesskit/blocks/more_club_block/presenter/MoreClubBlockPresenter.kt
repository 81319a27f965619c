/*
 * Looks up a club by id and passes it to the view.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block.presenter

interface MoreClubBlockPresenter {
    fun getSelectedClubData(clubId: Int)
}
