/*
 * Shows one level of rentable rooms. The rooms and title arrive in the fragment arguments, the
 * presenter turns the rooms into rows, and a tap hands the room to the presenter. Create it
 * through newInstance, because initViews requires those arguments.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.view

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.main.model.entity.RentaRoom
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.RoomAssembler
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_rooms.presenter.RoomPresenter
import com.github.nitrico.lastadapter.LastAdapter

/** The rooms or zones to rent from; a tap chooses one or opens its zones. */
class RoomFragment : BaseFragment<RoomPresenter>(), RoomView {
    private val items = mutableListOf<Any>()

    override fun getLayoutResource() = R.layout.rooms_fragment

    override fun initPresenter() = RoomAssembler().assemble(this)

    @Suppress("UNCHECKED_CAST")
    override fun initViews(view: View) {
        setToolbarTitle(requireArguments().getString(TITLE))
        items.clear()
        // newInstance stores an ArrayList, which is what lets this cast hold; clearing first keeps
        // rows from doubling when initViews runs again.
        items.addAll(presenter.prepareList((requireArguments().getSerializable(ROOMS) as ArrayList<RentaRoom>)))
        LastAdapter(items, BR.item).map<RentaRoom, ViewDataBinding>(R.layout.room_list_item) {
            // The row's position is read at the moment of the tap, not when the row was bound.
            onClick { presenter.categoryTapped(items[it.adapterPosition] as RentaRoom) }
        }.into(view.findViewById<RecyclerView>(R.id.rooms_list))
    }

    companion object {
        private const val ROOMS = "ROOMS"
        private const val TITLE = "TITLE"

        fun newInstance(rooms: List<RentaRoom>, title: String) = RoomFragment().apply {
            arguments = Bundle().apply {
                // Copied into an ArrayList so the list is Serializable for the bundle.
                putSerializable(ROOMS, ArrayList(rooms))
                putString(TITLE, title)
            }
        }
    }
}
