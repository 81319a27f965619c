package bramerex.ru.fitnesskit.app.menu.view

import androidx.lifecycle.Lifecycle
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FragmentNavigator
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.presenter.BottomNavigationBarPresenter
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The tab bar: the first Settings.TAB_BAR_ITEMS_COUNT sections, with the More tab at Settings.MORE_TAB_NUMBER. */
class BottomNavigationBar(private val activity: BottomNavigationBarActivity, navigator: FragmentNavigator) {
    val bottomNavigationBar: BottomNavigationView = activity.findViewById(R.id.bottomNavigationBar)
    val presenter = BottomNavigationBarPresenter(activity, navigator)

    fun initBottomNavigationBar() {
        // With these 8 items and 4 tabs: Messages, Team, Shop, Profile. Fewer items than the count
        // gives them all.
        val tabs = SideMenuSettings.items.take(Settings.TAB_BAR_ITEMS_COUNT).toMutableList()
        val moreType = if (Settings.MORE_TAB_TYPE == "common") SideMenuSettings.MORE_COMMON else SideMenuSettings.MORE
        // coerceIn keeps the index within 0..size, so MORE_TAB_NUMBER 4 with 4 tabs puts More
        // fifth, last.
        tabs.add(Settings.MORE_TAB_NUMBER.coerceIn(0, tabs.size), SideMenuSettings.MenuItem(moreType, activity.getString(R.string.more_tab_title)))
        // BottomNavigationView takes at most five items, so TAB_BAR_ITEMS_COUNT above 4 fails
        // here.
        tabs.forEachIndexed { index, item ->
            bottomNavigationBar.menu.add(0, item.type, index, item.title).setIcon(R.drawable.ic_tab)
        }
        bottomNavigationBar.setOnNavigationItemSelectedListener {
            // While it is created, the activity selects its first tab and opens that section itself.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) presenter.menuItemSelected(it.itemId)
            true
        }
    }

    /** A screen that hid the tab bar is left by back, so the bar shows again. */
    fun onBackPressed() {
        activity.showNavigationBar()
    }
}
