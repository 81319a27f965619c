/*
 * Runs the start screen of a rental. Two buttons show the room and date held in the shared flow
 * storage and open their pickers, and a third button opens the free times once both are set. The
 * room list is fetched separately and kept in this fragment to hand to the room picker. There is
 * no presenter, and the choices live only in the storage singleton.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.view

import android.view.View
import android.widget.Button
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.OnlineRentAvailableTimeSlotsFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.interactor.OnlineRentaMainInteractorImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view.DateCalendarFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view.RoomFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

/** A new rental: the room and the date chosen so far, and the search for free times. */
class OnlineRentaMainFragment : BaseFragment<Unit>() {
    private val storage = OnlineRentaFlowStorageImpl.instance
    /**
     * Kept in the fragment rather than in the storage, and handed to the room picker as its top
     * level.
     */
    private var rooms: List<RentaRoom> = emptyList()

    override fun getLayoutResource() = R.layout.online_renta_main_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.rent_create))
        view.findViewById<Button>(R.id.renta_room_button).apply {
            text = storage.room?.roomTitle ?: getString(R.string.rent_choose_room)
            // Enabled once the club's rooms have come.
            isEnabled = rooms.isNotEmpty()
            setOnClickListener { fragmentNavigator.changeFragment(RoomFragment.newInstance(rooms, getString(R.string.rent_choose_room))) }
        }
        view.findViewById<Button>(R.id.renta_date_button).apply {
            // Shows the display date, while the find button checks the request-form jsonDate.
            text = storage.date.ifEmpty { getString(R.string.rent_choose_date) }
            setOnClickListener { fragmentNavigator.changeFragment(DateCalendarFragment()) }
        }
        view.findViewById<View>(R.id.renta_find_button).setOnClickListener {
            // Checks room and jsonDate, not roomId or date, before opening the search for free
            // times.
            if (storage.room == null || storage.jsonDate.isEmpty()) showToast(getString(R.string.rent_choose_room_and_date))
            else fragmentNavigator.changeFragment(OnlineRentAvailableTimeSlotsFragment())
        }
    }

    override fun requestData() {
        // The view may be gone when the response arrives, so the button is reached through safe
        // calls, while the rooms are kept in either case.
        OnlineRentaMainInteractorImpl().getRooms().observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { ErrorHandler().handle(it) }, onNext = {
                rooms = it
                view?.findViewById<View>(R.id.renta_room_button)?.isEnabled = it.isNotEmpty()
            })
    }
}
