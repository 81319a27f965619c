/*
 * Lists one trainer's free time slots for a chosen part of the day and reports a tapped slot to a
 * listener. setNewEmployee sorts the employee's slots into morning, day and evening lists by their
 * dayTime text and shows the morning list first. dayTimeClicked then swaps in another group. The
 * shown list and selectedPosition are shared state: bind gives the selected row a wider stroke,
 * and both switching calls reset the selection. setNewEmployee must run before any row is tapped,
 * because the click handler reads the employee it stores.
 */
package bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.databinding.TimePickerViewItemGreyBinding
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.ServiceAvailableEmployeeEntity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.entity.TrainerAvailableSlotsEntity

class AvailableTimeSlotsAdapter(private val listener: AvailableTimeSlotsClickListener) :
    RecyclerView.Adapter<AvailableTimeSlotsAdapter.ViewHolder>() {

    companion object {

        private const val SELECTED_ITEM_STROKE = 2
        private const val UNSELECTED_ITEM_STROKE = 0

        private const val NOT_SELECTED = -1

        private const val MORNING = "morning"
        private const val DAY = "day"
        private const val EVENING = "evening"
    }

    enum class DayTime {
        MORNING_TIME, DAY_TIME, EVENING
    }

    /**
     * Only setNewEmployee assigns this, so reading it before that call throws.
     */
    private lateinit var _employee: ServiceAvailableEmployeeEntity
    /**
     * A value of -1 matches no row position, so bind gives every row the unselected stroke.
     */
    private var selectedPosition: Int = NOT_SELECTED

    private val morningTimes: MutableList<TrainerAvailableSlotsEntity> = arrayListOf()
    private val dayTimes: MutableList<TrainerAvailableSlotsEntity> = arrayListOf()
    private val eveningTimes: MutableList<TrainerAvailableSlotsEntity> = arrayListOf()

    /**
     * Assigning a new list redraws every row through this setter, but clear and addAll change the
     * list in place and do not run it.
     */
    private var showingTimesSorted: MutableList<TrainerAvailableSlotsEntity> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TimePickerViewItemGreyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * A tap reports the employee id and slot start time, then rebinds the old and new rows so only
     * the new one keeps the wide stroke. For example, moving from row 2 to row 5 rebinds rows 2
     * and 5.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(showingTimesSorted[position].startTime, position)
        holder.itemView.setOnClickListener {
            val oldPosition = selectedPosition
            selectedPosition = position
            listener.onClick(_employee.employeeId, showingTimesSorted[position].startTime)
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return showingTimesSorted.size
    }

    inner class ViewHolder(val binding: TimePickerViewItemGreyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(timeText: String, position: Int) {
            binding.timePickerItemText.text = timeText
            if (position == selectedPosition) {
                binding.timePickerRootCardItem.strokeWidth = SELECTED_ITEM_STROKE
            } else {
                binding.timePickerRootCardItem.strokeWidth = UNSELECTED_ITEM_STROKE
            }
        }
    }

    fun setNewEmployee(employee: ServiceAvailableEmployeeEntity) {
        // The selection is reset because the old positions referred to the previous employee's
        // slots.
        selectedPosition = NOT_SELECTED

        _employee = employee

        morningTimes.clear()
        dayTimes.clear()
        eveningTimes.clear()
        showingTimesSorted.clear()

        // Slots that are neither morning nor day go to the evening group
        employee.availableSlots.forEach {
            // Matching uses exact strings, so a slot whose dayTime is "morning" joins
            // morningTimes.
            when (it.dayTime) {
                MORNING -> {
                    morningTimes.add(it)
                }
                DAY -> {
                    dayTimes.add(it)
                }
                else -> {
                    eveningTimes.add(it)
                }
            }
        }

        // After an employee switch, the morning group is the one shown.
        showingTimesSorted.addAll(morningTimes)
    }

    fun dayTimeClicked(dayTime: DayTime) {
        showingTimesSorted.clear()
        // The selection is cleared because the same positions now point at different slots.
        selectedPosition = NOT_SELECTED
        when (dayTime) {
            DayTime.MORNING_TIME -> {
                showingTimesSorted.addAll(morningTimes)
            }
            DayTime.DAY_TIME -> {
                showingTimesSorted.addAll(dayTimes)
            }
            DayTime.EVENING -> {
                showingTimesSorted.addAll(eveningTimes)
            }
        }
        // This call is needed explicitly because the in-place list changes above bypass the
        // showingTimesSorted setter.
        notifyDataSetChanged()
    }

    /**
     * The adapter's owner implements this to learn which employee and start time were tapped.
     */
    interface AvailableTimeSlotsClickListener {
        fun onClick(employeeId: String, time: String)
    }
}
