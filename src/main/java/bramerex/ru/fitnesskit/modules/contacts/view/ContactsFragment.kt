/*
 * Shows the current club's name and address under the contacts title; listOfNotNull drops a
 * missing one, so a club with only an address shows a single line.
 */
package bramerex.ru.fitnesskit.modules.contacts.view

import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.base.BaseFragment

/** The selected club's contacts. */
class ContactsFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.contacts_title))
        val club = ClubSettings.get()
        view.findViewById<TextView>(R.id.screen_text).text = listOfNotNull(club.name, club.address).joinToString("\n")
    }
}
