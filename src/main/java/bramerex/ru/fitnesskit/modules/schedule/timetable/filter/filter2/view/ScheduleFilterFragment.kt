/*
 * Draws the schedule filter. Each heading has a title and a plus button that folds a column of
 * check boxes, and the signed-up box sits below. newInstance stores the date and an optional
 * service id; requestData passes them to the presenter, which answers through showHeading and
 * showSignedUp. Each box reports its heading and index back, so choices and ticked must be in the
 * same order. The clear control asks the presenter to reset and go back.
 */
package bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.ScheduleFilterPresenter
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.ScheduleFilterPresenterImpl
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.presenter.item.SignedUpTitleItem
import bramerex.ru.fitnesskit.modules.schedule.timetable.model.interactor.ScheduleInteractor
import bramerex.ru.fitnesskit.ui.components.items.surgut.TitlePlusItem
import java.util.Date

/** The schedule's filter: headings whose plus lists their choices to tick, the client's own lessons, and clearing. */
class ScheduleFilterFragment : BaseFragment<ScheduleFilterPresenter>(), ScheduleFilterView {
    override fun getLayoutResource() = R.layout.schedule_filter_fragment

    override fun initPresenter() {
        presenter = ScheduleFilterPresenterImpl(this, ScheduleInteractor(), requireContext())
    }

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.schedule_filter))
        showToolbarBackButton(true)
        view.findViewById<View>(R.id.schedule_filter_clear).setOnClickListener { presenter.clearClicked() }
    }

    /**
     * The date travels as epoch milliseconds; a missing service id reaches the presenter as null.
     */
    override fun requestData() = presenter.requestLessons(Date(requireArguments().getLong(DATE)), arguments?.getString(SERVICE_ID))

    /** The choices show from the plus, at once when one is ticked. */
    override fun showHeading(item: TitlePlusItem, choices: List<String>, ticked: List<Boolean>) {
        val list = requireView().findViewById<LinearLayout>(R.id.schedule_filter_list)
        // Inflating without attaching lets the heading take the list's layout params, and it is
        // added only after its boxes are filled.
        val heading = LayoutInflater.from(context).inflate(R.layout.schedule_filter_heading, list, false)
        val boxes = heading.findViewById<LinearLayout>(R.id.schedule_filter_heading_choices)
        heading.findViewById<TextView>(R.id.schedule_filter_heading_title).text = item.title
        heading.findViewById<View>(R.id.schedule_filter_heading_plus).apply {
            contentDescription = item.title
            // The plus toggles the group between shown and gone.
            setOnClickListener { boxes.visibility = if (boxes.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
        // Example: ticked [false, true] opens the group at once, so a choice made before stays in
        // view.
        if (true in ticked) boxes.visibility = View.VISIBLE
        choices.forEachIndexed { index, choice ->
            boxes.addView(CheckBox(context).apply {
                text = choice
                textSize = 16f
                setTextColor(Color.BLACK)
                // The state is set before the listener exists, so showing a saved tick does not
                // report a new one.
                isChecked = ticked[index]
                // Each box captures its own index, matching its place in choices.
                setOnCheckedChangeListener { _, checked -> presenter.choiceTicked(item, index, checked) }
            })
        }
        list.addView(heading)
    }

    override fun showSignedUp(item: SignedUpTitleItem, signedIn: Boolean) {
        requireView().findViewById<CheckBox>(R.id.schedule_filter_signed_up).apply {
            // Signed out, the label is wrapped in the sign-in string around the item's title.
            text = if (signedIn) item.title else getString(R.string.schedule_filter_sign_in, item.title)
            isChecked = item.isChecked
            // A click listener rather than a change listener, so setting isChecked above is not
            // reported; a click has already toggled the box, so isChecked holds the new state.
            setOnClickListener { presenter.signedUpClicked(isChecked) }
            // The box stays hidden until the presenter answers.
            visibility = View.VISIBLE
        }
    }

    companion object {
        private const val DATE = "DATE"
        private const val SERVICE_ID = "SERVICE_ID"

        /** The rooms and trainers of the schedule's lessons on the date, of the service when one is given. */
        fun newInstance(date: Date, serviceId: String?) = ScheduleFilterFragment().apply {
            arguments = Bundle().apply {
                // Bundles take no Date, so its epoch milliseconds are stored.
                putLong(DATE, date.time)
                putString(SERVICE_ID, serviceId)
            }
        }
    }
}
