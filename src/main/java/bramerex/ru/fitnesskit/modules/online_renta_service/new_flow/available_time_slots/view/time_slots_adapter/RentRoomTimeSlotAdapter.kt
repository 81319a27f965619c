/*
 * Lists one room's rentable time slots, split into morning, day and evening groups, and tracks
 * which slot is highlighted. setNewTimeSlots copies the room's three groups and shows morning
 * first. dayTimeClicked swaps which group is shown and redraws the list. Tapping a row records its
 * position, reports the room id and slot to the listener, and redraws the old and new rows so the
 * selected card gets the wider stroke. setNewTimeSlots must run before any row is tapped, because
 * clicks read the lateinit room.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.time_slots_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import bramerex.ru.fitnesskit.databinding.TimePickerViewItemGreyBinding
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity

class RentRoomTimeSlotAdapter(
    private val listener: RentRoomAvailableTimeSlotsClickListener
): RecyclerView.Adapter<RentRoomTimeSlotAdapter.RentRoomAvailableTimeSlotsViewHolder>() {

    companion object {
        private const val SELECTED_ITEM_STROKE = 2
        private const val UNSELECTED_ITEM_STROKE = 0
        private const val UNKNOWN = -1
    }

    enum class DayTime {
        MORNING_TIME, DAY_TIME, EVENING
    }

    interface RentRoomAvailableTimeSlotsClickListener {
        fun onClick(roomId: String?, timeSlot: RentAvailableTimeSlotEntity)
    }

    private lateinit var _room: RentAvailableRoomEntity
    /**
     * Holds UNKNOWN (-1) when no slot is highlighted. It is reset whenever the data or the shown
     * group changes, because a position only means something within the list being shown.
     */
    private var selectedPosition: Int = UNKNOWN
    private val morningTimes: MutableList<RentAvailableTimeSlotEntity> = mutableListOf()
    private val dayTimes: MutableList<RentAvailableTimeSlotEntity> = mutableListOf()
    private val eveningTimes: MutableList<RentAvailableTimeSlotEntity> = mutableListOf()
    /**
     * Points at one of the three group lists rather than a copy, so getItemCount and clicks follow
     * whichever group was picked last.
     */
    private var showingSlots: List<RentAvailableTimeSlotEntity> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentRoomAvailableTimeSlotsViewHolder {
        val binding =
            TimePickerViewItemGreyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return RentRoomAvailableTimeSlotsViewHolder(binding)
    }

    override fun getItemCount(): Int = showingSlots.size

    override fun onBindViewHolder(holder: RentRoomAvailableTimeSlotsViewHolder, position: Int) {
        holder.bind(showingSlots[position], position)
        // The listener uses the position captured at bind time to set the selection and pick the
        // slot.
        holder.itemView.setOnClickListener {
            val previousPosition = selectedPosition
            selectedPosition = position
            // A missing room or room id is reported as an empty string, not null.
            listener.onClick(_room.room?.roomId ?: "", showingSlots[position])
            // Both rows are rebound so the highlight moves. For example, tapping row 3 after row 1
            // redraws row 1 with stroke 0 and row 3 with stroke 2.
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    fun setNewTimeSlots(room: RentAvailableRoomEntity) {
        selectedPosition = UNKNOWN
        _room = room
        morningTimes.clear()
        dayTimes.clear()
        eveningTimes.clear()
        morningTimes.addAll(room.morningSlots)
        dayTimes.addAll(room.daySlots)
        eveningTimes.addAll(room.eveningSlots)
        // The morning group is shown by default after each new room.
        showingSlots = morningTimes
    }

    fun dayTimeClicked(dayTime: DayTime) {
        selectedPosition = UNKNOWN
        showingSlots = when(dayTime) {
            DayTime.MORNING_TIME -> morningTimes
            DayTime.DAY_TIME -> dayTimes
            DayTime.EVENING -> eveningTimes
        }

        notifyDataSetChanged()
    }

    inner class RentRoomAvailableTimeSlotsViewHolder(
        val binding: TimePickerViewItemGreyBinding
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(timeSlot: RentAvailableTimeSlotEntity, position: Int) {
            binding.run {
                timePickerItemText.text = timeSlot.shortTime
                // The highlight is chosen by comparing the bound position with the adapter's
                // selectedPosition, so only that one row gets the selected stroke.
                if (position == selectedPosition) {
                    timePickerRootCardItem.strokeWidth = SELECTED_ITEM_STROKE
                } else {
                    timePickerRootCardItem.strokeWidth = UNSELECTED_ITEM_STROKE
                }
            }
        }
    }
}
