/*
 * Runs the app's main screen. In onCreate it checks the stored login against the cookie token,
 * checks for an immediate Play update, and builds the toolbar, the fragment navigator, the polls
 * presenter and the side menu. It then sends the launching intent to the matching screen. The
 * navigator has to be created before createMenu and handleAction, because both of them use it.
 * Subclasses supply the first fragment, the club-cards screen and the indicator hooks, which do
 * nothing here. Back presses are posted to the Handler and replayed on resume if they arrive while
 * paused, and oversized saved state has its fragment entry dropped.
 */
package bramerex.ru.fitnesskit.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ViewGroup

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.gu.toolargetool.sizeTreeFromBundle

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.view.SideMenu
import bramerex.ru.fitnesskit.app.polls.PollsAssembler
import bramerex.ru.fitnesskit.app.polls.presenter.PollsPresenterImpl
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.team.coach.view.CoachFragment
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.userFamily.MainUserFamilyInteractor

open class MainActivity : ToolbarActivity() {

    companion object {

        /**
         * Key of the fragment state inside the registry bundle; onSaveInstanceState removes only
         * this entry.
         */
        private const val FRAGMENTS_STATE_ARG = "android:support:fragments"
        // The fragment library saves the fragments' state in the saved-state registry's bundle.
        private const val SAVED_STATE_REGISTRY_ARG = "androidx.lifecycle.BundlableSavedStateRegistry.key"
        /**
         * 409600 bytes is 400 KiB (409600 / 1024 = 400), the cut-off for the whole saved bundle.
         */
        private const val BYTES_THRESHOLD = 409600
    }

    private lateinit var updateManager: AppUpdateManager
    private var rootLayout: ViewGroup? = null
    lateinit var navigator: FragmentNavigator
    private var pollPresenter: PollsPresenterImpl? = null
    private var sideMenu: SideMenu? = null

    /**
     * Set when a back press lands while the activity is not resumed; onResume replays it and
     * clears the flag.
     */
    private var hasPendingBackPressed = false
    private var isResumed = false

    open fun openSideMenu() {
        sideMenu?.open()
    }

    open fun showChatIndicator() {}
    open fun hideChatIndicator() {}

    open fun showAppointmentsIndicator() {}
    open fun hideAppointmentsIndicator() {}

    fun showNotificationsIndicator() {}
    fun hideNotificationsIndicator() {}

    protected open fun openFirstFragment() {}

