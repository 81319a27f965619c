/*
 * Shows a Notification in a list row: its title, its date and an unread marker. The three views
 * are found once when the binding is built and are reused on every rebind.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.util.MonthNameAndDateFormatter
import bramerex.ru.fitnesskit.util.TimeFormatter

abstract class NotificationItemLayoutBinding(component: DataBindingComponent?, root: View) : ItemBinding<Notification>(component, root) {
    val title: TextView = root.findViewById(R.id.notification_item_title)
    val date: TextView = root.findViewById(R.id.notification_item_date)
    val unread: View = root.findViewById(R.id.notification_item_unread)

    override fun bind(item: Notification) {
        title.text = item.title
        // The date goes through two formatters joined by a space. A null date sets empty text,
        // which clears a recycled row's old value.
        date.text = item.date?.let { "${MonthNameAndDateFormatter.format(it)} ${TimeFormatter.format(it)}" } ?: ""
        // INVISIBLE keeps the marker's space in the layout when the notification is read.
        unread.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
    }
}
