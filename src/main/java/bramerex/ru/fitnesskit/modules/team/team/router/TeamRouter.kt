/*
 * Lists the ways out of the team screen: a coach's page, chat rooms, a product's pull-up, or a
 * screen chosen by id.
 */
package bramerex.ru.fitnesskit.modules.team.team.router

import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

interface TeamRouter {
    fun showCoach(coach: CoachData)
    fun openChat()
    fun openServicePullup(product: ProductData)
    fun showScreen(screenId: Int)
}
