/*
 * Writes a HistoryVisitItem's date and time into two separate text views, copying each value as it
 * is with no formatting here. The views are found once at construction and reused on every bind.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.history.visits.mapper.HistoryVisitItem

class ComponentHistoryVisitItemBindingImpl(component: DataBindingComponent?, root: View) : ItemBinding<HistoryVisitItem>(component, root) {
    private val date: TextView = root.findViewById(R.id.history_visit_date)
    private val time: TextView = root.findViewById(R.id.history_visit_time)

    override fun bind(item: HistoryVisitItem) {
        date.text = item.date
        time.text = item.time
    }
}
