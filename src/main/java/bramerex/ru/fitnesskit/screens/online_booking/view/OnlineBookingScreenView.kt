/*
 * Errors the online booking presenter can show for missing choices.
 */
package bramerex.ru.fitnesskit.screens.online_booking.view

import bramerex.ru.fitnesskit.base.BaseView

interface OnlineBookingScreenView : BaseView {
    fun showServiceNotSelectedError()
    fun showDateNotSelectedError()
}
