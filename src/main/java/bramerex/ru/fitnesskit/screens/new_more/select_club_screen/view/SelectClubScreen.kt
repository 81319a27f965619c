/*
 * Lists the known clubs and, on a tap, makes that club the selected one. It then saves the club
 * list along with the choice, notifies the listener and closes the enclosing dialog if there is
 * one. The rows come from SelectClubScreenMapper. Only its ClubItem entries are kept, so other
 * kinds of entries it makes don't appear.
 */
package bramerex.ru.fitnesskit.screens.new_more.select_club_screen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.base.ResourcesProviderImpl
import bramerex.ru.fitnesskit.databinding.SelectClubItemBindingImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubItem
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.SelectClubDismissCallback
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.mapper.SelectClubScreenMapper

/** The club picker, clubs grouped by city: the picked club becomes the selected one and a pull-up picker closes. */
class SelectClubScreen : Fragment() {
    /**
     * Set by whoever opens the picker; null means no one is told.
     */
    var onDismissListener: SelectClubDismissCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.select_club_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // No loaded clubs gives an empty list.
        val clubs = FkClub.clubs ?: emptyList()
        val items = SelectClubScreenMapper(ResourcesProviderImpl(requireContext())).map(clubs).filterIsInstance<ClubItem>()
        view.findViewById<ListView>(R.id.select_club_list).apply {
            adapter = object : ArrayAdapter<ClubItem>(requireContext(), R.layout.select_club_item, items) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    // A recycled row reuses the binding already attached to it; otherwise a new
                    // row is inflated.
                    val binding = convertView?.let { DataBindingUtil.getBinding<SelectClubItemBindingImpl>(it) }
                        ?: DataBindingUtil.inflate(layoutInflater, R.layout.select_club_item, parent, false)
                    binding.setVariable(BR.item, getItem(position))
                    // Applies the item at once, so the returned row already shows it.
                    binding.executePendingBindings()
                    return binding.root
                }
            }
            // position indexes items, the same list the adapter shows, so it finds the tapped
            // club.
            setOnItemClickListener { _, _, position, _ ->
                val id = items[position].id
                FkClub.selectedClubId = id
                // Saves every loaded club by id and name, with a missing name stored as empty,
                // together with the selected id.
                DB.instance.persistClubs(clubs.map { Club(it.id, it.name ?: "") }, id)
                // The listener runs before the dialog closes; dismissAllowingStateLoss closes it
                // even after the state was saved.
                onDismissListener?.onClubChecked()
                (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }
}
