/*
 * Drives the busy times block; viewDetached is for when its view goes away.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter

interface BusyTimePresenter {
    fun updateBusyTimes()
    fun onItemSelected(time: String)
    fun viewDetached()
}
