/*
 * Hosts the app's main screens under a bottom navigation bar and keeps badges on its tabs in step
 * with in-app broadcasts. createMenu wraps the shared navigator in a BottomNavigationBar, and
 * later methods use that object's bottomNavigationBar view and presenter for badges, tab selection
 * and choosing the first screen, so createMenu has to run before any of them. A
 * LocalBroadcastManager receiver, live from onCreate to onDestroy, turns chat and appointment
 * broadcasts into tab badges and refreshes notification-related fragments. When the first screen
 * opens, client and admin builds choose the starting tab differently, and the user may then be
 * offered the system settings.
 */
package bramerex.ru.fitnesskit.app.menu.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkManager

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView

import io.reactivex.subjects.PublishSubject

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.MainActivity
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.FKDialog
import bramerex.ru.fitnesskit.modules.messages.model.NotificationsStorage
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.widgets.visits_widget.VisitsWidgetWorkManager

open class BottomNavigationBarActivity : MainActivity() {

    /**
     * Assigned only in createMenu; because it is lateinit, any badge, back or selection method
     * that runs earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigationBar: BottomNavigationBar
    val eventsSubject = PublishSubject.create<String>()

    override fun createMenu() {
        navigationBar = BottomNavigationBar(this, navigator)
        navigationBar.initBottomNavigationBar()
    }

    /**
     * This layout has to contain the bottomNavigationBar view that several methods here look up
     * with findViewById.
     */
    override fun getLayoutResource(): Int = R.layout.activity_tab_bar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver is registered with LocalBroadcastManager for CHAT_NOTIFICATION and
        // TRAINER_NEW_APPOINTMENT_NOTIFICATION, and onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, IntentFilter(FitnessKitApp.CHAT_NOTIFICATION)
            .apply { addAction(FitnessKitApp.TRAINER_NEW_APPOINTMENT_NOTIFICATION) })
        setEmptyToolbarTitle()
    }

    fun startVisitsWorkManager() {
        // The work is enqueued under a fixed unique name with REPLACE, so each call swaps out any
        // scheduled periodic visits job instead of adding another one beside it.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork("VISITS_WORK_NAME", ExistingPeriodicWorkPolicy.REPLACE, VisitsWidgetWorkManager.makeVisitsRequest())
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from calling into this
        // activity's views after it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        super.onDestroy()
    }

    fun hideNavigationBar() {
        // GONE, not INVISIBLE, so the bar also gives up its layout space while hidden.
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar).visibility = View.GONE
    }

    fun showNavigationBar() {
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar).visibility = View.VISIBLE
    }

    val broadCastReceiver = object : BroadcastReceiver() {

        // The action only decides which badge is added; any broadcast that carries a
        // BASE_NOTIFICATION string extra also runs the refresh below, whichever of the two
        // registered actions it came with.
        override fun onReceive(contxt: Context, intent: Intent?) {
            if (intent?.action == FitnessKitApp.CHAT_NOTIFICATION) {
                showChatIndicator()
            } else if (intent?.action == FitnessKitApp.TRAINER_NEW_APPOINTMENT_NOTIFICATION) {
                showAppointmentsIndicator()
            }

            if (intent?.extras != null && intent?.extras?.getString(FitnessKitApp.BASE_NOTIFICATION) != null) {
                // Fragments are found by their class names used as tags. Stored notifications are
                // cleared only when the notifications fragment exists but is not on screen, and
                // nothing is cleared when it is missing.
                val notificationFragment = supportFragmentManager.findFragmentByTag("bramerex.ru.fitnesskit.modules.messages.view.NotificationsFragment")
                if (notificationFragment != null && !notificationFragment.isVisible) {
                    NotificationsStorage.instance.clear()
                }

                val screen: NewMoreScreen? = supportFragmentManager.findFragmentByTag("bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen") as? NewMoreScreen

                // The header is refreshed whenever the screen exists, visible or not; when no such
                // fragment is found, nothing happens.
                if (screen != null && !screen.isVisible) {
                    screen.updateUpperHeader()
                } else if (screen != null && screen.isVisible) {
                    screen.updateUpperHeader()
                }
            }
        }
    }


    override fun onBackPressed() {
        // The navigation bar handles back first and the screen is locked to portrait, and only
        // then does the activity choose how to pop.
        navigationBar.onBackPressed()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // While a fragment tagged SmsLoginFragment exists, back pops the stack up to and including
        // the entry named SmsLoginFragment instead of running the default handling.
        if (supportFragmentManager.findFragmentByTag("SmsLoginFragment") == null) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack("SmsLoginFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun hideAppointmentsIndicator() {
        // The i-th menu item is paired with the i-th child of the BottomNavigationMenuView, which
        // is taken as the bar's first child; the badge view is removed from the item whose id is
        // 79.
        val menuItems = navigationBar.bottomNavigationBar.menu
        val size = menuItems.size()

        for (i in 0 until size) {
            if (menuItems.getItem(i).itemId == 79) {
                val bottomNavigationMenuView = navigationBar.bottomNavigationBar.getChildAt(0) as? BottomNavigationMenuView
                val view = bottomNavigationMenuView?.getChildAt(i)
                val itemView = view as? BottomNavigationItemView
                itemView?.removeView(itemView.findViewById(R.id.badge))
            }
        }
    }

    /**
     * Puts a badge on the tab with item id 79, centred horizontally, with its top and left margins
     * read from dimension resources.
     */
    override fun showAppointmentsIndicator() {
        val menuItems = navigationBar.bottomNavigationBar.menu
        val size = menuItems.size()

        for (i in 0 until size) {
            if (menuItems.getItem(i).itemId == 79) {
                val bottomNavigationMenuView = navigationBar.bottomNavigationBar.getChildAt(0) as? BottomNavigationMenuView
                val view = bottomNavigationMenuView?.getChildAt(i)
                val itemView = view as? BottomNavigationItemView
                // Inflated with attachToRoot false, so the menu view only supplies layout params,
                // which are then copied into FrameLayout params.
                val badgeLayout = LayoutInflater.from(this).inflate(R.layout.badge_layout, bottomNavigationMenuView, false)
                val layoutParams = FrameLayout.LayoutParams(badgeLayout.layoutParams)
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = this.resources.getDimension(R.dimen.design_bottom_navigation_margin).toInt()
                layoutParams.leftMargin = this.resources.getDimension(R.dimen.chat_badge_size).toInt()
                val itemViewBadge = itemView?.findViewById<View>(R.id.badge)


                // A badge is added only when the item has no badge child yet, so repeated
                // broadcasts never stack badges on the same tab.
                if (itemViewBadge == null && itemView != null) {
                    itemView.addView(badgeLayout, layoutParams)
                }
            }
        }
    }

    override fun showChatIndicator() {

        val fragment = supportFragmentManager.findFragmentByTag("bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment")

        // The chat badge is shown unless a ChatRoomFragment is on screen.
        if (fragment == null || !fragment.isVisible) {

            val menuItems = navigationBar.bottomNavigationBar.menu
            val size = menuItems.size()

            for (i in 0 until size) {
                // The chat tab matches either id 15 or SideMenuSettings.CHAT; building the badge
                // and checking for an existing one work the same way as for the appointments
                // badge.
                if (menuItems.getItem(i).itemId == 15 || menuItems.getItem(i).itemId == SideMenuSettings.CHAT) {
                    val bottomNavigationMenuView = navigationBar.bottomNavigationBar.getChildAt(0) as? BottomNavigationMenuView
                    val view = bottomNavigationMenuView?.getChildAt(i)
                    val itemView = view as? BottomNavigationItemView
                    val badgeLayout = LayoutInflater.from(this).inflate(R.layout.badge_layout, bottomNavigationMenuView, false)
                    val layoutParams = FrameLayout.LayoutParams(badgeLayout.layoutParams)
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams.topMargin = this.resources.getDimension(R.dimen.design_bottom_navigation_margin).toInt()
                    layoutParams.leftMargin = this.resources.getDimension(R.dimen.chat_badge_size).toInt()
                    val itemViewBadge = itemView?.findViewById<View>(R.id.badge)

                    if (itemViewBadge == null && itemView != null) {
                        itemView.addView(badgeLayout, layoutParams)
                    }
                }
            }
        }
    }


    /**
     * Uses the same two chat ids as showChatIndicator, so every tab that method can badge is
     * cleared here.
     */
    override fun hideChatIndicator() {
        val menuItems = navigationBar.bottomNavigationBar.menu
        val size = menuItems.size()

        for (i in 0 until size) {
            if (menuItems.getItem(i).itemId == 15 || menuItems.getItem(i).itemId == SideMenuSettings.CHAT) {
                val bottomNavigationMenuView = navigationBar.bottomNavigationBar.getChildAt(0) as? BottomNavigationMenuView
                val view = bottomNavigationMenuView?.getChildAt(i)
                val itemView = view as? BottomNavigationItemView
                itemView?.removeView(itemView.findViewById(R.id.badge))
            }
        }
    }

    override fun openClubCardsFragment() {
        // Only asks the presenter to request client data; no fragment is opened directly here.
        navigationBar.presenter.requestClientData()
    }

    /**
     * Client builds choose and highlight the tab in openInClient. Admin builds take
     * getAdminFirstFragment but highlight the more tab when MORE_TAB_NUMBER is 0. At most one
     * settings dialog follows, checked in this order: notifications disabled, time not automatic,
     * no network.
     */
    override fun openFirstFragment() {
        val selectedItemId: Int
        if (Settings.IS_CLIENT_APPLICATION) {
            openInClient()
        } else {
            selectedItemId = getAdminFirstFragment()
            //more tab
            val highlightedItemId = if (Settings.MORE_TAB_NUMBER == 0) {
                if (Settings.MORE_TAB_TYPE == "common") {
                    SideMenuSettings.MORE_COMMON
                } else SideMenuSettings.MORE
            } else {
                selectedItemId
            }

            // The presenter gets the same id that the bar highlights; openInClient can give them
            // different ids.
            navigationBar.presenter.menuItemSelected(highlightedItemId)
            findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = highlightedItemId
        }

        if (!checkIsNotificationsTurnedOn()) {
            val title = ""
            val message = getString(R.string.turn_on_notifications_permission)
            showOpenSettingsDialog(title, message)
        } else if (!isTimeAutomatic()) {
            val title = ""
            val message = getString(R.string.time_and_date_is_not_automatic)
            showOpenSettingsDialog(title, message)
        } else if (!isNetworkConnected()) {
            val title = getString(R.string.no_internet_connection)
            val message = getString(R.string.no_internet_connection_desc)
            showOpenSettingsDialog(title, message)
        }

    }

    private fun isTimeAutomatic(): Boolean {
        // From API 17 AUTO_TIME is read from Settings.Global, before that from Settings.System; a
        // missing value defaults to 0 and counts as not automatic.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            android.provider.Settings.Global.getInt(contentResolver, android.provider.Settings.Global.AUTO_TIME, 0) == 1
        } else {
            android.provider.Settings.System.getInt(contentResolver, android.provider.Settings.System.AUTO_TIME, 0) == 1
        }
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing ConnectivityManager and having no active network both give null here, and both
        // count as disconnected.
        val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    private fun showOpenSettingsDialog(title: String, message: String) {
        val positiveButtonText = getString(R.string.settings)
        val negativeButtonText = getString(R.string.btn_continue_content_description)
        // The listener acts only on the positive button, which opens the system settings screen;
        // the negative button triggers nothing here.
        FKDialog.show(this, title, message, positiveButtonText, negativeButtonText) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivityForResult(Intent(android.provider.Settings.ACTION_SETTINGS), 0)
            }
        }
    }

    private fun checkIsNotificationsTurnedOn(): Boolean {
        // Reads the app-level notification switch through NotificationManagerCompat.
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    private fun getAdminFirstFragment(): Int {
        // The configured type is used as the first item only when it is non-zero and present in
        // SideMenuSettings.items. In every other case the first side menu item's type is used, and
        // an empty items list throws here.
        val selectedItemId = if (SideMenuSettings.items.map { it.type }.indexOf(Settings.FIRST_OPENED_MENU_ITEM_TYPE) != -1 && Settings.FIRST_OPENED_MENU_ITEM_TYPE != 0) {
            Settings.FIRST_OPENED_MENU_ITEM_TYPE
        } else {
            SideMenuSettings.items[0].type
        }
        return selectedItemId
    }

    /**
     * Example: with MORE_TAB_NUMBER 0 the more tab is both opened and highlighted. With a non-zero
     * MORE_TAB_NUMBER and the configured type at index 3, that item is opened; TAB_BAR_ITEMS_COUNT
     * 4 also highlights it, while a count of 2 highlights the more tab instead.
     */
    private fun openInClient() {
        val moreItemId = if (Settings.MORE_TAB_TYPE == "common") {
            SideMenuSettings.MORE_COMMON
        } else {
            SideMenuSettings.MORE
        }

        // indexOf returns -1 when the configured type is absent, and items[-1] then throws, which
        // leads into the catch below.
        val itemIndex = SideMenuSettings.items.map { it.type }.indexOf(Settings.FIRST_OPENED_MENU_ITEM_TYPE)
        // Falls back to the "more" tab when the configured item can't be resolved
        val selectedItemId = try {
            if (Settings.MORE_TAB_NUMBER == 0) {
                moreItemId

            } else {
                SideMenuSettings.items[itemIndex].type
            }
        } catch (ex: Exception) {
            moreItemId

        }

        val highlightedItemId = if (selectedItemId == moreItemId) {
            selectedItemId
        } else {
            // The count is compared with a zero-based index: with count 4, indexes up to 4 keep
            // their own highlight and index 5 highlights the more tab.
            if (Settings.TAB_BAR_ITEMS_COUNT >= itemIndex) {
                selectedItemId
            } else {
                moreItemId
            }

        }

        // The bar's highlight is set before the presenter opens selectedItemId, and the two ids
        // can differ as traced above.
        findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = highlightedItemId

        navigationBar.presenter.menuItemSelected(selectedItemId)

        // Below API 26 an alert about notifications on older Android is shown every time this path
        // runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            showOldAndroidNotificationAlert()
        }

        // Within this activity, only the client path schedules the visits work.
        startVisitsWorkManager()
    }

    private fun showOldAndroidNotificationAlert() {
        val title = getString(R.string.oldAndroidAlertTitleText)
        val message = getString(R.string.oldAndroidAlertDescText)
        val positiveButtonText = ""
        val negativeButtonText = getString(R.string.clobal_alert_help_text)

        // The positive text is empty and only the negative help button is handled; it opens the
        // help page in a WebViewScreenFragment through the navigator.
        FKDialog.show(this, title, message, positiveButtonText, negativeButtonText) { _, which ->
            when (which) {
                DialogInterface.BUTTON_NEGATIVE -> {
                    val helpTitle = getString(R.string.clobal_alert_help_text)
                    val helpLink = "https://help.example/"
                    navigator.changeFragment(WebViewScreenFragment.newInstance(helpTitle, helpLink))
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // The bundle is cleared after super has written to it, so this overload passes on an empty
        // saved state.
        outState.clear()
    }

    /**
     * Left empty, so this bottom-bar activity opens no side menu.
     */
    override fun openSideMenu() {

    }

}
