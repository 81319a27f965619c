/*
 * Keeps a booking form's date in one of two storage singletons and mirrors it in a padded text
 * label. initialize picks the storage once from the item's sourceFragment. Reading and writing
 * both go through that one choice, so the label always reflects the storage it edits.
 */
package bramerex.ru.fitnesskit.blocks.select_date.view

import android.app.DatePickerDialog
import android.content.Context
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage
import bramerex.ru.fitnesskit.util.format
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** Shows the form's chosen date; a tap picks another in a calendar and keeps it in the form's storage. */
class SelectDateBlock(context: Context) : BaseBlock(context) {
    private val text = TextView(context).apply {
        setPadding(PADDING, PADDING, PADDING, PADDING)
        textSize = TEXT_SIZE
        setTextColor(context.getColor(R.color.black))
    }

    init {
        addView(text)
    }

    override fun initialize(item: BaseItem) {
        val dateItem = item as SelectDateItem
        val onlineBooking = dateItem.sourceFragment == SelectDateItem.ONLINE_BOOKING_SCREEN
        // Re-reads storage on each call, so the label and the dialog's start day follow the latest
        // stored date.
        fun chosen(): LocalDateTime? = if (onlineBooking) OnlineBookingScreenStorage.instance.date else ApplyForPersonalLessonScreenStorage.getInstance().date
        fun show() {
            text.text = chosen()?.format(DATE_PATTERN) ?: context.getString(R.string.booking_not_selected)
        }
        show()
        setOnClickListener {
            // With no stored date yet, the dialog opens on the item's date.
            val start = chosen() ?: dateItem.date
            // The picker's month is zero-based: choosing March yields 2, which becomes
            // LocalDate.of(year, 3, day) at midnight; start.monthValue - 1 converts the other way.
            DatePickerDialog(context, { _, year, month, day ->
                val date = LocalDate.of(year, month + 1, day).atStartOfDay()
                if (onlineBooking) OnlineBookingScreenStorage.instance.date = date else ApplyForPersonalLessonScreenStorage.getInstance().date = date
                show()
            }, start.year, start.monthValue - 1, start.dayOfMonth).apply {
                // Days before the item's date, converted to epoch millis in the device's zone,
                // cannot be picked.
                datePicker.minDate = dateItem.date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            }.show()
        }
        isFinishedLoading = true
    }

    private companion object {
        const val DATE_PATTERN = "d MMMM yyyy"
        const val PADDING = 48
        const val TEXT_SIZE = 16f
    }
}