    protected open fun openClubCardsFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(getLayoutResource())
        // Runs before anything else is built, so a login without a token is already cleared when
        // the screens and the menu are created.
        checkUserAuthenticatedToken()
        initAppUpdateManager()
        rootLayout = findViewById(R.id.full_frame)
        initToolbar()
        navigator = createFragmentNavigator()
        pollPresenter = PollsAssembler().assemble(rootLayout?.context)
        createMenu()
        handleAction(savedInstanceState)
    }

    /**
     * An authenticated user with an empty token is logged out: the user, the cookies and the
     * persisted user are all cleared. With a token present, the token is copied to the reserve
     * slot. The family request runs in every case, logged in or not.
     */
    private fun checkUserAuthenticatedToken() {
        val cookieManager = CookieManager(this)
        if (User.instance.isAuthenticated() && cookieManager.isTokenEmpty()) {
            User.instance.clear()
            cookieManager.clear()
            DB.instance.persistUser()
        } else if (User.instance.isAuthenticated() && !cookieManager.isTokenEmpty()) {
            cookieManager.saveReserveToken()
        }
        MainUserFamilyInteractor(cookieManager = cookieManager).getUserFamilyAndSaveToCache()
    }

    private fun handleAction(savedInstanceState: Bundle?) {
        // Client builds read the intent action, and other builds read the "click_action" extra.
        // Either one is "" when missing, which leads to the else branch.
        val action = when (Settings.IS_CLIENT_APPLICATION) {
            true -> intent.action ?: ""
            false -> intent.extras?.getString("click_action") ?: ""
        }

        when {
            // A restored fragment back stack means the fragment manager rebuilds the screens
            // itself, so neither the first fragment nor a notification's screen is opened here.
            // It is checked first: without it a second copy would be stacked on top.
            savedInstanceState != null && supportFragmentManager.findFragmentById(R.id.content_frame) != null -> {

            }
            action == FitnessKitApp.BASE_NOTIFICATION -> {
                checkPollsAndOpenFirstFragment()

                openNotificationsFragment(
                    notificationTitle = intent.extras?.getString(FitnessKitApp.NOTIFICATION_TITLE)
                        ?: "",
                    notificationBody = intent.extras?.getString(FitnessKitApp.NOTIFICATION_BODY)
                        ?: "",
                    notificationTime = intent.extras?.getLong(FitnessKitApp.NOTIFICATION_TIME, -1)
                        ?: -1
                )
            }
            action == FitnessKitApp.TRAINER_RATE_NOTIFICATION -> {
                // Only the coach screen opens here: no poll check and no first fragment. With no
                // extras nothing opens at all, and a missing trainer_id becomes "".
                intent.extras?.let { bundle ->
                    val trainerId = bundle.getString("trainer_id") ?: ""
                    navigator.changeFragment(CoachFragment.newInstance(trainerId, true))
                }
            }
            action == FitnessKitApp.CHAT_NOTIFICATION -> {
                checkPollsAndOpenFirstFragment()
                openChatFragment(messageRoomId = intent.extras?.getString(FitnessKitApp.MESSAGE_ROOM_ID) ?: "")
            }
            action == Intent.ACTION_VIEW -> {
                // The link's screen opens over the first section; with no URI only that section shows.
                checkPollsAndOpenFirstFragment()
                DeepLinkHandler(navigator = navigator).checkUri(intent.data ?: return)
            }
            else -> {
                checkPollsAndOpenFirstFragment()
                if (Settings.IS_CLIENT_APPLICATION) {
                    openClubCardsFragment()
                }
            }
        }
    }

    private fun checkPollsAndOpenFirstFragment() {
        if (Settings.POLLS_ENABLED) {
            if (Settings.IS_CLIENT_APPLICATION) {
                // Only one poll request is made, chosen by build type. Nothing is requested when
                // polls are disabled, but the first fragment still opens.
                pollPresenter?.getActiveClientPoll()
            } else {
                pollPresenter?.getActiveAdminPoll()
            }
        }
        openFirstFragment()
    }

    protected open fun getLayoutResource(): Int {
        return R.layout.activity_main
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Drop the saved fragment state when the bundle grows too large.
        val sizeTree = sizeTreeFromBundle(outState)
        // After the fragment entry is removed, a recreated activity finds no fragment in
        // content_frame. handleAction then takes an action branch even though savedInstanceState
        // is non-null, and the screens open again from scratch.
        if (sizeTree.totalSize > BYTES_THRESHOLD) {
            outState.getBundle(SAVED_STATE_REGISTRY_ARG)?.remove(FRAGMENTS_STATE_ARG)
        }
    }

    private fun openRateTrainerFragment() {
    }

    protected open fun createMenu() {
        sideMenu = SideMenu(appCompatActivity = this, navigator = navigator)
        sideMenu?.initSideMenu()
    }

    protected fun openChatFragment(messageRoomId: String = "") {
        // Runs 500 ms later, after checkPollsAndOpenFirstFragment has already asked for the first
        // section, so the chat rooms open on top of it.
        Handler().postDelayed({
            navigator.openChatRooms(messageRoomId = messageRoomId)
        }, 500)
    }

    protected fun openNotificationsFragment(
        notificationTitle: String = "",
        notificationBody: String = "",
        notificationTime: Long = -1
    ) {
        // Uses the same 500 ms delay as openChatFragment, so the messages screen lands over the
        // first section opened just before it.
        Handler().postDelayed({
            navigator.navigateToMessages(
                notificationTitle = notificationTitle,
                notificationText = notificationBody,
                notificationTime = notificationTime
            )
        }, 500)
    }

    override fun onBackPressed() {
        // The check waits for the next main-loop turn. If the activity is paused by then, the
        // press is kept for onResume instead of touching the fragment manager.
        Handler().post {
            if (isResumed) {
                // Must run before super: with exactly one entry left, popping it first lets the
                // default handling treat the press as leaving the screen, not as a stack pop.
                popBackStackIfLastItemRemained()
                super.onBackPressed()
                sideMenu?.onBackPressed()
            } else {
                hasPendingBackPressed = true
            }
        }
    }

    private fun popBackStackIfLastItemRemained() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStackImmediate()
        }
    }

    protected open fun createFragmentNavigator(): FragmentNavigator {
        return FragmentNavigator(activity = this, fragmentManager = supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (hasPendingBackPressed) {
            // isResumed is already true here, so the posted check runs the press. The flag is
            // cleared right after the post is queued.
            onBackPressed()
            hasPendingBackPressed = false
        }
    }

    override fun onPause() {
        // Cleared before super.onPause, so a press posted during the pause is stored and not run.
        isResumed = false
        super.onPause()
    }

    private fun initAppUpdateManager() {
        updateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = updateManager.appUpdateInfo
        // The update starts only when one is available and the immediate type is allowed. A failed
        // lookup only prints the stack trace, and the screen carries on.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                updateManager.startUpdateFlowForResult(
                    // Pass the info returned by 'getAppUpdateInfo()'.
                    appUpdateInfo,
                    // Or 'AppUpdateType.FLEXIBLE' for flexible updates.
                    AppUpdateType.IMMEDIATE,
                    // The current activity making the update request.
                    this,
                    // Include a request code to later monitor this update request.
                    900)
                Log.d("Debug", "Update available!!!")
            }
        }.addOnFailureListener {
            it.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 900 matches the request code passed to startUpdateFlowForResult. Any other code, or a
        // result that is not OK, is ignored.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) {
            updateManager.completeUpdate()
        }
    }
}
