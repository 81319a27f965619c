package bramerex.ru.fitnesskit.screens.new_more.select_club_screen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.screens.new_more.select_club_screen.SelectClubDismissCallback

/** The club picker: the picked club becomes the selected one. */
class SelectClubScreen : Fragment() {
    var onDismissListener: SelectClubDismissCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.select_club_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clubs = FkClub.clubs ?: emptyList()
        view.findViewById<ListView>(R.id.select_club_list).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, clubs.map { it.name ?: "" })
            setOnItemClickListener { _, _, position, _ ->
                FkClub.selectedClubId = clubs[position].id
                DB.instance.persistClubs(clubs.map { Club(it.id, it.name ?: "") }, clubs[position].id)
                onDismissListener?.onClubChecked()
            }
        }
    }
}
