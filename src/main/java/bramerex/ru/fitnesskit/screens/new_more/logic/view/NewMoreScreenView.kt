/*
 * The way the More screen's presenter hands over its block items.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.view

import bramerex.ru.fitnesskit.base.BaseItem

interface NewMoreScreenView {
    fun initItems(items: List<BaseItem>)
}
