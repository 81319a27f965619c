/*
 * Builds one goods category screen and links its parts to the given fragment. The fragment calls
 * the presenter. The presenter reads through the interactor and moves between screens through the
 * router. The interactor sends results back to the presenter through interactorOutput.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2

import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.blocks.more_banner_block.model.mapper.BannerMapperImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.interactor.CategoriesInteractorImpl
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.mapper.CategoriesDtoMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoriesPresenterImpl
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoriesProductsMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.router.CategoriesRouterImpl
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.team.team.model.BannersStorage
import bramerex.ru.fitnesskit.util.BalanceFormatter

class CategoriesAssembler {
    fun assemble(view: CategoriesFragment, category: String) {
        // This one dto mapper is shared. The interactor uses it to turn server data into
        // CategoryData, and the presenter receives the same instance.
        val dtoMapper = CategoriesDtoMapper(BalanceFormatter())
        val interactor = CategoriesInteractorImpl(DB.instance, dtoMapper, category, BannerMapperImpl())
        val presenter = CategoriesPresenterImpl(
            interactor,
            CategoriesProductsMapper(BalanceFormatter()),
            dtoMapper,
            CategoriesRouterImpl(view),
            ResourcesProviderImpl(view.requireContext()),
            BannersStorage.getInstance()
        )
        // This is set after the presenter exists because the presenter takes the interactor in its
        // constructor, so the two end up referring to each other.
        interactor.interactorOutput = presenter
        presenter.setView(view)
        view.presenter = presenter
    }
}
