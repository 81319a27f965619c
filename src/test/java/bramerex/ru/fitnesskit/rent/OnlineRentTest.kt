/*
 * Tests online room rental against a test backend. One test walks the UI from the client's rentals
 * through choosing a room, a date and a time to the result pull-up and back. The other calls the
 * time-slot interactor directly. setUp starts the backend, stores club 1 as the only club, signs
 * in, and clears the room and date in OnlineRentaFlowStorageImpl.instance, which screens and tests
 * share. The helpers drain the main looper, read the fragment in content_frame, and lay out a list
 * so a row's view holder exists.
 */
package bramerex.ru.fitnesskit.rent

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.interactor.UserRentServicesInteractorImpl
import bramerex.ru.fitnesskit.blocks.user_rent_services.model.mapper.UserRentServiceMapperImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.dto.RentAvailableTimeSlotDto
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.interactor.OnlineRentAvailableTimeSlotsInteractorImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.available_time_slots.model.mapper.RentRoomAndSlotsMapperImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_date.view.DateCalendarFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.online_renta_flow_storage.OnlineRentaFlowStorageImpl
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.result.FlowResultFragment
import bramerex.ru.fitnesskit.modules.scheduled_lessons.view.ScheduledLessonsAndRentServicesFragment
import bramerex.ru.fitnesskit.util.DateFormatter
import bramerex.ru.fitnesskit.util.DateFormatterJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class OnlineRentTest {
    private lateinit var backend: StubBackend
    /**
     * The flow storage is a single shared instance, so setUp clears the room and date that one
     * test leaves for the next.
     */
    private val storage = OnlineRentaFlowStorageImpl.instance
    /**
     * Now plus 24 hours. It is the date chosen in the calendar and the date expected in the new
     * rental's start.
     */
    private val tomorrow = Date(System.currentTimeMillis() + 24 * 3600 * 1000L)

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        TestBackend.signIn(backend)
        storage.room = null
        storage.clearDate()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * idleFor advances the main looper by 500 ms, running delayed tasks as well as pending ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun BottomNavigationBarActivity.top(): Fragment = supportFragmentManager.findFragmentById(R.id.content_frame)!!
    private fun BottomNavigationBarActivity.row(list: Int, position: Int) = findViewById<RecyclerView>(list).run {
        // An exact 1000×3000 px measure and layout make the adapter bind rows, so
        // findViewHolderForAdapterPosition can return the requested row.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 3000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun rentingAFreeTimeAddsItToTheClientsRentals() {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.changeFragment(ClientRentServicesFragment())
        // The client starts with one rental; by the end two are expected.
        TestBackend.waitUntil { activity.findViewById<RecyclerView>(R.id.client_rent_services_list)?.adapter?.itemCount == 1 }
        activity.findViewById<Button>(R.id.client_rent_services_create).performClick()
        TestBackend.waitUntil { activity.findViewById<Button>(R.id.renta_room_button)?.isEnabled == true }

        activity.findViewById<Button>(R.id.renta_room_button).performClick()
        idle()
        // After the first row is clicked, the second row reads Корт 2. Picking it and going back
        // puts that name on the room button.
        activity.row(R.id.rooms_list, 0).performClick()
        idle()
        assertEquals("Корт 2", (activity.row(R.id.rooms_list, 1) as TextView).text.toString())
        activity.row(R.id.rooms_list, 1).performClick()
        idle()
        activity.onBackPressed()
        idle()
        assertEquals("Корт 2", activity.findViewById<Button>(R.id.renta_room_button).text.toString())

        activity.findViewById<Button>(R.id.renta_date_button).performClick()
        idle()
        (activity.top() as DateCalendarFragment).presenter.dateClicked(DateFormatter.format(tomorrow), DateFormatterJson.format(tomorrow))
        idle()
        activity.findViewById<Button>(R.id.renta_find_button).performClick()
        TestBackend.waitUntil { activity.findViewById<RecyclerView>(R.id.onlineRentaRv)?.adapter?.itemCount == 1 }
        val room = activity.row(R.id.onlineRentaRv, 0)
        // Choosing evening fills the room's slot list. Laying it out lets its first slot, 17:00,
        // be read and clicked.
        room.findViewById<Button>(R.id.rent_room_evening).performClick()
        val slots = room.findViewById<RecyclerView>(R.id.rent_room_slots).apply { layout(0, 0, 1000, 200) }
        assertEquals("17:00", (slots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.timePickerItemText)).text.toString())
        slots.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<Button>(R.id.continueBtn).performClick()
        // FlowResultFragment is a child of a top-level fragment, so the child managers of every
        // top-level fragment are searched.
        fun result() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FlowResultFragment>()
        TestBackend.waitUntil { result().isNotEmpty() }
        val pullUp = result()[0].requireView()
        assertEquals(activity.getString(R.string.rent_room_success_default_text), pullUp.findViewById<TextView>(R.id.message_text).text.toString())
        // A successful rent leaves the stored JSON date empty.
        assertEquals("", storage.jsonDate)

        pullUp.findViewById<Button>(R.id.continueBtn).performClick()
        TestBackend.waitUntil { activity.top() is ScheduledLessonsAndRentServicesFragment &&
            activity.findViewById<RecyclerView>(R.id.client_rent_services_list)?.adapter?.itemCount == 2 }
        // The new rental is read back through the interactor as the last entry: room Корт 2,
        // starting tomorrow at 17:00:00.
        val rented = UserRentServicesInteractorImpl(UserRentServiceMapperImpl()).getUserRentServices().blockingFirst().last()
        assertEquals(listOf("Корт 2", "${DateFormatterJson.format(tomorrow)} 17:00:00"), listOf(rented.room?.title, rented.startDate))
    }

    @Test
    fun aTakenTimeIsRefusedAndAnUnreadableTimeShowsEmpty() {
        // Service, room and date come only from the storage the interactor is built with.
        storage.serviceId = "s-r2"
        storage.roomId = "room-3"
        storage.jsonDate = "2030-01-10"
        val interactor = OnlineRentAvailableTimeSlotsInteractorImpl(RentRoomAndSlotsMapperImpl(), storage)
        val times = { interactor.getRentAvailableTimeSlots().blockingFirst()[0].morningSlots.map { it.shortTime } }
        assertEquals(listOf("10:00", "11:30"), times())
        val slot = interactor.getRentAvailableTimeSlots().blockingFirst()[0].morningSlots[0]
        // Renting 10:00 answers 200 and the same slot again answers 409. After that only 11:30
        // remains among the morning slots.
        assertEquals(200, interactor.rentRoom(slot, "room-3").blockingFirst().code())
        assertEquals(409, interactor.rentRoom(slot, "room-3").blockingFirst().code())
        assertEquals(listOf("11:30"), times())
        // A DTO with its first field null and "10:00" second maps to an empty shortTime instead of
        // throwing.
        assertEquals("", RentRoomAndSlotsMapperImpl().mapTimeSlot(RentAvailableTimeSlotDto(null, "10:00", null, null)).shortTime)
    }
}
