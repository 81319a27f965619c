/*
 * Robolectric tests of MyHmsMessagingService. An incoming push must post a system notification and
 * local broadcasts, and tapping the notification must open the message in the activity. A new
 * token must be stored and then marked as saved on the backend. setUp starts the stub backend,
 * stores a selected club and registers a local receiver that collects every broadcast matching
 * CHAT_NOTIFICATION.
 */
package bramerex.ru.fitnesskit.hms

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.db.DB
import com.huawei.hms.push.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private lateinit var backend: StubBackend
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Broadcasts caught by the receiver registered in setUp, in the order they arrive.
     */
    private val received = mutableListOf<Intent>()

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter(FitnessKitApp.CHAT_NOTIFICATION))
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun messagePushIsAnnouncedAndShown() {
        val service = Robolectric.buildService(MyHmsMessagingService::class.java).create().get()
        // A notification with a title, a body and the BASE_NOTIFICATION type.
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Новое сообщение", "Занятие перенесено", FitnessKitApp.BASE_NOTIFICATION)))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Waits for the posted notification and for two broadcasts. Both carry the
        // CHAT_NOTIFICATION action, since that is the only action the receiver matches.
        TestBackend.waitUntil { notifications.allNotifications.isNotEmpty() && received.size == 2 }
        // The first broadcast carries the type as an extra stored under its own name, and one of
        // the two names the sender by the push title.
        assertEquals(FitnessKitApp.BASE_NOTIFICATION, received[0].getStringExtra(FitnessKitApp.BASE_NOTIFICATION))
        assertTrue(received.any { it.getStringExtra("SENDER_NAME") == "Новое сообщение" })
        assertEquals("Занятие перенесено", shadowOf(notifications.allNotifications[0]).contentText)
        // The intent inside the notification's PendingIntent is used to launch the activity as a
        // tap would, and the activity must show the same title and body.
        val tap = shadowOf(notifications.allNotifications[0].contentIntent).savedIntent
        val activity = Robolectric.buildActivity(BottomNavigationBarActivity::class.java, tap).setup().get()
        TestBackend.waitUntil { activity.findViewById<TextView>(R.id.title)?.text?.toString() == "Новое сообщение" }
        assertEquals("Занятие перенесено", activity.findViewById<TextView>(R.id.body).text.toString())
    }

    @Test
    fun newTokenIsStoredAndRegisteredOnTheBackend() {
        // Signing in lets the token be sent to the backend.
        TestBackend.signIn(backend)
        val service = Robolectric.buildService(MyHmsMessagingService::class.java).create().get()
        service.onNewToken("hms-token-1")
        // Storing is waited for until savedOnBackend turns true, and the saved token must be the
        // one passed in.
        TestBackend.waitUntil {
            DB.instance.createRealm().where(HmsToken::class.java).findFirst()?.savedOnBackend == true
        }
        assertEquals("hms-token-1", DB.instance.createRealm().where(HmsToken::class.java).findFirst()!!.token)
    }
}
