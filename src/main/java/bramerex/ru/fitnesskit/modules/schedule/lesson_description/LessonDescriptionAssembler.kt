/*
 * Wires the lesson description screen: the interactor over the database, the presenter with a
 * coach interactor, router and resources, and the links between them.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor.LessonDescriptionInteractorImpl
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.presenter.LessonDescriptionPresenterImpl
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.router.LessonDescriptionRouterImpl
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.LessonDescriptionFragment2
import bramerex.ru.fitnesskit.modules.team.team.model.interactor.EmployeesInteractorImpl
import bramerex.ru.fitnesskit.modules.team.team.model.mapper.EmployeesMapperImpl

class LessonDescriptionAssembler {
    fun assemble(view: LessonDescriptionFragment2) {
        val interactor = LessonDescriptionInteractorImpl(DB.instance)
        // The router is given the fragment to reach its navigator; requireContext needs an
        // attached fragment.
        val presenter = LessonDescriptionPresenterImpl(interactor, EmployeesInteractorImpl(EmployeesMapperImpl(), BannerMapperImpl()),
            LessonDescriptionRouterImpl(view), ResourcesProviderImpl(view.requireContext()))
        // The interactor's request methods report through interactorOutput, so the presenter is
        // set here, closing the loop between the two.
        interactor.interactorOutput = presenter
        presenter.setView(view)
        view.presenter = presenter
    }
}
