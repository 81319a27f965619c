/*
 * Carries out the category screen's navigation through the fragment's navigator. A subcategory
 * opens as a new CategoriesFragment, and products open as GoodsProductFragment, either as a full
 * screen or in a pull-up.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.router

import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.CategoryData
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.goods.goods.model.entity.ProductData
import bramerex.ru.fitnesskit.modules.goods.product_description.view.GoodsProductFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

class CategoriesRouterImpl(private val view: CategoriesFragment) : CategoriesRouter {
    /**
     * A getter rather than a stored value, so the navigator is read from the fragment on each call
     * instead of when the router is built.
     */
    private val navigator get() = view.fragmentNavigator

    override fun openNextCategory(category: CategoryData, sellerId: String, appointmentId: String) =
        navigator.changeFragment(CategoriesFragment.newInstance(category, sellerId, appointmentId))

    override fun openMembershipDescription(product: ProductData, sellerId: String) =
        navigator.changeFragment(GoodsProductFragment.newInstance(product, sellerId))

    /**
     * Opens the same product card as openMembershipDescription and passes the seller id on to it.
     */
    override fun openProduct(product: ProductData, sellerId: String, appointmentId: String) =
        navigator.changeFragment(GoodsProductFragment.newInstance(product, sellerId))

    override fun openChat() = navigator.openChatRooms("")

    override fun openCoachScreen(coach: CoachData) = navigator.changeFragment(CoachFragment.newInstance(coach))

    /**
     * Shows the product card in a pull-up over the current screen instead of replacing that
     * screen.
     */
    override fun openServicePullup(product: ProductData) = navigator.showInPullUp(GoodsProductFragment.newInstance(product, ""))

    /**
     * The screen id is handed to the navigator unchanged.
     */
    override fun showScreen(screenId: Int) = navigator.navigate(screenId)
}
