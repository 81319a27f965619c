/*
 * Carries out the team screen's navigation through the fragment navigator of the BaseView it is
 * built with. A coach's page goes through changeFragment, a product is shown in a pull-up, and
 * other screens are reached by id.
 */
package bramerex.ru.fitnesskit.modules.team.team.router

import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.goods.product_description.view.GoodsProductFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

class TeamRouterImpl(private val view: BaseView) : TeamRouter {
    override fun showCoach(coach: CoachData) = view.fragmentNavigator.changeFragment(CoachFragment.newInstance(coach))

    override fun openChat() = view.fragmentNavigator.openChatRooms("")

    override fun openServicePullup(product: ProductData) = view.fragmentNavigator.showInPullUp(GoodsProductFragment.newInstance(product, ""))

    override fun showScreen(screenId: Int) = view.fragmentNavigator.navigate(screenId)
}
