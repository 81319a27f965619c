package bramerex.ru.fitnesskit.booking

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BackendRule
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.interactor.ApplyForPersonalLessonTrainersInteractorImpl
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.model.mapper.AvailableEmployeesMapper
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersFragment
import bramerex.ru.fitnesskit.modules.profile.clickRow
import bramerex.ru.fitnesskit.modules.profile.findText
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.MessageDto
import com.google.gson.Gson
import bramerex.ru.fitnesskit.blocks.busy_times_picker.view.TimePickerViewNew
import bramerex.ru.fitnesskit.blocks.client_purchased_services2.model.interactor.ClientPurchasedServicesInteractor2Impl
import bramerex.ru.fitnesskit.blocks.select_date.view.SelectDateBlock
import bramerex.ru.fitnesskit.blocks.select_trainer_service_for_appointment.view.SelectServiceForAppointmentBlock
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.dataFromKmm.service.ServiceMapper
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.data.storage.ApplyForPersonalLessonScreenStorage
import bramerex.ru.fitnesskit.screens.apply_for_personal_lesson.view.ApplyForPersonalLessonScreen
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage
import bramerex.ru.fitnesskit.ui.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * The h2000dp qualifier gives the activity a 2000dp tall screen for these forms.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PersonalLessonTest {
    @get:Rule
    val rule = BackendRule()
    private lateinit var activity: BottomNavigationBarActivity

    @Before
    fun setUp() {
        TestBackend.signIn(rule.backend)
        // These storages are singletons that survive between tests. Trainer, service and date are
        // cleared so one test's choices do not leak into the next.
        ApplyForPersonalLessonScreenStorage.getInstance().setTrainerId("")
        OnlineBookingScreenStorage.instance.apply { service = null; date = null }
        activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun top() = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
    /**
     * Exactly one block of type B must be in blocksContainer; single() throws on none or several.
     */
    private inline fun <reified B : View> block() = activity.findViewById<LinearLayout>(R.id.blocksContainer).children.filterIsInstance<B>().single()
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * Clicks submit, then runs the looper so the resulting dialog or screen is in place.
     */
    private fun submit() = activity.findViewById<View>(R.id.submitButton).performClick().also { idle() }

    private fun openFormFromCoachCard() {
        activity.navigator.changeFragment(CoachFragment.newInstance("t-11", false))
        idle()
        // On the coach card, submit opens the booking form for that coach.
        submit()
        assertTrue(top() is ApplyForPersonalLessonScreen)
    }

    @Test
    fun aLessonBookedFromTheCoachCardTakesASessionAndLeadsToANewMore() {
        openFormFromCoachCard()
        block<SelectServiceForAppointmentBlock>().performClick()
        idle()
        val services = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitUntil { services.adapter?.itemCount == 3 }
        rows(services)[0].performClick()
        idle()
        assertEquals("Персональная тренировка", (block<SelectServiceForAppointmentBlock>().getChildAt(0) as TextView).text.toString())

        block<SelectDateBlock>().performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 10) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("10 января 2030", (block<SelectDateBlock>().getChildAt(0) as TextView).text.toString())
        val times = block<TimePickerViewNew>().binding.timePickerScreenRv
        TestBackend.waitUntil { (times.adapter?.itemCount ?: 0) > 0 }
        val slots = rows(times)
        // Free slots have alpha 1 and taken ones 0.3: 09:30 to 10:30 are taken. Index 4 is the
        // free 11:00 slot.
        assertEquals(listOf("09:00" to 1f, "09:30" to 0.3f, "10:00" to 0.3f, "10:30" to 0.3f, "11:00" to 1f),
            slots.take(5).map { it.findViewById<TextView>(R.id.timePickerItemText).text.toString() to it.alpha })
        slots[4].performClick()
        submit()
        TestBackend.waitUntil { dialogText() == activity.getString(R.string.personal_training_alert_message_app_accepted) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(top() is NewMoreScreen)
        // After booking, the coach's first purchased service reports 3 in inGroup, shown in the
        // profile as "осталось 3".
        assertEquals(3, ClientPurchasedServicesInteractor2Impl("t-11", ServiceMapper()).getServices().blockingFirst()[0].inGroup)
        activity.navigator.navigate(SideMenuSettings.PROFILE)
        TestBackend.waitUntil { activity.window.decorView.findText("Бегу к цели") != null }
        activity.window.decorView.clickRow("Купленные услуги")
        assertNotNull(activity.window.decorView.findText("Персональная тренировка: осталось 3"))
    }

    @Test
    fun freeTimesStartFromNowAndAPastTimeIsRefused() {
        val interactor = ApplyForPersonalLessonTrainersInteractorImpl(AvailableEmployeesMapper())
        // Seconds and nanos are cut so a slot starting in the current minute does not count as
        // before now.
        val now = LocalTime.now().withSecond(0).withNano(0)
        val today = interactor.getAvailableEmployees("srv-1", LocalDate.now().toString(), 60).blockingFirst()
        assertTrue(today.flatMap { it.availableSlots }.all { !LocalTime.parse(it.startTime).isBefore(now) })
        val yesterday = LocalDate.now().minusDays(1).toString()
        assertEquals(emptyList<Any>(), interactor.getAvailableEmployees("srv-1", yesterday, 60).blockingFirst())
        // Booking a past time is refused with 409, and the body's message names the time.
        val refused = interactor.submitForPersonalLesson("t-11", "$yesterday 10:00", "srv-1").blockingFirst()
        assertEquals(409, refused.code())
        assertEquals("Время $yesterday 10:00 уже прошло", Gson().fromJson(refused.errorBody()!!.string(), MessageDto::class.java).message)
    }

    @Test
    fun submittingTheFormShowsWhatIsMissing() {
        openFormFromCoachCard()
        val storage = ApplyForPersonalLessonScreenStorage.getInstance()
        submit()
        assertEquals(activity.getString(R.string.personal_training_alert_message_fill_service), dialogText())
        // Missing fields are reported one at a time: service, then date, then time. Setting the
        // storage directly skips the pickers.
        storage.service = Service("srv-1")
        submit()
        assertEquals(activity.getString(R.string.personal_training_alert_message_fill_date), dialogText())
        storage.date = LocalDateTime.of(2030, 1, 10, 0, 0)
        submit()
        assertEquals(activity.getString(R.string.personal_training_alert_message_fill_time), dialogText())
    }

    @Test
    fun bookingByServiceShowsTheFreeTrainersAndATakenTimeIsRefused() {
        activity.navigator.navigate(SideMenuSettings.ONLINE_BOOKING)
        idle()
        submit()
        assertEquals(activity.getString(R.string.personal_training_alert_message_fill_service), dialogText())
        block<SelectServiceForAppointmentBlock>().performClick()
        idle()
        val services = activity.findViewById<RecyclerView>(R.id.recyclerView)
        TestBackend.waitUntil { services.adapter?.itemCount == 3 }
        rows(services)[0].performClick()
        idle()
        block<SelectDateBlock>().performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 10) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        submit()
        val trainers = activity.findViewById<RecyclerView>(R.id.available_trainers_rv)
        TestBackend.waitUntil { trainers.adapter?.itemCount == 2 }
        val rows = rows(trainers)
        assertEquals(listOf("Анна Орлова", "Олег Петров"), rows.map { it.findViewById<TextView>(R.id.available_trainer_name).text.toString() })
        val times = rows(rows[1].findViewById(R.id.available_trainer_slots))
        assertEquals(listOf("09:00", "11:00"), times.map { it.findViewById<TextView>(R.id.timePickerItemText).text.toString() })
        times[0].performClick()
        submit()
        TestBackend.waitUntil { dialogText() == activity.getString(R.string.personal_training_alert_message_app_accepted) }
        // Submitting the same slot again is refused because it is now taken.
        submit()
        TestBackend.waitUntil { dialogText() == activity.getString(R.string.personal_training_alert_message_failed_to_leave_request) }
    }

    @Test
    fun trainerSearchFiltersByNameAndAUsedUpServiceIsRefused() {
        activity.navigator.changeFragment(ApplyForPersonalLessonTrainersFragment.newInstance(Service("srv-2", "Растяжка", 30), "2030-01-10"))
        idle()
        val trainers = activity.findViewById<RecyclerView>(R.id.available_trainers_rv)
        TestBackend.waitUntil { trainers?.adapter?.itemCount == 1 }
        val search = activity.findViewById<SearchView>(R.id.employees_search_view).editor
        // "анна" matches no available trainer, so the error label shows and the list hides. "ОЛЕГ"
        // matches despite its case.
        search.setText("анна")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.error_label_constraint).visibility)
        assertEquals(View.GONE, trainers.visibility)
        search.setText("ОЛЕГ")
        assertEquals(View.VISIBLE, trainers.visibility)
        rows(rows(trainers)[0].findViewById(R.id.available_trainer_slots))[0].performClick()
        submit()
        // Service srv-2 is used up, so booking it is refused with the not-enroll message.
        TestBackend.waitUntil { dialogText() == activity.getString(R.string.personal_training_alert_message__not_enroll_to_workout) }
    }

    companion object {
        /** The rows of a list laid out on a large screen. */
        fun rows(list: RecyclerView): List<View> {
            // Measuring at an exact 1000×3000 and laying out makes the RecyclerView bind rows up
            // to that height. A row that is not bound makes findViewHolderForAdapterPosition
            // return null and the !! throw.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 3000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        }
    }
}
