/*
 * Handles HMS push messages and tokens. Every message first reports its click action, or an empty
 * string, to FitnessKitApp. If it carries a notification, its title and body go to
 * sendNotification on an IO coroutine. That method broadcasts a local chat event and posts a
 * system notification that opens BottomNavigationBarActivity. broadcastManager is set in onCreate,
 * before any message arrives. New tokens reach FitnessKitApp on the main thread.
 */
package bramerex.ru.fitnesskit.hms

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity

class MyHmsMessagingService : HmsMessageService() {
    private  val CHANNEL_ID = "MyHmsMessagingService.CHANNEL_ID"
    private lateinit var broadcastManager: LocalBroadcastManager

    override fun onMessageReceived(message: RemoteMessage?) {
        // The click action is reported before the null check below, so data-only messages reach
        // FitnessKitApp too.
        val data = message!!.notification?.clickAction ?: ""
        FitnessKitApp.notificationReceived(data)
        if (message.notification == null) return

        // Runs in a new standalone scope on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            sendNotification(message.notification.title ?: "", message.notification.body ?: "")
        }
    }

    /**
     * Posts a local chat broadcast with the title as sender name, then shows a system notification
     * that opens the app at this message.
     */
    private fun sendNotification(notificationTitle: String, text: String) {

        val chatNotificationIntent = Intent("android.intent.action.CHAT_NOTIFICATION")
        chatNotificationIntent.putExtra("SENDER_NAME", notificationTitle)

        // Only receivers registered through LocalBroadcastManager in this process get the sender
        // name.
        broadcastManager.sendBroadcast(chatNotificationIntent)

        // Needed on Android 8+ before notify. Re-creating a channel with an existing id does no
        // harm.
        createNotificationChannel()

        val intent = Intent(this, BottomNavigationBarActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = FitnessKitApp.BASE_NOTIFICATION
        intent.putExtra(FitnessKitApp.NOTIFICATION_TITLE, notificationTitle)
        intent.putExtra(FitnessKitApp.NOTIFICATION_BODY, text)
        intent.putExtra(FitnessKitApp.NOTIFICATION_TIME, System.currentTimeMillis())
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with this message's values. Android 12+ requires a mutability flag.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.app_icon)
            .setContentTitle(notificationTitle)
            .setContentText(text)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed at 1, each notification replaces the previous one.
        notificationManager.notify(1, notificationBuilder.build())
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id also serves as the channel name and description that users see in system
            // settings.
            val channel = NotificationChannel(
                CHANNEL_ID, CHANNEL_ID,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = CHANNEL_ID

            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    override fun onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this)
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        token?.let { sendRegistrationToServer(it) }
    }

    private fun sendRegistrationToServer(token: String) {
        // Posting to the main looper runs setFcmToken on the main thread, whatever thread
        // delivered the token.
        Handler(Looper.getMainLooper()).post {
            (application as FitnessKitApp).setFcmToken(token, true)
        }
    }
}
