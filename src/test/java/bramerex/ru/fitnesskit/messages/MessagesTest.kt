/*
 * Robolectric tests of the messages section with a signed-in stub backend. Opening a message from
 * the list marks it read both locally and on the server, and a message with a link opens its
 * target. Leaving a message while its images are still loading must not crash, and kept messages
 * are served when the server is down. setUp starts the backend, clears NotificationsStorage,
 * stores a club and signs in.
 */
package bramerex.ru.fitnesskit.messages

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.messages.model.NotificationsStorage
import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.model.interactor.NotificationsInteractorImpl
import bramerex.ru.fitnesskit.modules.messages.model.mapper.NotificationMapperImpl
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionFragment
import bramerex.ru.fitnesskit.modules.messages.view.NotificationsFragment
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        // Clearing the storage keeps messages from an earlier test out of the counts.
        NotificationsStorage.instance.clear()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        TestBackend.signIn(backend)
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Null until the messages screen has inflated its list.
     */
    private fun BottomNavigationBarActivity.list() = findViewById<RecyclerView>(R.id.notifications_list)

    @Test
    fun messagesListOpensAMessageAndMarksItRead() {
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        activity.navigator.navigate(SideMenuSettings.MESSAGES)
        // Waits for the two messages the stub backend returns.
        TestBackend.waitUntil { activity.list()?.adapter?.itemCount == 2 }
        // The list is laid out by hand so view holders exist; without this,
        // findViewHolderForAdapterPosition returns null.
        activity.list().layout(0, 0, 1000, 2000)
        activity.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(NotificationDescriptionFragment::class.java, activity.supportFragmentManager.findFragmentById(R.id.content_frame)!!.javaClass)
        assertEquals("Акция", activity.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(activity.getString(R.string.proceed_to_promotions_string), activity.findViewById<TextView>(R.id.notification_proceed).text.toString())
        // Opening message 1 marks it read in the local Realm right away.
        assertTrue(DB.instance.createRealm().where(NotificationModel::class.java).equalTo("id", 1).findFirst()!!.isRead)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is NotificationsFragment)
        // The read flag is also expected from requestNotifications through a fresh interactor, and
        // it is polled until it appears.
        TestBackend.waitUntil { NotificationsInteractorImpl(NotificationMapperImpl()).requestNotifications().blockingFirst()[0].isRead }

        activity.navigator.navigate(SideMenuSettings.MESSAGES)
        TestBackend.waitUntil { activity.list()?.adapter?.itemCount == 2 }
        activity.list().layout(0, 0, 1000, 2000)
        // The second message opens the coach screen rather than a description.
        activity.list().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content_frame) is CoachFragment)
    }

    @Test
    fun leavingAMessageBeforeItsLinkImagesFailDoesNotCrash() {
        // Registers Picasso's provider so it has a context for loading the message images.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java).setup().get()
        // Both image URLs in the body point at nowhere, so their loads fail. Back is pressed first
        // so the failures arrive after the screen is gone.
        val nowhere = "http://127.0.0.1:1"
        activity.navigator.changeFragment(NotificationDescriptionFragment.newInstance(
            Notification(9, "Фото", "$nowhere/a.png $nowhere/b.png", "", null, false)))
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        // Waits 1.5 s of real time for the failed loads to return; the test passes if nothing
        // throws.
        val end = System.currentTimeMillis() + 1500
        TestBackend.waitUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun keptMessagesAreShownWhenTheServerFails() {
        val interactor = NotificationsInteractorImpl(NotificationMapperImpl())
        // The first call reaches the server and returns two messages, which are kept.
        assertEquals(2, interactor.getUserNotifications().blockingFirst().size)
        // With the server stopped, the same titles come from the kept copy.
        backend.stop()
        assertEquals(listOf("Акция", "Оцените тренировку"), interactor.getUserNotifications().blockingFirst().map { it.title })
    }
}
