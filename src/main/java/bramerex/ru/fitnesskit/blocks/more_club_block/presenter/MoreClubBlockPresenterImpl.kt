/*
 * Finds the club in FkClub.clubs by id and hands it to the view; an unknown id or a null list
 * passes null.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block.presenter

import bramerex.ru.fitnesskit.base.BasePresenter2
import bramerex.ru.fitnesskit.blocks.more_club_block.view.MoreClubBlockView
import bramerex.ru.fitnesskit.fk_club.FkClub

class MoreClubBlockPresenterImpl(view: MoreClubBlockView) : BasePresenter2<MoreClubBlockView>(view), MoreClubBlockPresenter {
    override fun getSelectedClubData(clubId: Int) {
        view?.updateClubBlock(FkClub.clubs?.firstOrNull { it.id == clubId })
    }
}
