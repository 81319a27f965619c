/*
 * The account views take a full list of rows to show.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.view

import bramerex.ru.fitnesskit.base.BaseView

interface AccountView2 : BaseView {
    fun showItems(items: List<Any>)
}
