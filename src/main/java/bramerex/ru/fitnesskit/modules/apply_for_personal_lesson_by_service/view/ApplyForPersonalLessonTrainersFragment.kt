/*
 * Shows the trainers available for a service on a chosen date and passes the user's trainer and
 * time choice to a presenter. newInstance stores the Service and the date string in the arguments
 * bundle, and the view getters read them back, using an empty string when an id or the date is
 * missing. On view setup the trainers adapter is attached, employees are requested, a loading
 * screen is added and search text is forwarded to the presenter. The presenter answers with
 * showEmployees, showEmployeeNotFoundScreen or showTimeNotSelectedAlert.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.assembler.ApplyForPersonalLessonTrainersAssembler
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.presenter.ApplyForPersonalLessonTrainersPresenter
import bramerex.ru.fitnesskit.ui.DefaultButton
import bramerex.ru.fitnesskit.ui.SearchView
import bramerex.ru.fitnesskit.ui.TextChangeListener

class ApplyForPersonalLessonTrainersFragment :
    BaseFragment<ApplyForPersonalLessonTrainersPresenter>(), ApplyForPersonalLessonTrainersView {

    /**
     * Created lazily because requireContext only works once the fragment is attached, and this one
     * instance also supplies the selected employee and time when submit is tapped.
     */
    private val adapter: ServiceAvailableTrainersAdapter by lazy {
        ServiceAvailableTrainersAdapter(requireContext())
    }

    companion object {
        private const val SERVICE_ARG = "SERVICE_ARG"
        private const val DATE_ARG = "DATE_ARG"

        /**
         * The Service is stored as Serializable under SERVICE_ARG, so getService must read it back
         * with the same key and cast.
         */
        fun newInstance(service: Service, date: String): ApplyForPersonalLessonTrainersFragment {
            val fragment = ApplyForPersonalLessonTrainersFragment()
            val bundle = Bundle()
            bundle.putSerializable(SERVICE_ARG, service)
            bundle.putString(DATE_ARG, date)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        val assembler = ApplyForPersonalLessonTrainersAssembler()
        assembler.assemble(this)
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.available_trainers_rv).adapter = adapter
        presenter.requestEmployees()
        addLoadingScreen()
        // Every text change goes straight to the presenter's search, and this code does no
        // throttling.
        requireView().findViewById<SearchView>(R.id.employees_search_view).addTextChangeListener(object : TextChangeListener {
            override fun onTextChanged(text: String) {
                presenter.searchEmployee(text)
            }
        })
        // The adapter's current employee id and clicked time are read at the moment of the click,
        // and the presenter checks them, for example by showing the time-not-selected alert.
        requireView().findViewById<DefaultButton>(R.id.submitButton).setOnClickListener { presenter.submitClicked(adapter.selectedEmployeeId, adapter.clickedTime) }
    }

    override fun getLayoutResource(): Int {
        return R.layout.apply_for_personal_lesson_trainers_fragment
    }

    override fun showEmployees(employees: List<ServiceAvailableEmployeeEntity>) {
        // The title carries the count, so three employees give the found text followed by " 3".
        setToolbarTitle(getString(R.string.found_text) + " " + employees.size)
        removeErrorScreen()
        adapter.setEmployees(employees)
        checkScreen(employees)
    }

    /**
     * An empty list shows the error label and hides the submit button and the list, and a
     * non-empty list does the reverse, so the empty and filled states never appear together.
     */
    private fun checkScreen(employees: List<ServiceAvailableEmployeeEntity>) {
        requireView().findViewById<ConstraintLayout>(R.id.error_label_constraint).visibility = if (employees.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<DefaultButton>(R.id.submitButton).visibility = if (employees.isNotEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.available_trainers_rv).visibility = if (employees.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showEmployeeNotFoundScreen() {
        addErrorScreen(
            label = getString(R.string.service_employee_not_found_text),
            image = R.drawable.ic_avatar_placeholder,
            view = requireView().findViewById<RecyclerView>(R.id.available_trainers_rv)
        )
    }

    override fun getEmployeeId(): String {
        // A missing id becomes an empty string, so callers always get a non-null value.
        return getService().employeeId ?: ""
    }

    override fun getServiceId(): String {
        return getService().serviceId ?: ""
    }

    override fun getDuration(): Int {
        return getService().duration
    }

    override fun getDate(): String {
        // Falls back to an empty string when no arguments or no date were stored.
        return arguments?.getString(DATE_ARG) ?: ""
    }

    override fun showTimeNotSelectedAlert() {
        showDialog("", getString(R.string.personal_training_alert_message_fill_time))
    }

    private fun getService(): Service {
        // The cast is to a non-null Service, so every getter that uses it relies on newInstance
        // having stored one.
        return arguments?.getSerializable(SERVICE_ARG) as Service
    }

}
