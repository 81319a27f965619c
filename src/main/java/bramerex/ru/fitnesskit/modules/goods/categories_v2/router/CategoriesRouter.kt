/*
 * Places a category screen can navigate to: a deeper category, a product or membership card, the
 * chat, a coach's screen, a product in a pull-up, or any screen by id. Seller and appointment ids
 * are passed along where the call takes them.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.router

import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

interface CategoriesRouter {
    fun openNextCategory(category: CategoryData, sellerId: String, appointmentId: String)
    fun openMembershipDescription(product: ProductData, sellerId: String)
    fun openProduct(product: ProductData, sellerId: String, appointmentId: String)
    fun openChat()
    fun openCoachScreen(coach: CoachData)
    fun openServicePullup(product: ProductData)
    fun showScreen(screenId: Int)
}
