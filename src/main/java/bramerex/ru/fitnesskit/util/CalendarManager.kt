/*
 * Builds an insert intent for the calendar app, turning the "HH:mm" times into epoch milliseconds
 * on the given day in the device's time zone.
 */
package bramerex.ru.fitnesskit.util

import android.content.Intent
import android.provider.CalendarContract
import java.util.Calendar
import java.util.Date

object CalendarManager {
    /** An intent that adds an event on the given day, from startTime to endTime ("HH:mm"). */
    fun createEvent(title: String, date: Date, startTime: String, endTime: String): Intent =
        Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeOf(date, startTime))
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, timeOf(date, endTime))

    private fun timeOf(date: Date, time: String): Long {
        // Only the first two parts count: "18:30" gives 18 and 30. Text without a colon throws on
        // destructuring, and non-digits throw NumberFormatException.
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        return Calendar.getInstance().apply {
            this.time = date
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
