/*
 * Shows one day of lessons: the title holds the date, and the list holds the lessons that pass
 * ScheduleFilterStorage. One Calendar, day, is shared by the arrows, the filter button and every
 * request. changeDay shifts it, redraws the title, clears the list and starts a new request after
 * disposing the previous one. A late answer for an earlier day therefore cannot land in the list.
 * newInstance sets an optional service id and name.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.view.LessonDescriptionFragment2
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.ScheduleFilterStorage
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.view.ScheduleFilterFragment
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.interactor.ScheduleInteractor
import bramerex.ru.fitnesskit.util.DayLongMonthAndYearFormatter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

/** The club's lessons of a day that match the filter, a day back or forward by the arrows; a lesson opens its screen. */
class ScheduleFragment : BaseFragment<Unit>() {
    /**
     * Starts at the current moment, time of day included; only whole days are added later.
     */
    private val day = Calendar.getInstance()
    private var request: Disposable? = null

    override fun getLayoutResource() = R.layout.schedule_fragment

    override fun initViews(view: View) {
        setToolbarTitle(arguments?.getString(SERVICE_NAME) ?: getString(R.string.schedule_title))
        view.findViewById<View>(R.id.schedule_prev).setOnClickListener { changeDay(-1) }
        view.findViewById<View>(R.id.schedule_next).setOnClickListener { changeDay(1) }
        view.findViewById<View>(R.id.schedule_filter).setOnClickListener {
            fragmentNavigator.changeFragment(ScheduleFilterFragment.newInstance(day.time, arguments?.getString(SERVICE_ID)))
        }
    }

    /**
     * A zero shift reloads the current day, so returning from the filter applies the new choice.
     */
    override fun requestData() = changeDay(0)

    private fun changeDay(days: Int) {
        // Calendar carries over months and years: January 31 plus one gives February 1.
        day.add(Calendar.DAY_OF_MONTH, days)
        requireView().findViewById<TextView>(R.id.schedule_title).text = DayLongMonthAndYearFormatter.format(day.time)
        // The list is emptied at once, so old rows never show under the new date.
        val list = requireView().findViewById<LinearLayout>(R.id.schedule_list).apply { removeAllViews() }
        // The earlier request is dropped before the new one starts, so only the newest day's
        // answer fills the list.
        request?.dispose()
        request = ScheduleInteractor().getLessons(day.time, arguments?.getString(SERVICE_ID)).subscribeBy(
            onNext = { loaded ->
                val lessons = loaded.filter(ScheduleFilterStorage::matches)
                if (lessons.isEmpty()) list.addRow(getString(R.string.schedule_no_lessons))
                lessons.forEach { lesson ->
                    list.addRow("${lesson.startTime}–${lesson.endTime}  ${lesson.name}\n${lesson.place}") {
                        fragmentNavigator.changeFragment(LessonDescriptionFragment2.newInstance(lesson))
                    }
                }
            },
            onError = {
                ErrorHandler().handle(it)
                showCommonErrorMessage()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a request still running, so its callback never fills a view that is gone.
        request?.dispose()
    }

    companion object {
        private const val SERVICE_ID = "SERVICE_ID"
        private const val SERVICE_NAME = "SERVICE_NAME"

        /** With a service, only its lessons, under its name. */
        fun newInstance(service: Service?) = ScheduleFragment().apply {
            arguments = Bundle().apply {
                // Without a service the bundle stays empty, giving the default title and all
                // services.
                service?.let {
                    putString(SERVICE_ID, it.id)
                    putString(SERVICE_NAME, it.name)
                }
            }
        }
    }
}
