/*
 * Called after the club picker stores the picked club, before it closes.
 */
package bramerex.ru.fitnesskit.screens.new_more.select_club_screen

interface SelectClubDismissCallback {
    fun onClubChecked()
}
