/*
 * Shows the clients recorded on one lesson in the day schedule's layout. newInstance packs the
 * lesson and its count of free places into the arguments. requestData reads them back, writes the
 * header, and asks the lesson description interactor for the clients recorded on that appointment
 * and date. Each emission replaces the list with one tappable row per client. A failure goes to
 * the error handler and the common error message.
 */
package bramerex.ru.fitnesskit.modules.schedule.lesson_description.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.interactor.LessonDescriptionInteractorImpl
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.entity.TimeTableLessonData
import bramerex.ru.fitnesskit.modules.schedule.timetable.view.addRow
import bramerex.ru.fitnesskit.screens.client_community_screen.view.ClientDescriptionScreen
import io.reactivex.rxkotlin.subscribeBy

/** The clients recorded on a lesson; a client opens their community profile. */
class LessonClientsFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.schedule_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.lesson_clients_title))
        showToolbarBackButton(true)
        // The layout is the same one the day schedule uses, so its day arrows and filter button
        // are hidden here.
        view.findViewById<View>(R.id.schedule_prev).visibility = View.GONE
        view.findViewById<View>(R.id.schedule_next).visibility = View.GONE
        view.findViewById<View>(R.id.schedule_filter).visibility = View.GONE
    }

    override fun requestData() {
        // Only newInstance puts the lesson into the arguments, so a fragment built any other way
        // throws on this non-null assertion.
        val lesson = requireArguments().getParcelable<TimeTableLessonData>(LESSON)!!
        requireView().findViewById<TextView>(R.id.schedule_title).text =
            getString(R.string.lesson_clients_header, lesson.name, requireArguments().getInt(FREE_PLACES))
        val list = requireView().findViewById<LinearLayout>(R.id.schedule_list)
        // The date passed is dateFormatted, the raw date string copied from the server's lesson
        // record, not the parsed Date.
        LessonDescriptionInteractorImpl(DB.instance).getRecordedClients(lesson.appointmentId, lesson.dateFormatted).subscribeBy(
            onNext = {
                list.removeAllViews()
                it.clients.forEach { client ->
                    list.addRow(listOfNotNull(client.name, client.lastName).joinToString(" ")) {
                        fragmentNavigator.changeFragment(ClientDescriptionScreen.newInstance(client))
                    }
                }
            },
            onError = {
                ErrorHandler().handle(it)
                showCommonErrorMessage()
            })
    }

    companion object {
        private const val LESSON = "LESSON"
        private const val FREE_PLACES = "FREE_PLACES"

        fun newInstance(lesson: TimeTableLessonData, freePlaces: Int) = LessonClientsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(LESSON, lesson)
                putInt(FREE_PLACES, freePlaces)
            }
        }
    }
}
