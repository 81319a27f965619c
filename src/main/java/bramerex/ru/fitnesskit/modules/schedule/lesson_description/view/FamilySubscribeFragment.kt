/*
 * Makes its own LessonDescriptionInteractorImpl and calls only its Observable methods, so no
 * interactorOutput is set. Reuses the schedule layout with its navigation and filter controls
 * hidden and lists the family accounts as rows. A tap sends the enrolment, with a progress bar up
 * until the answer comes.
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
import io.reactivex.rxkotlin.subscribeBy

/** Enrols a member of the signed-in client's family on the lesson: the members are listed, a tap enrols one. */
class FamilySubscribeFragment : BaseFragment<Unit>() {
    private val interactor = LessonDescriptionInteractorImpl(DB.instance)
    /**
     * Read from the arguments on each access; the fragment must come from newInstance.
     */
    private val lesson get() = requireArguments().getParcelable<TimeTableLessonData>(LESSON)!!

    override fun getLayoutResource() = R.layout.schedule_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.family_subscribe_title))
        showToolbarBackButton(true)
        view.findViewById<View>(R.id.schedule_prev).visibility = View.GONE
        view.findViewById<View>(R.id.schedule_next).visibility = View.GONE
        view.findViewById<View>(R.id.schedule_filter).visibility = View.GONE
        // Title as "name, date time" from the lesson's formatted date and start time.
        view.findViewById<TextView>(R.id.schedule_title).text = "${lesson.name}, ${lesson.dateFormatted} ${lesson.startTime}"
    }

    override fun requestData() {
        // requireView needs the view to exist when requestData runs.
        val list = requireView().findViewById<LinearLayout>(R.id.schedule_list)
        // Results arrive on the main thread; each answer clears the rows first, so a repeated
        // request does not duplicate them. A missing crmId is sent as "".
        interactor.getUsers().subscribeBy(
            onNext = { users ->
                list.removeAllViews()
                users.forEach { user -> list.addRow(user.name ?: "") { subscribe(user.crmId ?: "", user.name ?: "") } }
            },
            onError = {
                ErrorHandler().handle(it)
                showCommonErrorMessage()
            })
    }

    /**
     * The progress bar is hidden on either outcome; success shows a dialog naming the member and
     * the lesson.
     */
    private fun subscribe(crmId: String, name: String) {
        showProgressBar()
        // A failure shows the server's refusal text when it is not empty, else the common error
        // message.
        interactor.subscribeMember(lesson.appointmentId, crmId).subscribeBy(
            onNext = {
                hideProgressBar()
                showDialog(message = getString(R.string.family_subscribe_success, name, lesson.name))
            },
            onError = { error ->
                hideProgressBar()
                LessonDescriptionInteractorImpl.messageOf(error).takeIf { it.isNotEmpty() }?.let { showDialog(message = it) } ?: showCommonErrorMessage()
            })
    }

    companion object {
        private const val LESSON = "LESSON"

        /**
         * Android restores Bundle arguments when it recreates the fragment, so the lesson
         * survives.
         */
        fun newInstance(lesson: TimeTableLessonData) = FamilySubscribeFragment().apply {
            arguments = Bundle().apply { putParcelable(LESSON, lesson) }
        }
    }
}
