/*
 * Switches screens in the activity's content frame through one private transaction helper, show.
 * Every public opener goes through it except showInPullUp. A section opener clears the whole back
 * stack and puts the section screen at the bottom without animation, remembering it as
 * mainFragmentInstance. Other openers push a screen over the current one with a fade, with given
 * animations, or with none. Nothing is committed once the activity is finishing, and commits allow
 * state loss, so they can run after the state has been saved.
 */
package bramerex.ru.fitnesskit.app

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.modules.analysis.view.AnalysisFragment
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.chat.chat_room.view.ChatRoomFragment
import bramerex.ru.fitnesskit.modules.messages.view.NotificationDescriptionFragment
import bramerex.ru.fitnesskit.modules.messages.view.NotificationsFragment
import bramerex.ru.fitnesskit.modules.online_renta_service.new_flow.client_rent_services.view.ClientRentServicesFragment
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.schedule.timetable.view.ScheduleFragment
import bramerex.ru.fitnesskit.modules.team.team.view.TeamFragment
import bramerex.ru.fitnesskit.modules.profile.login2.sms_login.view.SmsLoginFragment
import bramerex.ru.fitnesskit.screens.new_more.CommonMoreScreen
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.online_booking.view.OnlineBookingScreen
import bramerex.ru.fitnesskit.ui.BaseBottomSheetDialogFragment
import bramerex.ru.fitnesskit.user.User

/** Opens screens in the activity's content frame; each is tagged with its class name. */
open class FragmentNavigator(private val activity: AppCompatActivity, private val fragmentManager: FragmentManager) {
    /** The screen of the selected section, under the screens opened from it. */
    var mainFragmentInstance: Fragment? = null
        /**
         * Only navigate assigns it, and only when it replaces the bottom screen; overCurrent and
         * the other openers leave it unchanged.
         */
        private set

    fun changeFragment(fragment: Fragment) = show(fragment, ANIMATION)

    /**
     * The replace is not recorded on the back stack, so back cannot undo this step on its own.
     */
    fun changeFragmentNoBackStack(fragment: Fragment) = show(fragment, ANIMATION, addToBackStack = false)

    fun changeFragmentWithoutAnimation(fragment: Fragment) = show(fragment, NO_ANIMATION)

    /**
     * The four ids go straight to setCustomAnimations in this order: enter, exit, popEnter,
     * popExit.
     */
    fun changeFragmentWithCustomAnimation(fragment: Fragment, enter: Int, exit: Int, popEnter: Int, popExit: Int) =
        show(fragment, intArrayOf(enter, exit, popEnter, popExit))

    /**
     * Opens the section of the given menu item type as the bottom screen of the back stack, or over the shown screen
     * when overCurrent; signed out, Profile offers sign-in.
     */
    fun navigate(moduleType: Int, overCurrent: Boolean = false) {
        // For example, SideMenuSettings.SHOP (16) opens CategoriesFragment with two empty strings.
        // A signed-out PROFILE returns through navigateToLogin, leaving the back stack and
        // mainFragmentInstance as they were. A type not listed returns without doing anything.
        val screen = when (moduleType) {
            SideMenuSettings.MORE -> NewMoreScreen()
            SideMenuSettings.MORE_COMMON -> CommonMoreScreen()
            SideMenuSettings.MESSAGES -> NotificationsFragment()
            SideMenuSettings.CHAT -> ChatRoomFragment.newInstance("")
            SideMenuSettings.PROFILE -> if (User.instance.isAuthenticated) AccountFragment2() else return navigateToLogin()
            SideMenuSettings.SHOP -> CategoriesFragment.newInstance("", "")
            SideMenuSettings.ANALYSIS -> AnalysisFragment()
            SideMenuSettings.TEAM -> TeamFragment()
            SideMenuSettings.RENT -> ClientRentServicesFragment()
            SideMenuSettings.SCHEDULE -> ScheduleFragment.newInstance(null)
            SideMenuSettings.ONLINE_BOOKING -> OnlineBookingScreen()
            else -> return
        }
        // Pushed with a fade and a back-stack entry, like any changeFragment. Nothing is popped.
        if (overCurrent) return changeFragment(screen)
        // Pops every entry. The pop is queued on the same manager before the replace below, so it
        // runs first.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        mainFragmentInstance = screen
        // With addToBackStack left true, the section screen becomes the single entry, which leaves
        // backStackEntryCount at 1.
        show(screen, NO_ANIMATION)
    }

    /** The card shop: the shop section. */
    fun navigateToClubCards() = navigate(SideMenuSettings.SHOP)

    /** Opens a new More screen as the bottom screen, so it loads its blocks again. */
    fun navigateToMoreNewInstance() = navigate(SideMenuSettings.MORE)

    /**
     * The same full pop as navigate, but no screen is opened, and mainFragmentInstance is not
     * changed.
     */
    fun clearBackstackToBottom() = fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    fun openChatRooms(messageRoomId: String) = changeFragment(ChatRoomFragment.newInstance(messageRoomId))

    /** The messages; with a push's title or text, that message opens over them. */
    fun navigateToMessages(notificationTitle: String, notificationText: String, notificationTime: Long) {
        // The list is pushed first and the description over it, so back from the description
        // returns to the list.
        changeFragment(NotificationsFragment())
        // When both title and text are empty, as DeepLinkHandler and the toolbar pass them, only
        // the list opens.
        if (notificationTitle.isNotEmpty() || notificationText.isNotEmpty()) {
            changeFragment(NotificationDescriptionFragment.newInstance(notificationTitle, notificationText, notificationTime))
        }
    }

    /**
     * Uses SmsLoginFragment.TAG as the fragment tag and the back-stack name, instead of the class
     * name.
     */
    fun navigateToLogin() = show(SmsLoginFragment(), ANIMATION, tag = SmsLoginFragment.TAG)

    fun showInPullUp(fragment: Fragment) {
        // Wrapped in a bottom-sheet dialog instead of being placed in the content frame. The back
        // stack and mainFragmentInstance are not touched.
        BaseBottomSheetDialogFragment.newInstance(fragment).show(fragmentManager, fragment.javaClass.name)
    }

    private fun show(fragment: Fragment, animation: IntArray, addToBackStack: Boolean = true, tag: String = fragment.javaClass.name) {
        // Once the activity is finishing, the call quietly does nothing.
        if (activity.isFinishing) return
        fragmentManager.beginTransaction().apply {
            // The array must hold at least four ids. A 0 means no animation for that step.
            setCustomAnimations(animation[0], animation[1], animation[2], animation[3])
            replace(R.id.content_frame, fragment, tag)
            // The entry is named by the same tag as the fragment.
            if (addToBackStack) addToBackStack(tag)
        }.commitAllowingStateLoss()
    }

    companion object {
        /**
         * The same fade is used for entering, leaving and popping.
         */
        private val ANIMATION = intArrayOf(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
        private val NO_ANIMATION = intArrayOf(0, 0, 0, 0)
    }
}
