/*
 * Declares the two refresh callbacks of the notifications screen's view.
 */
package bramerex.ru.fitnesskit.modules.messages.view

import bramerex.ru.fitnesskit.base.BaseView

interface NotificationsView : BaseView {
    fun updateView()
    fun updateMoreScreen()
}
