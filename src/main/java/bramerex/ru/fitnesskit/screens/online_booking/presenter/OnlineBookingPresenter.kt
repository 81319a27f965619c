/*
 * The online booking's presenter, asked to show the available trainers.
 */
package bramerex.ru.fitnesskit.screens.online_booking.presenter

interface OnlineBookingPresenter {
    fun openAvailableTrainersFragment()
}
