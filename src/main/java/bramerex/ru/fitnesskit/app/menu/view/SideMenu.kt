/*
 * Shows the sections as a list dialog built by initSideMenu. Before that, open and onBackPressed
 * do nothing.
 */
package bramerex.ru.fitnesskit.app.menu.view

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import bramerex.ru.fitnesskit.app.FragmentNavigator
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings

/** The sections menu of an activity without a tab bar. */
class SideMenu(private val appCompatActivity: AppCompatActivity, private val navigator: FragmentNavigator) {
    private var menu: AlertDialog? = null

    fun initSideMenu() {
        // A snapshot is taken here, so the tapped index always maps into the same list the titles
        // came from, even if SideMenuSettings.items is reassigned later.
        val items = SideMenuSettings.items
        menu = AlertDialog.Builder(appCompatActivity)
            .setItems(items.map { it.title }.toTypedArray()) { _, which -> navigator.navigate(items[which].type) }
            .create()
    }

    fun open() {
        menu?.show()
    }

    fun onBackPressed() {
        menu?.dismiss()
    }
}
