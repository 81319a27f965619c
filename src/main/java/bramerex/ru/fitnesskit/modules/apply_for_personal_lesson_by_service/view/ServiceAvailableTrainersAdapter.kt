/*
 * Lists trainers, each row holding a nested list of that trainer's free times, and keeps one
 * chosen trainer and time for the whole list. Every row's slots adapter reports taps back here
 * through onClick. onClick records the pair and rebinds the previously chosen row when the trainer
 * changes.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity

/** The trainers free for the service, each with its free times by part of the day; the last time tapped is the chosen one. */
class ServiceAvailableTrainersAdapter(private val context: Context) :
    RecyclerView.Adapter<ServiceAvailableTrainersAdapter.TrainerViewHolder>(), AvailableTimeSlotsAdapter.AvailableTimeSlotsClickListener {

    private val employees = mutableListOf<ServiceAvailableEmployeeEntity>()
    /**
     * An empty string means no trainer is chosen; it is set only by onClick and reset by
     * setEmployees.
     */
    var selectedEmployeeId = ""
        private set
    /**
     * Empty until a time is tapped, and always changed together with selectedEmployeeId.
     */
    var clickedTime = ""
        private set

    /**
     * Replaces every row and clears the choice, so the chosen id and time never point into an
     * earlier list.
     */
    fun setEmployees(employees: List<ServiceAvailableEmployeeEntity>) {
        this.employees.clear()
        this.employees.addAll(employees)
        selectedEmployeeId = ""
        clickedTime = ""
        notifyDataSetChanged()
    }

    override fun onClick(employeeId: String, time: String) {
        // This is read before selectedEmployeeId changes, because afterwards it would find the new
        // trainer. With trainers A and B and A chosen, tapping a time of B gives previous 0, so
        // row 0 is rebound. Tapping another time of A rebinds nothing.
        val previous = employees.indexOfFirst { it.employeeId == selectedEmployeeId }
        selectedEmployeeId = employeeId
        clickedTime = time
        // Rebinding the trainer chosen before clears its selection, so only one time is marked.
        if (previous >= 0 && employees[previous].employeeId != employeeId) notifyItemChanged(previous)
    }

    override fun getItemCount() = employees.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TrainerViewHolder(LayoutInflater.from(context).inflate(R.layout.available_trainer_item, parent, false))

    override fun onBindViewHolder(holder: TrainerViewHolder, position: Int) = holder.bind(employees[position])

    inner class TrainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // Each holder owns one slots adapter, kept across recycling and refilled in bind.
        private val slots = AvailableTimeSlotsAdapter(this@ServiceAvailableTrainersAdapter)

        init {
            view.findViewById<RecyclerView>(R.id.available_trainer_slots).apply {
                // Times scroll horizontally inside each trainer row.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = slots
            }
            // The part-of-day listeners are set once per holder, not on every bind, and only pass
            // the choice to this row's slots adapter.
            view.findViewById<View>(R.id.available_trainer_morning).setOnClickListener { slots.dayTimeClicked(AvailableTimeSlotsAdapter.DayTime.MORNING_TIME) }
            view.findViewById<View>(R.id.available_trainer_day).setOnClickListener { slots.dayTimeClicked(AvailableTimeSlotsAdapter.DayTime.DAY_TIME) }
            view.findViewById<View>(R.id.available_trainer_evening).setOnClickListener { slots.dayTimeClicked(AvailableTimeSlotsAdapter.DayTime.EVENING) }
        }

        fun bind(employee: ServiceAvailableEmployeeEntity) {
            itemView.findViewById<TextView>(R.id.available_trainer_name).text = employee.employeeName
            // A recycled holder may now show a different trainer, so the slots adapter gets this
            // row's trainer and is fully redrawn.
            slots.setNewEmployee(employee)
            slots.notifyDataSetChanged()
        }
    }
}
