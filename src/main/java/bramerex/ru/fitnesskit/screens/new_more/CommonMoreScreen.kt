/*
 * A More screen that holds only the services collection block under the More tab title. The shared
 * AnyScreen setup runs first, then the title is set and the single block is laid out.
 */
package bramerex.ru.fitnesskit.screens.new_more

import android.os.Bundle
import android.view.View
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.blocks.more_items_collection.services_block.MoreServicesCollectionBlockItem
import bramerex.ru.fitnesskit.screens.any_screen.AnyScreen

/** The common More tab: the sections past the tab bar. */
class CommonMoreScreen : AnyScreen<Unit>() {
    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        setToolbarTitle(getString(R.string.more_tab_title))
        setupScreen(listOf(MoreServicesCollectionBlockItem()))
    }
}
