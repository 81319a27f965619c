/*
 * Wires a team screen to its presenter by setting the fragment's presenter property. The presenter
 * gets a new employees interactor with its mappers, a UI mapper, and a router on the same
 * fragment. It also gets the one shared BannersStorage, so banners and team lists already loaded
 * are reused. It has to run before the fragment uses its presenter.
 */
package bramerex.ru.fitnesskit.modules.team.team.assembler

import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractorImpl
import bramerex.ru.fitnesskit.modules.team.team.model.mapper.EmployeesMapperImpl
import bramerex.ru.fitnesskit.modules.team.team.presenter.TeamPresenterImpl
import bramerex.ru.fitnesskit.modules.team.team.presenter.TeamUIMapper
import bramerex.ru.fitnesskit.modules.team.team.router.TeamRouterImpl
import bramerex.ru.fitnesskit.modules.team.team.view.TeamFragment

class TeamAssembler {
    fun assemble(view: TeamFragment) {
        view.presenter = TeamPresenterImpl(view, EmployeesInteractorImpl(EmployeesMapperImpl(), BannerMapperImpl()), TeamUIMapper(),
            TeamRouterImpl(view), BannersStorage.getInstance())
    }
}
