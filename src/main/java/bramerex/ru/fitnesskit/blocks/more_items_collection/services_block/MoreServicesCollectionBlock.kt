package bramerex.ru.fitnesskit.blocks.more_items_collection.services_block

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.blocks.BaseBlock

/** The app's sections past the tab bar, a row each; a row opens its section over More, so back returns to More. */
class MoreServicesCollectionBlock(context: Context) : BaseBlock(context) {
    init {
        val rows = LayoutInflater.from(context).inflate(R.layout.more_services_collection_block, this, true)
            .findViewById<LinearLayout>(R.id.sectionsList)
        // Skips the items the tab bar already shows; e.g. with 4 tab items and 7 menu items, 3
        // rows appear.
        SideMenuSettings.items.drop(Settings.TAB_BAR_ITEMS_COUNT).forEach { item ->
            rows.addView((LayoutInflater.from(context).inflate(R.layout.user_rent_service_row, rows, false) as TextView).apply {
                text = item.title
                setOnClickListener { getFragmentNavigatorInstance().navigate(item.type, overCurrent = true) }
            })
        }
        // Rows come from the local menu settings with nothing to fetch, so the block is ready at
        // once.
        isFinishedLoading = true
    }
}
