/*
 * RecyclerView adapter holding its own copy of the times and the position of the chosen one.
 * setNewAvailableSlots replaces both and redraws everything; a tap on a free item moves the
 * outline by redrawing the old and new positions, then reports the time to the listener.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime
import bramerex.ru.fitnesskit.databinding.TimePickerViewItemGreyBinding

/** The start times: busy ones are dimmed and take no tap, the tapped free one is outlined. */
class TimePickerViewAdapter(private val listener: OnTimeItemSelectedListener) : RecyclerView.Adapter<TimePickerViewAdapter.ViewHolder>() {
    private val slots = mutableListOf<BusyTime>()
    /**
     * NO_POSITION means no time is chosen.
     */
    private var selected = RecyclerView.NO_POSITION

    fun setNewAvailableSlots(slots: List<BusyTime>) {
        this.slots.clear()
        this.slots.addAll(slots)
        // The choice is cleared on new data, since the old position could point at another time or
        // past the end of the list.
        selected = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TimePickerViewItemGreyBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = slots[position]
        holder.binding.timePickerItemText.text = slot.time
        holder.binding.timePickerRootCardItem.strokeWidth = if (position == selected) SELECTED_STROKE else 0
        holder.itemView.alpha = if (slot.isBusy) BUSY_ALPHA else 1f
        // Busy items get a null listener, which also clears a listener left on a recycled holder
        // from a free item.
        holder.itemView.setOnClickListener(if (slot.isBusy) null else View.OnClickListener {
            val previous = selected
            // The position is read when tapped rather than at bind time, since bound positions can
            // go stale; with item 1 chosen, tapping item 3 redraws 1 then 3.
            selected = holder.bindingAdapterPosition
            if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
            notifyItemChanged(selected)
            listener.onItemSelected(slot.time)
        })
    }

    class ViewHolder(val binding: TimePickerViewItemGreyBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnTimeItemSelectedListener {
        fun onItemSelected(timeText: String)
    }

    private companion object {
        /**
         * Outline width for the chosen item; other items get 0.
         */
        const val SELECTED_STROKE = 2
        /**
         * Alpha for busy items; free items stay fully opaque.
         */
        const val BUSY_ALPHA = 0.3f
    }
}
