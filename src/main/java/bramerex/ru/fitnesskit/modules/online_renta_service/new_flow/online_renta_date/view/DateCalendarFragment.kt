/*
 * Shows a CalendarView for choosing a rental date, starting from the date the presenter has
 * stored. During view setup the fragment records the current moment as the earliest selectable
 * date. It then asks the presenter for the stored date. The presenter answers through
 * receivedStorageDate, which sets up the calendar and installs the click listener. A picked date
 * is formatted twice, once for display and once for JSON, and both strings go to
 * presenter.dateClicked.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view

import android.os.Bundle
import android.view.View
import android.widget.CalendarView

import java.util.Calendar

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.DateCalendarAssembler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.presenter.DateCalendarPresenter
import bramerex.ru.fitnesskit.util.DateFormatter
import bramerex.ru.fitnesskit.util.DateFormatterJson

class DateCalendarFragment : BaseFragment<DateCalendarPresenter>(), DateCalendarView {

    private lateinit var calendarDate: Calendar
    private lateinit var minClickableDate: Calendar

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        // Assigned before asking the presenter, because receivedStorageDate reads it for minDate
        // and an unassigned lateinit throws.
        minClickableDate = Calendar.getInstance()
        presenter.storageDate()
    }

    override fun getLayoutResource(): Int {
        return R.layout.date_calendar_fragment
    }

    override fun initPresenter() {
        DateCalendarAssembler().assemble(this)
    }

    override fun receivedStorageDate(receivedDate: String) {
        // Defaults to now, so a blank stored string or a failed parse leaves the calendar on
        // today.
        calendarDate = Calendar.getInstance()

        if (receivedDate.trim().isNotEmpty()) {
            try {
                // The !! turns a null parse result into an exception, which is caught and handled
                // below like any other parse failure.
                calendarDate.time = DateFormatter.parse(receivedDate)!!
            } catch (e: Exception) {
                ErrorHandler().handle(e)
            }
        }

        val calendarView = requireView().findViewById<CalendarView>(R.id.calendar_view)

        calendarView.date = calendarDate.timeInMillis
        // The widget keeps days before this moment from being selected.
        calendarView.minDate = minClickableDate.timeInMillis
        calendarView.setWeekDayTextAppearance(R.style.CalendarWeekTextAppearance)
        calendarView.dateTextAppearance = R.style.CalendarDayTextAppearance

        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            //Пользователь не может нажать на дату в прошлом
            if (dayOfMonth >= minClickableDate.time.day && month >= minClickableDate.time.month
                || year > minClickableDate.time.year
            ) {

                val calendar = Calendar.getInstance()
                // set(year, month, day) changes only the date fields, so the hour and minute stay
                // those of the current moment. The month arrives zero-based from CalendarView and
                // is passed straight through.
                calendar.set(year, month, dayOfMonth)

                val jsonDate = DateFormatterJson.format(calendar.time)
                val displayDate = DateFormatter.format(calendar.time)

                // Gives the presenter both forms of the date, the display string and the JSON
                // string.
                presenter.dateClicked(displayDate, jsonDate)
            }
        }
    }
}
