/*
 * This block shows the free time slots as a list, or a no-slots message when the list is empty,
 * and forwards a tapped slot to its presenter. The layout is inflated on the first use of binding.
 * The presenter is created only in initialize. Detaching the view tells the presenter to drop its
 * storage listener.
 */
package bramerex.ru.fitnesskit.blocks.busy_times_picker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.BaseBlock
import bramerex.ru.fitnesskit.blocks.busy_times_picker.assembler.BusyTimesBlockAssembler
import bramerex.ru.fitnesskit.blocks.busy_times_picker.model.entity.BusyTime
import bramerex.ru.fitnesskit.blocks.busy_times_picker.presenter.BusyTimePresenter
import bramerex.ru.fitnesskit.databinding.TimePickerScreenNewBinding
import bramerex.ru.fitnesskit.modules.team.personal_appointment.PersonalAppointmentSettings

class TimePickerViewNew @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseBlock(context, attrs), BusyTimesView, TimePickerViewAdapter.OnTimeItemSelectedListener {

    private lateinit var presenter: BusyTimePresenter
    /**
     * Inflation attaches the layout to this view; the first access happens in init, so the views
     * exist before any slots are set.
     */
    val binding: TimePickerScreenNewBinding by lazy {
        TimePickerScreenNewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val adapter = TimePickerViewAdapter(this)

    init {
        binding.timePickerScreenRv.adapter = adapter
        // This starts the adapter empty without touching visibility, so which widget shows at
        // first comes from the layout.
        adapter.setNewAvailableSlots(emptyList())
    }

    override fun setAvailableSlots(busyTimes: List<BusyTime>) {

        binding.noSlotsText.text = FitnessKitApp.appContext.getText(R.string.no_available_slots_text)
        // The list and the text always have opposite visibility: with 3 slots the list shows and
        // the text hides, and with 0 slots only the text shows.
        binding.timePickerScreenRv.visibility = if (busyTimes.isNotEmpty()) View.VISIBLE else View.GONE
        binding.noSlotsText.visibility = if (busyTimes.isNotEmpty()) View.GONE else View.VISIBLE
        adapter.setNewAvailableSlots(busyTimes)
    }

    override fun onItemSelected(timeText: String) {
        // Presenter is lateinit, so initialize must run before a selection or a detach, since both
        // call it.
        presenter.onItemSelected(timeText)
    }

    override fun initialize(item: BaseItem) {
        val timeStep = PersonalAppointmentSettings.TIMESTEP
        // The time step is converted to Int before it is passed to the assembler.
        presenter = BusyTimesBlockAssembler().assemble(this, timeStep.toInt())
        isFinishedLoading = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.viewDetached()
    }
}
