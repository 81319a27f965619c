/*
 * Builds the club block presenter around the given view; no interactor is involved, as the
 * presenter reads club data itself.
 */
package bramerex.ru.fitnesskit.blocks.more_club_block

import bramerex.ru.fitnesskit.blocks.more_club_block.presenter.MoreClubBlockPresenter
import bramerex.ru.fitnesskit.blocks.more_club_block.presenter.MoreClubBlockPresenterImpl
import bramerex.ru.fitnesskit.blocks.more_club_block.view.MoreClubBlockView

class MoreClubBlockAssembler {
    fun assemble(view: MoreClubBlockView): MoreClubBlockPresenter = MoreClubBlockPresenterImpl(view)
}
