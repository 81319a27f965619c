/*
 * Tests the schedule section and the lesson screen against a BackendRule backend. It covers
 * enrolling and cancelling, family enrolment, the waiting list, paid lessons, the sign-in
 * redirect, share and calendar intents, lesson clients and their community profiles, a schedule
 * for one service, and the schedule filter. Each test launches a fresh BottomNavigationBarActivity
 * through openSchedule; openLesson then moves to tomorrow and opens a lesson by name before views
 * are read by id. rows() reads the TextView children of schedule_list, the list the schedule,
 * family choice and client list tests all read. Waits poll with TestBackend.waitUntil or idle the
 * main looper, because screens change after requests answer.
 */
package bramerex.ru.fitnesskit.schedule

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.BackendRule
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.base.entity.Service
import bramerex.ru.fitnesskit.dataFromKmm.client.ClientDto
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fcm.FcmTokenManager
import bramerex.ru.fitnesskit.modules.profile.account.model.interactor.AccountInteractorImpl
import bramerex.ru.fitnesskit.modules.profile.account.model.mapper.AccountDtoMapperImpl
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import org.robolectric.RuntimeEnvironment
import bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.goods.product_description.view.ServiceDescriptionFragment
import bramerex.ru.fitnesskit.modules.profile.account.router.AccountRouterImpl
import bramerex.ru.fitnesskit.modules.profile.login2.sms_login.view.SmsLoginFragment
import bramerex.ru.fitnesskit.modules.schedule.lesson_description.model.dto.RecordRequestDto
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.ScheduleFilterStorage
import bramerex.ru.fitnesskit.modules.schedule.timetable.filter.filter2.view.ScheduleFilterFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.screens.client_community_screen.view.ClientDescriptionScreen
import bramerex.ru.fitnesskit.ui.DefaultIconButton
import bramerex.ru.fitnesskit.util.DateFormatterJson
import bramerex.ru.fitnesskit.util.MonthNameAndDateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @get:Rule
    val server = BackendRule()
    private lateinit var activity: BottomNavigationBarActivity
    /**
     * Tomorrow in ISO form, e.g. 2030-01-10. It is shown on the lesson screen and forms lesson ids
     * such as "yoga-" plus the date.
     */
    private val tomorrow = LocalDate.now().plusDays(1).toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private fun <T : View> find(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = find<TextView>(id).text.toString()
    private fun top(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!
    /**
     * Returns empty when the list is absent, so waits can poll it before the screen exists. Every
     * child is cast to TextView.
     */
    private fun rows() = activity.findViewById<LinearLayout?>(R.id.schedule_list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) as TextView } }.orEmpty()
    private fun button() = find<DefaultIconButton>(R.id.buttonSignupCancelOrBuy)
    /**
     * The cast throws when no dialog is showing or the latest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun awaitDialog(message: String) =
        TestBackend.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    /**
     * Signs in with +79990000009; tests that call TestBackend.signIn(server.backend) without a
     * number sign in as a different client.
     */
    private fun signIn() = TestBackend.signIn(server.backend, "+79990000009")

    /** The schedule section as the menu opens it. */
    private fun openSchedule() {
        activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.navigate(SideMenuSettings.SCHEDULE)
        TestBackend.waitUntil { rows().isNotEmpty() }
    }

    /** Tomorrow's lesson opened from the schedule, once its enrol button shows [label] (any label when null). */
    private fun openLesson(name: String, label: String?) {
        openSchedule()
        // schedule_next moves the schedule to the next day, where tomorrow's lessons are listed.
        find<View>(R.id.schedule_next).performClick()
        TestBackend.waitUntil { rows().any { it.text.contains(name) } }
        rows().first { it.text.contains(name) }.performClick()
        idle()
        TestBackend.waitUntil {
            // Waits for both the expected label (or any label when none is given) and the loader
            // to be hidden, then idles again so later updates run before the final check.
            button().getButtonText().let { if (label == null) it.isNotEmpty() else it == label } && find<View>(R.id.imageLoading).visibility == View.GONE
        }
        idle()
        label?.let { assertEquals(it, button().getButtonText()) }
    }

    @Test
    fun lessonScreenShowsTheLessonAndItsCoach() {
        openLesson("Йога", "Записаться")
        assertEquals("Йога", text(R.id.lessonName))
        assertEquals("Петров Олег", text(R.id.trainerTitle))
        assertEquals("Тренер", text(R.id.trainerSubtitle))
        assertEquals("Зал 1", text(R.id.lessonLocation))
        assertEquals("$tomorrow | 10:00 - 11:00 | 60 мин", text(R.id.lessonDescriptionTime))
        assertEquals("Хатха-йога для любого уровня подготовки", text(R.id.lessonDescriptionDescription))
        TestBackend.waitUntil { find<View>(R.id.trainerArrow).visibility == View.VISIBLE }
        find<View>(R.id.trainerView).performClick()
        idle()
        assertEquals("Олег Петров\nТренер\nСиловые тренировки", text(R.id.screen_text))
        assertEquals(CoachFragment::class.java, top().javaClass)
    }

    @Test
    fun signedInClientEnrolsAfterTheAgreement() {
        signIn()
        openLesson("Йога", "Записаться")
        TestBackend.waitUntil { text(R.id.recordedClientsVacant) == "Свободно мест: 9" }
        // The button gets raw down and up touch events instead of performClick. The agreement
        // dialog comes first, and confirming it enrols, so vacant places go from 9 to 8.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { button().dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        awaitDialog("Подтверждаю, что у меня нет противопоказаний к занятиям")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitDialog("Вы записаны на занятие «Йога»")
        assertEquals("Отменить запись", button().getButtonText())
        TestBackend.waitUntil { text(R.id.recordedClientsVacant) == "Свободно мест: 8" }
    }

    @Test
    fun cancellingTheRecordFreesThePlace() {
        signIn()
        // Enrols through the API first, so the lesson opens already booked with 8 places left.
        ServiceFactory.getScheduleApiService().subscribe(RecordRequestDto("yoga-$tomorrow")).blockingFirst()
        openLesson("Йога", "Отменить запись")
        TestBackend.waitUntil { text(R.id.recordedClientsVacant) == "Свободно мест: 8" }
        button().performClick()
        awaitDialog("Отменить запись на занятие?")
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitDialog("Запись отменена")
        TestBackend.waitUntil { button().getButtonText() == "Записаться" && text(R.id.recordedClientsVacant) == "Свободно мест: 9" }
    }

    @Test
    fun clientWithAFamilyEnrolsAMember() {
        TestBackend.signIn(server.backend)
        openLesson("Йога", null)
        // For this client the click lists two rows; the second enrols the member named Миша.
        button().performClick()
        TestBackend.waitUntil { rows().size == 2 }
        rows()[1].performClick()
        awaitDialog("Миша: запись на «Йога»")
    }

    @Test
    fun fullLessonOffersTheWaitingList() {
        signIn()
        // Сайкл is full: the button reads Мест нет, the waiting-list button shows, and joining
        // puts the client first in the queue.
        openLesson("Сайкл", "Мест нет")
        assertEquals(View.VISIBLE, find<View>(R.id.buttonEnrollToList).visibility)
        assertEquals("Свободных мест нет", text(R.id.error_message_full_text))
        find<View>(R.id.buttonEnrollToList).performClick()
        awaitDialog("Вы в листе ожидания на «Сайкл», ваше место в очереди: 1")
    }

    @Test
    fun paidLessonWithoutThePurchasedServiceOpensThePurchase() {
        signIn()
        // Аквааэробика opens the categories screen titled with the lesson name.
        openLesson("Аквааэробика", "Купить")
        assertEquals(View.VISIBLE, find<View>(R.id.lessonPaidLabel).visibility)
        button().performClick()
        TestBackend.waitUntil { top() is CategoriesFragment }
        idle()
        assertEquals("Аквааэробика", text(R.id.toolbar_title))

        // Пилатес instead opens the service description as a DialogFragment, found by its
        // class-name tag. Buying from there shows the paid-lesson dialog.
        openLesson("Пилатес", "Купить")
        button().performClick()
        TestBackend.waitUntil { activity.supportFragmentManager.findFragmentByTag(ServiceDescriptionFragment::class.java.name) != null }
        idle()
        val pullUp = (activity.supportFragmentManager.findFragmentByTag(ServiceDescriptionFragment::class.java.name) as DialogFragment).dialog!!
        assertEquals("Пилатес\nПилатес на больших мячах", pullUp.findViewById<TextView>(R.id.service_description_text).text.toString())
        pullUp.findViewById<View>(R.id.service_description_buy).performClick()
        awaitDialog("Занятие платное: купите его, чтобы записаться")
    }

    @Test
    fun signedOutUserIsSentToLogin() {
        // Signed out, the enrol button leads to SmsLoginFragment.
        openLesson("Йога", "Записаться")
        button().performClick()
        idle()
        assertEquals(SmsLoginFragment::class.java, top().javaClass)
    }

    @Test
    fun shareAndCalendarBuildTheirIntents() {
        openLesson("Йога", "Записаться")
        val toolbar = find<LinearLayout>(R.id.toolbar_right)
        // The first toolbar icon shares through a chooser wrapping the text intent.
        toolbar.getChildAt(0).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val date = MonthNameAndDateFormatter.format(DateFormatterJson.parse(tomorrow)!!)
        assertEquals("Приглашаю на занятие «Йога» $date в 10:00 в клубе «A»",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The second icon inserts a calendar event. Its begin time is tomorrow as parsed by
        // DateFormatterJson plus 10 × 3600000 ms, matching the 10:00 start.
        toolbar.getChildAt(1).performClick()
        val event = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSERT, event.action)
        assertEquals("Йога", event.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(DateFormatterJson.parse(tomorrow)!!.time + 10 * 3600_000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    /** Tomorrow's yoga's clients as the signed-in client sees them: only Мария, who shows herself to others. */
    private fun openYogaClientsSignedIn() {
        signIn()
        openLesson("Йога", "Записаться")
        // Waits until the clients view turns clickable before tapping it; the filter button is
        // expected hidden on the client list.
        TestBackend.waitUntil { find<View>(R.id.recordedClientsView).isClickable }
        find<View>(R.id.recordedClientsView).performClick()
        TestBackend.waitUntil { rows().isNotEmpty() }
        assertEquals(listOf("Мария Кузнецова"), rows().map { it.text.toString() })
        assertEquals(View.GONE, find<View>(R.id.schedule_filter).visibility)
    }

    @Test
    fun lessonClientOpensTheirCommunityProfileWithTheStatusOfTheirProfile() {
        // The quote is saved while signed in as +79990000005, then openYogaClientsSignedIn signs
        // in as +79990000009. The profile opened from the list shows that quote as its status and
        // 14 lesson rows.
        TestBackend.signIn(server.backend, "+79990000005")
        AccountInteractorImpl(DB.instance, AccountDtoMapperImpl(), CookieManager(RuntimeEnvironment.getApplication()), FcmTokenManager.getInstance())
            .saveQuote("Плаваю по утрам").blockingFirst()
        openYogaClientsSignedIn()
        rows()[0].performClick()
        TestBackend.waitUntil { top() is ClientDescriptionScreen && find<LinearLayout>(R.id.clientLessons).childCount == 14 }
        assertEquals("Плаваю по утрам", text(R.id.clientStatus))
        // Wave, add friend and remove friend each show their own confirmation dialog in turn.
        listOf(R.id.clientWave to "Пользователь получит ваше приветствие и сможет увидеть ваш профиль в приложении.",
            R.id.clientAddFriend to "Пользователь добавлен в друзья.", R.id.clientRemoveFriend to "Пользователь удален из друзей.").forEach { (id, message) ->
            find<View>(id).performClick()
            awaitDialog(message)
        }
        find<View>(R.id.clientChat).performClick()
        TestBackend.waitUntil { top() is ChatRoomFragment }
        idle()
        // The chat room id pairs client-5 and client-9, followed by the listed client's name.
        assertEquals("room-client-5-client-9\nМария Кузнецова", text(R.id.screen_text))
    }

    @Test
    fun aClientWhoHidesFromOthersIsLeftOutOfTheirListsAndProfiles() {
        TestBackend.signIn(server.backend)
        val api = ServiceFactory.getScheduleApiService()
        // Enrolling makes the API list both Мария and Анна. The signed-in list still shows only
        // Мария, and opening Анна's profile directly shows the hidden-profile message.
        api.subscribe(RecordRequestDto("yoga-$tomorrow")).blockingFirst()
        assertEquals(listOf("Мария", "Анна"), api.getClients("yoga-$tomorrow", tomorrow).blockingFirst().clients.map { it.name })
        openYogaClientsSignedIn()
        activity.navigator.changeFragment(ClientDescriptionScreen.newInstance(ClientDto("client-1", "Анна", "Иванова", "")))
        TestBackend.waitUntil {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.startsWith("Клиент скрыл свой профиль от других клиентов") == true
        }
    }

    @Test
    fun scheduleOfAServiceListsOnlyItsLessons() {
        openSchedule()
        assertTrue(rows().size > 1)
        // Opening the schedule for a service leaves one row: Аквааэробика at 12:00–13:00 in
        // Бассейн.
        AccountRouterImpl(top() as BaseView).openScheduleWithService(Service(id = "srv-aqua", name = "Аквааэробика"))
        idle()
        TestBackend.waitUntil { rows().isNotEmpty() }
        assertEquals(listOf("12:00–13:00  Аквааэробика\nБассейн"), rows().map { it.text.toString() })
    }

    /** Taps the shown view with the text, or the content description with FIND_VIEWS_WITH_CONTENT_DESCRIPTION. */
    private fun tap(text: String, flags: Int = View.FIND_VIEWS_WITH_TEXT) =
        arrayListOf<View>().apply { activity.window.decorView.findViewsWithText(this, text, flags) }.single().performClick()

    /** Opens the filter from the schedule, taps ("+" and a heading for its plus), goes back: the names of the lessons shown. */
    private fun filter(vararg taps: String): List<String> {
        // Waits for the signed-up option to show, so the filter screen is built before any tap.
        find<View>(R.id.schedule_filter).performClick()
        TestBackend.waitUntil { activity.findViewById<View?>(R.id.schedule_filter_signed_up)?.isShown == true }
        // A leading "+" taps by content description, used for a heading's plus, after dropping the
        // "+"; other labels are tapped by their text.
        taps.forEach { if (it.startsWith("+")) tap(it.drop(1), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) else tap(it) }
        idle()
        // Goes back only if the filter is still open, because a tap such as Мои записи while
        // signed out has already moved to login.
        if (top() is ScheduleFilterFragment) activity.onBackPressed()
        TestBackend.waitUntil { rows().isNotEmpty() || top() is SmsLoginFragment }
        // A row reads time, two spaces, name, newline, place. "12:00–13:00  Аквааэробика\nБассейн"
        // gives "Аквааэробика".
        return rows().map { it.text.lines()[0].substringAfter("  ") }
    }

    @Test
    fun filterShowsTheTickedRoomTrainerAndMyLessons() {
        // Filter choices are kept in ScheduleFilterStorage, so it is cleared before the test.
        ScheduleFilterStorage.clear()
        openSchedule()
        // Signed out, Мои записи leads to login.
        filter("Мои записи")
        assertEquals(SmsLoginFragment::class.java, top().javaClass)
        signIn()
        // After signing in and enrolling in today's yoga, the calls below give: Зал 1 shows Йога
        // and Пилатес, then Мои записи shows Йога, then trainer Орлова Анна shows no lessons, and
        // Сбросить shows all four.
        ServiceFactory.getScheduleApiService().subscribe(RecordRequestDto("yoga-${LocalDate.now()}")).blockingFirst()
        openSchedule()
        assertEquals(listOf("Йога", "Пилатес"), filter("+Место", "Зал 1"))
        assertEquals(listOf("Йога"), filter("Мои записи"))
        assertEquals(listOf("В этот день занятий нет"), filter("+Тренеры", "Орлова Анна"))
        assertEquals(listOf("Йога", "Сайкл", "Аквааэробика", "Пилатес"), filter("Сбросить"))
    }
}
