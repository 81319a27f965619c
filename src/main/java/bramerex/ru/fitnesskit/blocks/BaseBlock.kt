/*
 * Base ConstraintLayout for screen blocks that implements BaseView. Navigation, progress and back
 * handling are forwarded to the BaseFragment whose view hierarchy contains the block, while
 * dialogs, toasts and Custom Tabs are shown directly. Subclasses fill in the open hooks:
 * initialize calls initPresenter first, then either requestData or showNetworkError depending on
 * connectivity. Loading completion is published through finishLoadingSubject whenever
 * isFinishedLoading is assigned, which proceedLoading does with true. Many BaseView callbacks are
 * empty no-ops here for subclasses to override.
 */
package bramerex.ru.fitnesskit.blocks

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.AttributeSet
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.findFragment
import io.reactivex.subjects.PublishSubject
import java.util.Date
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.FragmentNavigator
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.base.BaseView
import bramerex.ru.fitnesskit.base.FKDialog

open class BaseBlock @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseView {

    /**
     * Emits on every assignment of isFinishedLoading, including repeated equal values. Being a
     * PublishSubject it keeps no last value, so an observer that subscribes after an assignment
     * misses it.
     */
    val finishLoadingSubject = PublishSubject.create<Boolean>()

    override val fragmentNavigator: FragmentNavigator
        get() {
            TODO("Not yet implemented")
        }

    /**
     * The backing field is stored before onNext, so a subscriber that reads isFinishedLoading
     * during the emission sees the new value.
     */
    var isFinishedLoading = false
        set(value) {
            field = value
            finishLoadingSubject.onNext(value)
        }

    /**
     * Plain flags with no setter logic; nothing else in this class reads or writes them.
     */
    var isHidden = false
    var hideBlockIfNextIsHidden = false

    override fun proceedLoading() {
        isFinishedLoading = true
    }

    override fun showRateAppDialog(intervalInSeconds: Int) {
        // findFragment walks up the view hierarchy to the owning fragment and throws
        // IllegalStateException if the block is not inside one. Every method here that calls it
        // shares this precondition.
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.showRateAppDialog()
    }

    override fun hasBuyServiceBeenClicked(): Boolean {
        // The flag lives in a private preferences file; if it was never written, getBoolean
        // returns false.
        val systemPreferences = FitnessKitApp.appContext.getSharedPreferences("buy_service_clicked_status_shared_pref_name", Context.MODE_PRIVATE)
        return systemPreferences.getBoolean("buy_service_clicked_status_name", false)
    }

    override fun reload() {}

    open fun initialize(item: BaseItem) {
        // initPresenter runs before the connectivity check, so the presenter exists whichever of
        // requestData or showNetworkError follows.
        initPresenter()
        val connectivityManager = FitnessKitApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networkInfo = connectivityManager?.getActiveNetworkInfo()
        // A failed ConnectivityManager cast or a null active network both count as offline. For
        // example, with no network networkInfo is null, so isConnected is false and
        // showNetworkError runs instead of requestData.
        val isConnected = networkInfo != null && networkInfo.isConnected
        if (isConnected) {
            requestData()
        } else {
            showNetworkError()
        }
    }

    open fun requestData() {}

    open fun softRequestData() {}

    open fun initPresenter() {

    }

    open fun hideBlockSkeleton() {}

    fun openScreenWithCustomAnimation(screen: Fragment, enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.fragmentNavigator.changeFragmentWithCustomAnimation(screen, enter, exit, popEnter, popExit)
    }

    fun showScreen(screen: Fragment, backstak: Boolean = true) {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        // When true, the navigator's changeFragment is used; when false, its no-back-stack variant
        // is used instead.
        if (backstak) currentFragment.fragmentNavigator.changeFragment(screen)
        else currentFragment.fragmentNavigator.changeFragmentNoBackStack(screen)
    }

    fun updateParentFragment(screen: Fragment, animation: Boolean = true) {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        // animation=true maps to changeFragmentNoBackStack and false to
        // changeFragmentWithoutAnimation, so the flag only chooses between those two navigator
        // calls.
        if (animation) currentFragment.fragmentNavigator.changeFragmentNoBackStack(screen)
        else currentFragment.fragmentNavigator.changeFragmentWithoutAnimation(screen)
    }

    override fun openUrl(url: String) {
        // Launches the URL in a Custom Tab using the block's own view context.
        context?.let { context ->
            val builder = CustomTabsIntent.Builder()
            val intent = builder.build()
            intent.launchUrl(context, Uri.parse(url))
        }
    }

    override fun openUrlInternal(url: String, title: String) {
        val fragment = findFragment<BaseFragment<*>>(this)
        fragment.openUrlInternal(url, title)
    }

    fun getFragmentNavigatorInstance(): FragmentNavigator {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        return currentFragment.fragmentNavigator
    }

    fun navigate(moduleType: Int) {
        // Module selection is delegated to the enclosing fragment's navigator, which interprets
        // moduleType.
        getFragmentNavigatorInstance().navigate(moduleType)
    }

    fun showFragmentInPullUp(fragment: Fragment) {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.fragmentNavigator.showInPullUp(fragment)
    }

    fun openLogin() {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.fragmentNavigator.navigateToLogin()
    }

    override fun back() {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.back()
    }

    override fun showDialog(title: String, message: CharSequence, positiveButton: String, negativeButton: String, listener: DialogInterface.OnClickListener?) {
        FKDialog.show(context, title, message, positiveButton, negativeButton, listener)
    }

    override fun showCommonErrorMessage() {
        // Shows the title and message held in BaseFragment's shared fields, then resets them to an
        // empty title and the common error message. A later call without freshly set values
        // therefore shows the generic text.
        showDialog(BaseFragment.ERROR_TITLE_FROM_BACK, BaseFragment.ERROR_MESSAGE_FROM_BACK, "", "", null)
        BaseFragment.ERROR_TITLE_FROM_BACK = ""
        BaseFragment.ERROR_MESSAGE_FROM_BACK = Settings.COMMON_ERROR_MESSAGE
    }

    override fun showNetworkError() {
        showDialog(FitnessKitApp.appContext.getString(R.string.no_internet_connection), FitnessKitApp.appContext.getString(R.string.no_internet_connection_desc))
    }

    override fun showToast(message: String) {
        // Uses the application context, so the toast does not depend on the block's own context.
        Toast.makeText(FitnessKitApp.appContext, message, Toast.LENGTH_SHORT).show()
    }

    override fun showClubCanNotChangedAlert() {}

    override fun showOldAndroidNotificationAlert() {}

    override fun showProgressBar() {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.showProgressBar()
    }

    override fun hideProgressBar() {
        val currentFragment = findFragment<BaseFragment<*>>(this)
        currentFragment.hideProgressBar()
    }

    override fun getAppVersionText(): String {
        return ""
    }

    override fun showAlert(title: String, message: String) {}

    override fun start(intent: Intent) {}

    override fun call(phone: String) {}

    override fun openUrlExternal(url: String) {
        // Unlike openUrl, this launches the Custom Tab with the application context rather than
        // the view's context.
        val builder = CustomTabsIntent.Builder()
        val intent = builder.build()
        intent.launchUrl(FitnessKitApp.appContext, Uri.parse(url))
    }

    override fun dismissPullUp() {}

    override fun showImageInFullScreen(imageUrl: String) {}

    override fun hideFullScreenImage() {}

    override fun addToCalendar(title: String, date: Date, startTime: String, endTime: String) {}
}
