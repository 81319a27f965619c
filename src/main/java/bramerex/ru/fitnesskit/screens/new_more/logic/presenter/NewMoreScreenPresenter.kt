/*
 * The More screen's presenter: the two block lists and the account data load, which can be forced.
 */
package bramerex.ru.fitnesskit.screens.new_more.logic.presenter

import bramerex.ru.fitnesskit.base.BaseItem

interface NewMoreScreenPresenter {
    fun getAuthItems(): List<BaseItem>
    fun getLogoutItems(): List<BaseItem>
    fun getAccountData(doUpdateAccountData: Boolean)
}
