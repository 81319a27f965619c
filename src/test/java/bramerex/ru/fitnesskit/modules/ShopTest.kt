/*
 * Tests the shop's category screens against a StubBackend started fresh for each test. They cover
 * the category list, search, opening a category, product details and the checkout handoff, grid
 * image visibility, a club with no goods, and the mapper that flattens a category tree for search.
 * openShop stores two clubs, selects one in both DB and FkClub, builds the activity and navigates
 * to SHOP. Later checks call idle() inside waitUntil, so each poll advances the looper 600 ms
 * before titles() reads row titles from the fragment now in content_frame.
 */
package bramerex.ru.fitnesskit.modules

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.dto.CategoryDto
import bramerex.ru.fitnesskit.modules.goods.categories_v2.model.mapper.CategoriesDtoMapper
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.MainCategoriesData
import bramerex.ru.fitnesskit.modules.goods.goods.GoodsSettings
import bramerex.ru.fitnesskit.modules.goods.goods.model.dto.ProductDto
import bramerex.ru.fitnesskit.modules.goods.product_description.view.GoodsProductFragment
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.ui.SearchView
import bramerex.ru.fitnesskit.util.BalanceFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ShopTest {
    /**
     * Assigned in setUp before every test and stopped in tearDown after it. Each test talks to its
     * own backend instance.
     */
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        // MainCategoriesData.data lives outside any one activity, so it is set back to null before
        // each test. This way a test never starts with categories left over from the previous one.
        MainCategoriesData.data = null
    }

    @After
    fun tearDown() = backend.stop()

    private fun openShop(club: Int): BottomNavigationBarActivity {
        // Both clubs are persisted, and the chosen id is passed here and also set on
        // FkClub.selectedClubId. openShop(1) reaches the club with goods; openShop(2) reaches the
        // club whose shop shows product_not_found_string.
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), club)
        FkClub.selectedClubId = club
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.navigate(SideMenuSettings.SHOP)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    private fun titles(activity: BottomNavigationBarActivity): List<String> {
        // Reads the RecyclerView inside the fragment currently in content_frame rather than the
        // first coachRecyclerView anywhere in the window. After opening a category, the titles
        // therefore come from the shown screen.
        val list = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView()
            .findViewById<RecyclerView>(R.id.coachRecyclerView)
        // Only laid-out children are read, so the result reflects rows on screen. Every row must
        // carry a services_title view, or reading its text throws.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.services_title).text.toString() }
    }

    @Test
    fun shopListsCategoriesOpensOneAndSearchFindsAProduct() {
        val activity = openShop(1)
        TestBackend.waitUntil { idle(); titles(activity).isNotEmpty() }
        // The shop root shows the two categories in the order the backend returns them.
        assertEquals(listOf("Абонементы", "Персональные тренировки"), titles(activity))
        TestBackend.waitUntil { idle(); activity.findViewById<View>(R.id.singleBanner).visibility == View.VISIBLE }

        val search = activity.findViewById<SearchView>(R.id.searchView)
        search.editor.requestFocus()
        idle()
        // Focusing the empty search field swaps the list to 3 items, one more than the two
        // category rows shown before.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.coachRecyclerView).adapter!!.itemCount)
        search.editor.setText("бассейн")
        // A query with no match must show the text_error view.
        TestBackend.waitUntil { idle(); activity.findViewById<View>(R.id.text_error)?.isShown == true }
        // top() returns a view's y position on screen. The assertion needs the error's container
        // to start at or below the search bar's bottom edge: with the bar at y 100 and 48 px tall,
        // the container must start at 148 or lower.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        assertTrue(top(activity.findViewById<View>(R.id.text_error).parent as View) >= top(search) + search.height)
        search.editor.setText("год")
        // A query that matches exactly one product narrows the list to that product's row.
        TestBackend.waitUntil { idle(); titles(activity) == listOf("Абонемент на год") }

        search.editor.setText("")
        // Clearing the query and navigating to SHOP again brings back the two category rows the
        // next steps click into.
        activity.navigator.navigate(SideMenuSettings.SHOP)
        TestBackend.waitUntil { idle(); titles(activity).size == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.coachRecyclerView)
        // The first row is "Абонементы"; clicking it replaces the list with that category's two
        // products.
        list.getChildAt(0).performClick()
        idle()
        assertEquals(listOf("Абонемент на месяц", "Абонемент на год"), titles(activity))
        val top = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!.requireView()
            .findViewById<RecyclerView>(R.id.coachRecyclerView)
        // The price appears with a space as the thousands separator and the ruble sign, so 3500
        // shows as "3 500 ₽".
        assertEquals("3 500 ₽", top.getChildAt(0).findViewById<TextView>(R.id.services_price).text.toString())
        top.getChildAt(1).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is GoodsProductFragment)
        // The description must contain the price on its own line, with newlines on both sides.
        assertTrue(activity.findViewById<TextView>(R.id.service_description_text).text.contains("\n30 000 ₽\n"))
        activity.findViewById<View>(R.id.service_description_buy).performClick()
        idle()
        val checkout = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as PrePaymentFragment2
        // Checkout receives the clicked product's name and id. "p-2" is the second product of the
        // category opened above.
        assertEquals(listOf("Абонемент на год", "p-2"), checkout.getPrePaymentData()!!.run { listOf(itemName, serviceId) })
    }

    @Test
    fun gridRowsReboundForItemsWithoutAnImageHideTheImage() {
        // USE_GRID is a shared setting, so the finally block sets it back to false whatever the
        // test's outcome. Later tests then get the list layout.
        GoodsSettings.USE_GRID = true
        try {
            val activity = openShop(1)
            TestBackend.waitUntil { idle(); titles(activity).isNotEmpty() }
            val shop = activity.supportFragmentManager.findFragmentById(R.id.content_frame) as CategoriesFragment
            val list = activity.findViewById<RecyclerView>(R.id.coachRecyclerView)
            fun images() = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.ivFkClubItem).visibility }
            // Calling showData directly rebinds the same grid rows. With image URLs present, both
            // the category and the product image are VISIBLE.
            shop.showData(listOf(CategoryItem("Абонементы", "https://img.example/a.png"), ProductItem("p-1", "Абонемент", "1 ₽", "https://img.example/p.png")))
            idle()
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), images())
            // The same two items with empty image strings must turn both images GONE. A row bound
            // earlier with an image must not keep it visible.
            shop.showData(listOf(CategoryItem("Абонементы", ""), ProductItem("p-1", "Абонемент", "1 ₽", "")))
            idle()
            assertEquals(listOf(View.GONE, View.GONE), images())
        } finally {
            GoodsSettings.USE_GRID = false
        }
    }

    @Test
    fun clubWithoutGoodsShowsNothingFound() {
        val activity = openShop(2)
        TestBackend.waitUntil { idle(); activity.findViewById<TextView>(R.id.text_error)?.text == activity.getString(R.string.product_not_found_string) }
    }

    @Test
    fun searchListHoldsEveryProductOfTheTreeOnce() {
        // Builds a product whose id and name are both the given string, with every other field
        // null.
        fun product(id: String) = ProductDto(id, id, null, null, null, null, null, null, null, null, null, null, null, null)
        // Tree shape: root holds product "0" and children "a" and "b". "a" holds products "1" and
        // "2"; "b" holds child "c", which holds "2" and "3". Product "2" therefore appears twice.
        val tree = CategoryDto("root", null, listOf(
            CategoryDto("a", null, null, listOf(product("1"), product("2"))),
            CategoryDto("b", null, listOf(CategoryDto("c", null, null, listOf(product("2"), product("3")))), null)
        ), listOf(product("0")))
        val mapper = CategoriesDtoMapper(BalanceFormatter())
        // The search list puts the root's own product first, then the tree's products in order,
        // with the duplicate "2" kept once: 0, 1, 2, 3.
        assertEquals(listOf("0", "1", "2", "3"), mapper.createSearchList(tree).map { it.id })
        // mapCategory keeps nesting: the root's direct children stay "a" and "b", and "c" stays
        // under "b".
        assertEquals(listOf("a", "b"), mapper.mapCategory(tree).childCategories.map { it.category })
        assertEquals("c", mapper.mapCategory(tree).childCategories[1].childCategories[0].category)
    }
}
