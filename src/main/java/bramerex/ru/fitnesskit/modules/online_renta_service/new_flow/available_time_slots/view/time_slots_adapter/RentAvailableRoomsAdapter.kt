/*
 * Lists the found rooms. Each row holds a horizontal list of its slots and three buttons that
 * switch which part of the day is shown. Every row's slot adapter reports taps back to this
 * adapter. This adapter keeps a single selection for the whole list in clickedTime and
 * selectedRoomId, and it rebinds the row that was chosen before. setNewRooms replaces the data and
 * drops the selection.
 */
package bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.view.time_slots_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableRoomEntity
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.entity.RentAvailableTimeSlotEntity

/** The found rooms, each with its free times by part of the day; the last time tapped in any room is the chosen one. */
class RentAvailableRoomsAdapter(private val context: Context) :
    RecyclerView.Adapter<RentAvailableRoomsAdapter.RoomViewHolder>(), RentRoomTimeSlotAdapter.RentRoomAvailableTimeSlotsClickListener {

    /**
     * The adapter's own list; setNewRooms clears and refills it instead of keeping the caller's
     * list.
     */
    private val rooms = mutableListOf<RentAvailableRoomEntity>()
    /**
     * Null until a slot is tapped, and null again after setNewRooms.
     */
    var clickedTime: RentAvailableTimeSlotEntity? = null
    /**
     * The room of clickedTime; it is empty when nothing is selected or when the tapped room had no
     * id.
     */
    var selectedRoomId: String = ""

    fun setNewRooms(rooms: List<RentAvailableRoomEntity>) {
        this.rooms.clear()
        this.rooms.addAll(rooms)
        clickedTime = null
        selectedRoomId = ""
        notifyDataSetChanged()
    }

    override fun onClick(roomId: String?, timeSlot: RentAvailableTimeSlotEntity) {
        // Looked up before the fields change, so it points at the row chosen until now, or -1.
        // Example: a time in room B is tapped while room A is chosen; A's index is found, the
        // fields switch to B, and A is rebound.
        val previousRoom = rooms.indexOfFirst { it.room?.roomId == selectedRoomId }
        clickedTime = timeSlot
        selectedRoomId = roomId ?: ""
        // Rebinding the room chosen before clears its selection, so only one time is marked.
        if (previousRoom >= 0 && selectedRoomId != rooms[previousRoom].room?.roomId) notifyItemChanged(previousRoom)
    }

    override fun getItemCount() = rooms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RoomViewHolder(LayoutInflater.from(context).inflate(R.layout.rent_available_room_item, parent, false))

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) = holder.bind(rooms[position])

    /**
     * Each holder owns one slot adapter, which is reused whenever the holder is rebound to another
     * room.
     */
    inner class RoomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val slots = RentRoomTimeSlotAdapter(this@RentAvailableRoomsAdapter)

        init {
            view.findViewById<RecyclerView>(R.id.rent_room_slots).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = slots
            }
            // All three buttons switch the same slot adapter, between morning, day and evening
            // slots.
            view.findViewById<View>(R.id.rent_room_morning).setOnClickListener { slots.dayTimeClicked(RentRoomTimeSlotAdapter.DayTime.MORNING_TIME) }
            view.findViewById<View>(R.id.rent_room_day).setOnClickListener { slots.dayTimeClicked(RentRoomTimeSlotAdapter.DayTime.DAY_TIME) }
            view.findViewById<View>(R.id.rent_room_evening).setOnClickListener { slots.dayTimeClicked(RentRoomTimeSlotAdapter.DayTime.EVENING) }
        }

        fun bind(room: RentAvailableRoomEntity) {
            itemView.findViewById<TextView>(R.id.rent_room_title).text = room.room?.roomTitle ?: ""
            // The whole room is handed over and the slot list is redrawn in full on every bind,
            // including the rebind that onClick asks for.
            slots.setNewTimeSlots(room)
            slots.notifyDataSetChanged()
        }
    }
}
