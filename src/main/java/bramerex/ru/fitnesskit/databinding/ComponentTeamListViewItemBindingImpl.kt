/*
 * Fills a coach row from CoachData: the full name in one text view, and the position, with the
 * rating when there is one, in the other.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.team.team.presenter.CoachData

class ComponentTeamListViewItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<CoachData>(component, root) {
    private val name: TextView = root.findViewById(R.id.team_coach_name)
    private val position: TextView = root.findViewById(R.id.team_coach_position)

    override fun bind(item: CoachData) {
        // trim removes the joining space when one part is empty, so an empty last name leaves no
        // trailing blank.
        name.text = "${item.name} ${item.lastName}".trim()
        // The rating is added after a middle dot only when non-empty: position "Coach" with rating
        // "4.8" gives "Coach · 4.8".
        position.text = if (item.rating.isEmpty()) item.position else "${item.position} · ${item.rating}"
    }
}
