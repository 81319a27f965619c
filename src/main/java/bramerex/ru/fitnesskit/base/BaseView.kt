/*
 * Contract for screens that presenters drive: progress, dialogs, alerts and toasts, navigation
 * through fragmentNavigator, opening URLs, calling, calendar entries and rating prompts.
 */
package bramerex.ru.fitnesskit.base

import android.content.DialogInterface
import android.content.Intent
import bramerex.ru.fitnesskit.app.FragmentNavigator
import java.util.Date

interface BaseView {
    val fragmentNavigator: FragmentNavigator

    fun showImageInFullScreen(imageUrl: String)
    fun hideFullScreenImage()
    fun showProgressBar()
    fun hideProgressBar()
    fun showNetworkError()
    fun dismissPullUp()
    fun showAlert(title: String, message: String)
    /**
     * Empty defaults for title and buttons let a caller pass only a message; the listener is
     * optional.
     */
    fun showDialog(title: String = "", message: CharSequence, positiveButton: String = "", negativeButton: String = "",
                   listener: DialogInterface.OnClickListener? = null)
    fun showCommonErrorMessage()
    fun showClubCanNotChangedAlert()
    fun showOldAndroidNotificationAlert()
    fun showToast(message: String)
    fun getAppVersionText(): String
    fun start(intent: Intent)
    fun openUrl(url: String)
    fun openUrlExternal(url: String)
    fun openUrlInternal(url: String, title: String)
    fun call(phone: String)
    fun back()
    fun proceedLoading()
    fun reload()
    fun addToCalendar(title: String, date: Date, startTime: String, endTime: String)
    /**
     * Overriding functions in Kotlin cannot redeclare defaults, so this interval applies to every
     * call through the interface that omits it; it is in seconds.
     */
    fun showRateAppDialog(intervalInSeconds: Int = BaseFragment.RATE_APP_ALERT_DEFAULT_INTERVAL)
    fun hasBuyServiceBeenClicked(): Boolean
}
