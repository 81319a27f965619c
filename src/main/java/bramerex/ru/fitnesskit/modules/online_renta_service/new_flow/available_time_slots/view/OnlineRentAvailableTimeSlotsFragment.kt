/*
 * Shows the rooms available for rent and lets the user book a chosen time. Setup disables the
 * continue button, attaches the room list adapter and asks the presenter for slots. The presenter
 * answers through setAvailableTimeSLots, which fills the adapter and enables the button only when
 * rooms came back. A button tap sends the adapter's current time and room selection to
 * presenter.rentRoom. The outcome returns through rentRoomStatus, which opens a result screen in a
 * pull-up.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view

import android.os.Bundle
import android.view.View

import kotlinx.android.synthetic.main.online_renta_service.*

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.RentAvailableRoomAssembler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.presenter.OnlineRentAvailableTimeSlotsPresenter
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.time_slots_adapter.RentAvailableRoomsAdapter
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.result.FlowResultFragment

class OnlineRentAvailableTimeSlotsFragment :
        BaseFragment<OnlineRentAvailableTimeSlotsPresenter>(),
        OnlineRentAvailableTimeSlotsView {

    /**
     * Created lazily because requireContext() only works once the fragment is attached; the first
     * access is in initViewsKotlin.
     */
    private val adapter: RentAvailableRoomsAdapter by lazy {
        RentAvailableRoomsAdapter(requireContext())
    }

    override fun initViewsKotlin(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initViewsKotlin(view, savedInstanceState)

        continueBtn.text = getString(R.string.rent_room_btn_text)
        // Stays disabled until a non-empty slot list arrives, so a booking can't be sent before
        // anything is loaded.
        continueBtn.isEnabled = false

        onlineRentaRv.adapter = adapter
        presenter.getrentAvailableTimeSlots()

        continueBtn.setOnClickListener {
            // The adapter's selection is read at tap time, so whatever the user picked last is
            // what gets booked.
            presenter.rentRoom(adapter.clickedTime, adapter.selectedRoomId)
        }

    }

    override fun initPresenter() {
        RentAvailableRoomAssembler().assemble(this)
    }

    override fun getLayoutResource(): Int
            = R.layout.online_renta_service

    override fun setAvailableTimeSLots(slots: List<RentAvailableRoomEntity>) {
        if (slots.isNotEmpty()){
            continueBtn.isEnabled = true
        } else {
            continueBtn.isEnabled = false
        }
        // The title is the found text plus the room count, e.g. three rooms give the text followed
        // by " 3".
        setToolbarTitle(getString(R.string.found_text) + " " + slots.size)
        adapter.setNewRooms(slots)
    }

    override fun rentRoomStatus(message: String, isSuccessful: Boolean) {
        fragmentNavigator.showInPullUp(FlowResultFragment.newInstance(message, isSuccessful))
    }
}
