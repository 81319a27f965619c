/*
 * Robolectric tests of the bottom-navigation activity: how launch intents from pushes and links
 * pick the screen in content_frame, how the back stack survives recreation and back presses while
 * paused, tab badges, build settings, backend documents, club polls and sign-out of a stored user.
 * Each test runs under the BackendRule, starts the activity through launch and reads the result
 * from top and the navigator. Tests that change SideMenuSettings or Settings restore them in
 * finally, since those values are global and would otherwise reach later tests.
 */
package bramerex.ru.fitnesskit.app

import bramerex.ru.fitnesskit.BackendRule
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.app.DownloadManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionFragment
import bramerex.ru.fitnesskit.modules.messages.view.NotificationsFragment
import bramerex.ru.fitnesskit.modules.profile.login.model.entity.UserDto
import bramerex.ru.fitnesskit.modules.profile.login2.sms_login.view.SmsLoginFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.modules.team.team.view.TeamFragment
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit applies the rule around every test, and backend is read through it each time rather
     * than stored in a field.
     */
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    /**
     * Builds the activity with the given intent and runs setup, which takes it through create,
     * start and resume. It then advances the main looper 600 ms of virtual time, so posted and
     * delayed startup work such as handling the intent has run before the test checks the screen.
     * The controller is returned so tests can pause, resume or recreate the activity.
     */
    private fun launch(intent: Intent = Intent()): ActivityController<BottomNavigationBarActivity> =
        Robolectric.buildActivity(BottomNavigationBarActivity::class.java, intent).setup().also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }

    /**
     * The fragment now shown in content_frame, or null before any screen has been placed there.
     */
    private fun BottomNavigationBarActivity.top() = supportFragmentManager.findFragmentById(R.id.content_frame)

    @Test
    fun messagePushOpensMessagesOverTheFirstTab() {
        // A base push that carries its title and body as extras; the title check below has to wait
        // because the text only arrives after launch.
        val activity = launch(Intent(FitnessKitApp.BASE_NOTIFICATION)
            .putExtra(FitnessKitApp.NOTIFICATION_TITLE, "Акция").putExtra(FitnessKitApp.NOTIFICATION_BODY, "Скидка 20%")).get()
        TestBackend.waitUntil { activity.findViewById<android.widget.TextView>(R.id.title)?.text?.toString() == "Акция" }
        assertTrue(activity.top() is NotificationDescriptionFragment)
        // The description is expected on top with the More screen as main fragment, giving three
        // back-stack entries in all.
        assertEquals(3, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(activity.navigator.mainFragmentInstance is NewMoreScreen)
        assertEquals("Скидка 20%", activity.findViewById<android.widget.TextView>(R.id.body).text.toString())
    }

    @Test
    fun ratePushOpensTheCoach() {
        // The rate push carries only the coach id, and the coach's name in screen_text comes from
        // the backend, so that text is waited for.
        val activity = launch(Intent(FitnessKitApp.TRAINER_RATE_NOTIFICATION).putExtra("trainer_id", "t-11")).get()
        assertTrue(activity.top() is CoachFragment)
        TestBackend.waitUntil { activity.findViewById<android.widget.TextView>(R.id.screen_text).text.toString() == "Оцените тренировку с тренером Олег Петров" }
        // Unlike the message push, no main section is opened beneath the coach.
        assertNull(activity.navigator.mainFragmentInstance)
    }

    @Test
    fun chatPushOpensTheChatRoom() {
        val activity = launch(Intent(FitnessKitApp.CHAT_NOTIFICATION).putExtra(FitnessKitApp.MESSAGE_ROOM_ID, "room-5")).get()
        // The room id travels from the push extra into the fragment's arguments under the same
        // key.
        assertEquals("room-5", (activity.top() as ChatRoomFragment).arguments!!.getString(FitnessKitApp.MESSAGE_ROOM_ID))
    }

    @Test
    fun linkGoesToDeepLinkHandler() {
        // A known link host opens its screen over the More screen, while an unknown host leaves
        // the More screen on top.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("fitnesskit://coach?id=9"))).get()
        assertTrue(activity.top() is CoachFragment)
        assertTrue(activity.navigator.mainFragmentInstance is NewMoreScreen)
        val unknown = launch(Intent(Intent.ACTION_VIEW, Uri.parse("fitnesskit://nowhere"))).get()
        assertTrue(unknown.top() is NewMoreScreen)
    }

    @Test
    fun restoredScreensAreNotOpenedTwice() {
        // First half: a coach screen opened on a plain launch must appear exactly once in
        // content_frame after recreate, so restoring must not add a second copy.
        val controller = launch()
        controller.get().navigator.changeFragment(CoachFragment.newInstance("1", false))
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val shown = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.content_frame }
        assertEquals(1, shown.size)
        // Second half: the launch intent still carries a chat push, and after recreate the coach
        // opened later must stay on top, so the push is not handled again.
        val pushed = launch(Intent(FitnessKitApp.CHAT_NOTIFICATION).putExtra(FitnessKitApp.MESSAGE_ROOM_ID, "room-5"))
        pushed.get().navigator.changeFragment(CoachFragment.newInstance("1", false))
        shadowOf(Looper.getMainLooper()).idle()
        pushed.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(CoachFragment::class.java, pushed.get().top()?.javaClass)
    }

    @Test
    fun backWhilePausedIsReplayedOnResumeThenBackFromTheSectionFinishes() {
        // The launch plus the coach screen give two back-stack entries.
        val controller = launch()
        val activity = controller.get()
        activity.navigator.changeFragment(CoachFragment.newInstance("1", false))
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause()
        // A back press while paused must not pop anything, so the count stays at two until resume.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        // On resume the held back press is replayed, returning to the More screen without
        // finishing the activity.
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is NewMoreScreen)
        assertFalse(activity.isFinishing)
        // A back press from the section itself empties the stack and finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tabsOpenTheirScreensAndChatPushShowsBadge() {
        // These are saved so the finally block can put back the global menu and tab count for
        // later tests.
        val items = SideMenuSettings.items
        val count = bramerex.ru.fitnesskit.app.dagger.Settings.TAB_BAR_ITEMS_COUNT
        // Two tabs, messages and chat, so that each has its own item in the bar.
        SideMenuSettings.items = listOf(SideMenuSettings.MenuItem(SideMenuSettings.MESSAGES, "Сообщения"),
            SideMenuSettings.MenuItem(SideMenuSettings.CHAT, "Чат"))
        bramerex.ru.fitnesskit.app.dagger.Settings.TAB_BAR_ITEMS_COUNT = 2
        try {
            val activity = launch().get()
            val bar = activity.navigationBar.bottomNavigationBar
            // Selecting the chat tab opens the chat room.
            bar.selectedItemId = SideMenuSettings.CHAT
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.top() is ChatRoomFragment)
            // With a coach screen covering the chat, there is no badge until a chat broadcast
            // arrives, and then one must appear.
            activity.navigator.changeFragment(CoachFragment.newInstance("1", false))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.findViewById(R.id.badge))
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(FitnessKitApp.CHAT_NOTIFICATION))
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(activity.findViewById(R.id.badge))
            bar.selectedItemId = SideMenuSettings.MESSAGES
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.top() is NotificationsFragment)
            // Profile is reached through navigate even though it is not a tab; this test does not
            // sign in, and the SMS login screen is expected.
            activity.navigator.navigate(SideMenuSettings.PROFILE)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.top() is SmsLoginFragment)
        } finally {
            SideMenuSettings.items = items
            bramerex.ru.fitnesskit.app.dagger.Settings.TAB_BAR_ITEMS_COUNT = count
        }
    }

    @Test
    fun chatAndAppointmentPushesShowTheirBadgesBeforeAnyChatIsOpened() {
        val items = SideMenuSettings.items
        // Chat plus an item with id 79, and each is later found in the bar by its id; the tab
        // count is left unchanged.
        SideMenuSettings.items = listOf(SideMenuSettings.MenuItem(SideMenuSettings.CHAT, "Чат"), SideMenuSettings.MenuItem(79, "Записи"))
        try {
            val activity = launch().get()
            val bar = activity.navigationBar.bottomNavigationBar
            // Both broadcasts are sent right after launch, before any chat has been opened, and
            // each must put a badge on its own tab.
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(FitnessKitApp.CHAT_NOTIFICATION))
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(FitnessKitApp.TRAINER_NEW_APPOINTMENT_NOTIFICATION))
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(bar.findViewById<View>(SideMenuSettings.CHAT).findViewById<View>(R.id.badge))
            assertNotNull(bar.findViewById<View>(79).findViewById<View>(R.id.badge))
        } finally {
            SideMenuSettings.items = items
        }
    }

    @Test
    fun adminBuildOpensTheConfiguredFirstSection() {
        // A non-client build opens FIRST_OPENED_MENU_ITEM_TYPE, and the finally block restores the
        // client build with MORE as the first section.
        Settings.IS_CLIENT_APPLICATION = false
        Settings.FIRST_OPENED_MENU_ITEM_TYPE = SideMenuSettings.TEAM
        try {
            assertTrue(launch().get().top() is TeamFragment)
        } finally {
            Settings.IS_CLIENT_APPLICATION = true
            Settings.FIRST_OPENED_MENU_ITEM_TYPE = SideMenuSettings.MORE
        }
    }

    @Test
    fun signedInBackendDocumentOpensInTheViewerWithoutTheTokenAndSharesOnce() {
        // Signing in means a token exists, and it must not be passed to the viewer.
        TestBackend.signIn(backend)
        val link = Settings.BACKEND_URL + "files/contract.pdf"
        // A link under BACKEND_URL is handled as a backend document and opened in the web view
        // screen.
        val controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val activity = controller.get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.singleWebView))
        // The web view loads the viewer prefix followed by the full link, with no extra headers,
        // so the token stays out of the request.
        assertEquals(WebViewScreenFragment.GoogleDocsExtension.GOOGLE_DOCS_VIEWER_URL + link, web.lastLoadedUrl)
        assertTrue(web.lastAdditionalHttpHeaders.isNullOrEmpty())
        // Share before the file is stored downloads it, and a repeated tap leaves one receiver.
        val share = activity.findViewById<LinearLayout>(R.id.toolbar_right).getChildAt(0)
        share.performClick()
        share.performClick()
        val app = RuntimeEnvironment.getApplication()
        // Counts the receivers registered on the application for finished downloads.
        fun receivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) }
        assertEquals(1, receivers())
        // A completed download must unregister the receiver, dropping the count from one to zero.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, receivers())
        // The document on the back stack has no view when the activity saves its state.
        activity.navigator.changeFragment(CoachFragment.newInstance("1", false))
        shadowOf(Looper.getMainLooper()).idle()
        // The test passes as long as this pause, stop and save sequence completes without
        // throwing.
        controller.pause().stop().saveInstanceState(android.os.Bundle())
    }

    @Test
    fun activePollOfTheClubIsOfferedAndOpens() {
        // Two clubs are stored with club 2 selected before launch, and the poll dialog is waited
        // for because it appears only after launch.
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 2)
        val activity = launch().get()
        TestBackend.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Как вам новый зал?", dialog.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The positive button opens the poll in a web view screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.top() is WebViewScreenFragment<*>)
    }

    @Test
    fun signedInUserWithoutTokenIsSignedOutAndSaved() {
        // An authenticated user is stored with no token set. Launch must sign the user out in
        // memory and in the stored copy, whose name becomes empty.
        User.instance.apply { name = "Анна"; isAuthenticated = true }
        DB.instance.persistUser()
        launch()
        assertFalse(User.instance.isAuthenticated)
        val stored = DB.instance.createRealm().where(UserDto::class.java).findFirst()!!
        assertFalse(stored.isAuthenticated)
        assertEquals("", stored.name)
    }
}
