/*
 * Provides the shared base for app screens: it wraps each subclass layout inside a container that
 * also holds an error label and can host a full-screen error or loading panel, then drives setup
 * through overridable hooks in a fixed order. onCreateView builds the views and calls
 * initPresenter before initViews, onViewCreated runs initViewsKotlin and then either requestData
 * or a no-network dialog, and onDestroyView detaches the presenter from the view. Toolbar helpers
 * forward to the hosting MainActivity when it is the host and report the host class through
 * ErrorHandler otherwise. Error dialogs read their title and message from mutable companion fields
 * that showCommonErrorMessage resets after use. A rate-app prompt keeps its count and last date as
 * JSON in shared preferences and is offered again only after 122 days.
 */
package bramerex.ru.fitnesskit.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.reflect.Type
import java.util.Date

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.FragmentNavigator
import bramerex.ru.fitnesskit.app.MainActivity
import bramerex.ru.fitnesskit.app.analytics.MetricaEvent
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.databinding.BaseFragmentBinding
import bramerex.ru.fitnesskit.databinding.ErrorLabelWithIconBinding
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment
import bramerex.ru.fitnesskit.ui.ClubSelectionListener
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.CalendarManager
import bramerex.ru.fitnesskit.util.DateSmallFormatter
import bramerex.ru.fitnesskit.util.gone
import bramerex.ru.fitnesskit.util.getDiffDaysBetweenTwoDates
import bramerex.ru.fitnesskit.util.subscribeWithErrorLogConsumer
import bramerex.ru.fitnesskit.util.visible

/**
 * Presenter is an unconstrained type parameter; clearPresenter only knows how to detach
 * BasePresenter and BasePresenter2 instances, and a presenter of any other type is left untouched
 * when the view is destroyed.
 */
abstract class BaseFragment<Presenter> : Fragment(), BaseView {

    /**
     * Companion state is shared by every fragment instance, so a message stored while one screen
     * fails is what the next common-error dialog of any screen shows.
     */
    companion object {
        /**
         * Starts as the generic error text and goes back to it each time showCommonErrorMessage
         * has built its dialog.
         */
        var ERROR_MESSAGE_FROM_BACK: String = Settings.COMMON_ERROR_MESSAGE

        /**
         * An empty value means the dialog gets an empty title; reset to empty after each
         * common-error dialog.
         */
        var ERROR_TITLE_FROM_BACK: String = ""

        private const val RATE_APP_SHARED_PREF_NAME = "RATE_APP_SHARED_PREF_NAME"
        private const val RATE_APP_DATA_KEY = "RATE_APP_DATA_KEY"

        /**
         * Milliseconds per second; showRateAppDialog multiplies its seconds argument by this for
         * the Handler delay, e.g. 5 seconds becomes 5000 ms.
         */
        private const val ONE_SECOND = 1000
        const val TAG = "BaseFragment"
        /**
         * Local broadcast actions matched by the two receivers registered in onResume and
         * unregistered in onPause.
         */
        const val HIDE_PROGRESS_BAR_FILTER = "HIDE_PROGRESS_BAR_FILTER"
        const val SHOW_ERROR_WITH_MESSAGE = "SHOW_ERROR_WITH_MESSAGE"
        const val RATE_APP_ALERT_DEFAULT_INTERVAL = 5
        /**
         * Days that must pass since the last positive rating answer before the rate dialog is
         * offered again.
         */
        private const val ONE_THIRD_OF_THE_YEAR = 122
        /**
         * Shared-preferences file and key for the flag set by buyServiceClicked and cleared
         * whenever the rate dialog is shown.
         */
        const val BUY_SERVICE_CLICKED_STATUS_SHARED_PREF_NAME = "buy_service_clicked_status_shared_pref_name"
        const val BUY_SERVICE_CLICKED_STATUS_NAME = "buy_service_clicked_status_name"
        /**
         * Stores the given text so the next showCommonErrorMessage dialog displays it instead of
         * the generic message.
         */
        fun setErrorMessageAndTitleFromBack(title: String, message: String) {
            ERROR_MESSAGE_FROM_BACK = message
            ERROR_TITLE_FROM_BACK = title
        }

        /**
         * Replaces the stored error title and message with the connection-timeout strings, read
         * from the application context so no fragment is needed.
         */
        fun connectionTimeOutError() {
            ERROR_MESSAGE_FROM_BACK = FitnessKitApp.appContext.getString(R.string.connection_timeout_error_message)
            ERROR_TITLE_FROM_BACK = FitnessKitApp.appContext.getString(R.string.connection_timeout_error_title)
        }

        /**
         * Help page opened from the negative button of the error dialogs, either in a custom tab
         * or inside the app's web-view screen.
         */
        private const val HELP = "https://support.app-vendor.example/"

        private const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/"

        /**
         * Prefix for the store's app page; the id in Settings.GOOGLE_PLAY_PAGE is appended, and
         * GOOGLE_PLAY_URL is used instead when that setting is blank.
         */
        private const val GOOGLE_PLAY_APP_DETAILS_URL = "market://details?id="
    }

    /**
     * Kept so hideFullScreenImage can dismiss the dialog created by the most recent
     * showImageInFullScreen call; each new call replaces the reference.
     */
    protected var fullScreenDialogImage: FullScreenDialogImage? = null
    /**
     * Rotation loaded only when an error screen is shown with animateIcon set.
     */
    private var animateRotate: Animation? = null
    /**
     * Inflated once per onCreateView and reused by every addErrorScreen call; removeErrorScreen
     * detaches it, so it sits in at most one parent at a time.
     */
    private lateinit var layoutErrorBinding: ErrorLabelWithIconBinding
    /**
     * Non-cancelable progress dialog created in onCreate and recreated on demand by
     * showProgressBar when it is null.
     */
    protected var progressDialogFragment: ProgressDialogFragment? = null
    /**
     * Subscription to the host activity's event stream, alive only between onStart and onStop.
     */
    private var eventsDisposable: Disposable? = null
    /**
     * Root container that receives the subclass view and whose included label provides errorLabel.
     */
    private lateinit var containerBinding: BaseFragmentBinding
    /**
     * Subclass content view; hidden while the error label is shown and cleared in onDestroyView so
     * the destroyed view is not held.
     */
    private var fragmentView: View? = null
    protected var errorLabel: TextView? = null

    /**
     * Backing field for presenter; clearPresenter reads it directly, so detaching never goes
     * through the throwing getter.
     */
    private var presenterInstance: Presenter? = null

    /**
     * This throws if the presenter has not been set yet.
     */
    var presenter: Presenter
        get() = presenterInstance ?: throw UninitializedPropertyAccessException("presenter")
        set(value) {
            presenterInstance = value
        }

    /**
     * View hidden by addErrorScreen and shown again by removeErrorScreen; null when no error panel
     * is up.
     */
    private var hiddenView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProgressBar()
        // With retainInstance set, the fragment object survives configuration changes while its
        // views are rebuilt, so fields such as the progress dialog and presenterInstance outlive a
        // single view.
        retainInstance = true
    }

    private fun initProgressBar() {
        progressDialogFragment = ProgressDialogFragment().apply { isCancelable = false }
    }

    override fun showImageInFullScreen(imageUrl: String) {
        // Each call creates a new dialog for the URL and shows it through the child fragment
        // manager, tying it to this fragment.
        fullScreenDialogImage = FullScreenDialogImage(imageUrl).apply { isCancelable = true }
        fullScreenDialogImage?.show(childFragmentManager, "")
    }

    override fun hideFullScreenImage() {
        fullScreenDialogImage?.dismiss()
    }

    override fun showProgressBar() {
        // Skips the call when the dialog reports it is already in progress, so the same dialog
        // fragment is not shown twice; otherwise recreates it if needed and shows it.
        if (progressDialogFragment?.isInProgress == true) {
            return
        } else if (progressDialogFragment == null) {
            initProgressBar()
            progressDialogFragment?.show(childFragmentManager, "")
        } else {
            progressDialogFragment?.show(childFragmentManager, "")
        }
    }

    override fun hideProgressBar() { progressDialogFragment?.dismiss() }

    override fun showNetworkError() {
        // Shown by onViewCreated instead of requestData when no connected network is found.
        showDialog(getString(R.string.no_internet_connection), getString(R.string.no_internet_connection_desc))
    }

    /**
     * The returned root is the container, not the subclass layout: createView inflates with the
     * container only for layout params and the result is added explicitly. initPresenter runs
     * before both initViews overloads, so view setup can already use the presenter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        containerBinding = BaseFragmentBinding.inflate(inflater, container, false)
        fragmentView = createView(inflater, containerBinding.root)
        containerBinding.root.addView(fragmentView)

        // Taken from the container's included label layout, so it exists whatever layout the
        // subclass supplies.
        errorLabel = containerBinding.label.errorLabel

        // Inflated without attaching; addErrorScreen adds it to a container only when a panel is
        // shown.
        layoutErrorBinding = ErrorLabelWithIconBinding.inflate(inflater, container, false)

        initPresenter()
        fragmentView?.let {
            // Both overloads are called, in this order; subclasses override whichever they need.
            initViews(it)
            initViews(it, inflater)
        }

        return containerBinding.root
    }

    fun exam() {}

    protected open fun initViews(view: View) {
    }
    protected open fun initViews(view: View, inflater: LayoutInflater) {
    }

    fun hideKeyboard() {
        // Does nothing when no view in the activity has focus, since the window token comes from
        // the focused view.
        val view = activity?.currentFocus
        view?.let {
            val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    protected fun showKeyboard() {
        val view = activity?.currentFocus
        view?.let {
            val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deprecated hook runs before the connectivity check, so its view setup is done before
        // any data request starts.
        initViewsKotlin(view, savedInstanceState)

        // Uses the application context; a missing ConnectivityManager or no active network both
        // count as disconnected.
        val cm = FitnessKitApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            requestData()
        } else {
            showNetworkError()
        }
    }

    /**
     * Drops the content view and detaches the presenter from the view; the presenter object itself
     * stays in presenterInstance, matching the retained fragment instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        fragmentView = null
        clearPresenter()
    }

    protected open fun clearPresenter() {
        // Matches the presenter's runtime type; a null presenter or one of neither base class is
        // skipped.
        when (val presenter = presenterInstance) {
            is BasePresenter<*, *> -> presenter.setView(null)
            is BasePresenter2<*> -> presenter.clearView()
        }
    }

    protected abstract fun getLayoutResource(): Int

    /**
     * Override to build the view another way; the default inflates getLayoutResource without
     * attaching, because onCreateView adds the result to the container itself.
     */
    protected open fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(getLayoutResource(), container, false)
    }

    @Deprecated("Use initViews instead")
    protected open fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
    }

    /**
     * Empty means setToolbarTitle uses the title itself as the name in the open-screen analytics
     * event.
     */
    protected open fun getScreenName(): String = ""

    protected open fun requestData() {}

    protected open fun initPresenter() {
    }

    protected open fun yandexMetricaEvent(title: String) {
        // The event name is the shared open-screen prefix followed directly by the given title or
        // screen name.
        YandexMetrica.reportEvent(MetricaEvent.OPEN_SCREEN + title)
    }

    protected fun setToolbarTitle(title: String?) {
        // A null title becomes empty and the default navigation bar color from Settings is used.
        setToolbarTitle(title ?: "", Settings.NAVIGATION_BAR_COLOR)
    }

    protected open fun hideToolbar() {
        // Clears the title with color 0 through setToolbarTitle, which still reports the
        // open-screen analytics event.
        setToolbarTitle("", 0)
    }

    protected open fun makeToolbarInvisible() {
        (activity?.findViewById<View>(R.id.toolbarLayout))?.visibility = View.INVISIBLE
    }

    /**
     * Re-anchors the content frame's top to the top of the full frame so content extends under the
     * toolbar, then raises the toolbar so it is drawn above the content.
     */
    protected fun increaseContentFrameSize() {
        val constraintLayout = activity?.findViewById(R.id.full_frame) as ConstraintLayout?
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.clear(R.id.content_frame, ConstraintSet.TOP)
        constraintSet.connect(R.id.content_frame, ConstraintSet.TOP, R.id.full_frame, ConstraintSet.TOP)
        constraintSet.applyTo(constraintLayout)

        bringToolbarOnTopOfContent()
    }

    /**
     * Inverse of increaseContentFrameSize: re-anchors the content top to the toolbar's bottom
     * edge, then raises the toolbar again.
     */
    protected fun returnBackContentFrameSize() {
        val constraintLayout = activity?.findViewById(R.id.full_frame) as ConstraintLayout?
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.clear(R.id.content_frame, ConstraintSet.TOP)
        constraintSet.connect(R.id.content_frame, ConstraintSet.TOP, R.id.toolbarLayout, ConstraintSet.BOTTOM)
        constraintSet.applyTo(constraintLayout)

        bringToolbarOnTopOfContent()
    }

    protected open fun bringContentFrameOnTopOfToolbar() {
        activity?.findViewById<View?>(R.id.content_frame)?.bringToFront()
    }

    protected open fun bringToolbarOnTopOfContent() {
        activity?.findViewById<View?>(R.id.toolbarLayout)?.bringToFront()
    }

    protected open fun setToolbarTitle(title: String, navigationBarBackgroundColor: Int) {
        // Reports the analytics event on every call, preferring a non-empty getScreenName over the
        // title; the toolbar is updated only when MainActivity hosts the fragment, otherwise the
        // host class name goes to ErrorHandler and the toolbar is left unchanged.
        if (getScreenName().isEmpty()) {
            yandexMetricaEvent(title)
        } else {
            yandexMetricaEvent(getScreenName())
        }

        if (activity is MainActivity) {
            (activity as MainActivity?)!!.setToolbar(title, navigationBarBackgroundColor, shouldShowNotificationsView())
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    /**
     * Same host check as the other toolbar helpers below: forward to MainActivity, or report the
     * unknown host class name.
     */
    protected open fun setBackButtonAction(action: () -> Unit) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.setToolbarBackAction(action)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun addViewToToolbar(mView: View) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.addViewsToRight(mView)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun removeViewsFromLeft() {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.removeViewsFromLeft()
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun addViewToToolbarLeft(mView: View) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.addViewToLeft(mView)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun addTrainerViewToToolbar(title: String, subtitle: String, url: String, func: () -> Unit) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.addTrainerViewToCenter(title, subtitle, url, func)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected fun removeCustomToolbar() {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.hideTrainerView()
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    /**
     * Emits the bottom-sheet hide action on the host's event stream; every BaseFragment subscribed
     * in onStart receives it and calls reload.
     */
    override fun dismissPullUp() {
        (activity as? BottomNavigationBarActivity)?.eventsSubject
            ?.onNext("bramerex.ru.fitnesskit.ui.BaseBottomSheetDialogFragment.HIDE_ACTION")
    }

    protected open fun showToolbarBackButton(show: Boolean?) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.showToolbarBackButton(show!!)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun showToolbarClubSelection(show: Boolean) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.showToolbarClubSelection(show)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun setOnClubSelectionListener(listener: ClubSelectionListener) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.setOnClubSelectionListener(listener)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun changeClubSelectorName(name: String) {
        if (activity is MainActivity) {
            (activity as MainActivity?)!!.changeClubSelectorName(name)
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun showToolbarCloseButton(show: Boolean?) {
        if (activity is MainActivity) {
            // A null flag is ignored when MainActivity is the host.
            if (show != null) {
                (activity as MainActivity?)!!.showToolbarCloseButton(show)
            }
        } else {
            ErrorHandler().handle(activity?.javaClass?.name + " unknown activity")
        }
    }

    protected open fun shouldShowNotificationsView(): Boolean = Settings.IS_NOTIFICATIONS_VIEW_VISIBLE

    override fun showAlert(title: String, message: String) {
        // Plain alert: empty strings are passed as both button labels.
        showDialog(title, message, "", "")
    }

    override fun showDialog(title: String, message: CharSequence, positiveButton: String, negativeButton: String, listener: DialogInterface.OnClickListener?) {
        // Does nothing when the fragment is not attached to a context.
        FKDialog.show(context ?: return, title, message, positiveButton, negativeButton, listener)
    }

    override fun showCommonErrorMessage() {
        // Tries the custom-tab variant first and falls back to the in-app web-view variant if
        // building that dialog throws, for example when requireContext or the package lookup
        // fails. The stored title and message are reset afterwards, so a stored server message is
        // shown once.
        try {
            openHelpExternal()
        } catch (exception: Exception) {
            openHelpInternal()
        }

        ERROR_TITLE_FROM_BACK = ""
        ERROR_MESSAGE_FROM_BACK = Settings.COMMON_ERROR_MESSAGE
    }

    /**
     * The message joins the stored error text with the app version and the current user's phone;
     * the negative button opens the help page in a custom tab.
     */
    private fun openHelpExternal() {
        val context = requireContext()
        // getPackageInfo throws NameNotFoundException when the package is not found, which sends
        // showCommonErrorMessage into its fallback.
        val pInfo: PackageInfo = FitnessKitApp.appContext.packageManager.getPackageInfo(FitnessKitApp.PACKAGE_NAME.toString(), 0)
        val version = pInfo.versionName

        FKDialog.show(
            context,
            title = ERROR_TITLE_FROM_BACK,
            message = ERROR_MESSAGE_FROM_BACK + "\nVersion: $version\nPhone number: ${User.instance.phone}",
            positiveButton = "",
            negativeButton = context.getString(R.string.clobal_alert_help_text),
            listener = { dialog, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(context, Uri.parse(HELP))
                }
            })
    }

    /**
     * Same dialog content with a localized version label; the help link opens in the app's
     * web-view screen through the navigator instead of a custom tab.
     */
    private fun openHelpInternal() {
        val pInfo: PackageInfo = FitnessKitApp.appContext.packageManager.getPackageInfo(FitnessKitApp.PACKAGE_NAME.toString(), 0)
        val version = pInfo.versionName

        showDialog(
            title = ERROR_TITLE_FROM_BACK,
            message = ERROR_MESSAGE_FROM_BACK + "\n${FitnessKitApp.appContext.getString(R.string.version_text)}" +
                ": $version\nPhone number: ${User.instance.phone}",
            positiveButton = "",
            negativeButton = FitnessKitApp.appContext.getString(R.string.clobal_alert_help_text),
            listener = { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    openUrlInternal(HELP, requireActivity().getString(R.string.clobal_alert_help_text))
                }
            })
    }

    override fun showClubCanNotChangedAlert() {
        val title = FitnessKitApp.appContext.getString(R.string.canNotChangeClubTitleText)
        val message = FitnessKitApp.appContext.getString(R.string.canNotChangeClubDescriptionText)
        val buttonName = FitnessKitApp.appContext.getString(R.string.clobal_alert_help_text)

        // The negative button first dismisses the pull-up sheet through the event stream, then
        // opens help in the in-app web view.
        showDialog(
            title = title,
            message = message,
            positiveButton = "",
            negativeButton = buttonName,
            listener = { _, which ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dismissPullUp()
                    openUrlInternal(HELP, FitnessKitApp.appContext.getString(R.string.clobal_alert_help_text))
                }
            })
    }

    override fun showOldAndroidNotificationAlert() {
        // Shown only on API 24 and below; on newer versions the call does nothing.
        if (Build.VERSION.SDK_INT <= 24) {
            val title = FitnessKitApp.appContext.getString(R.string.oldAndroidAlertTitleText)
            val message = FitnessKitApp.appContext.getString(R.string.oldAndroidAlertDescText)
            val buttonName = FitnessKitApp.appContext.getString(R.string.clobal_alert_help_text)

            showDialog(title, message, positiveButton = "", negativeButton = buttonName,
                listener = { _, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dismissPullUp()
                        openUrlInternal(HELP, FitnessKitApp.appContext.getString(R.string.clobal_alert_help_text))
                    }
                })
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hook called by the error broadcast receiver with the intent's MESSAGE extra; the default
     * ignores it.
     */
    open fun addErrorWithMessageScreen(message: String) {}

    protected fun addErrorLabel(text: String, contentDescription: String = "") {
        // Returns without effect when detached or before onCreateView has inflated the container;
        // otherwise shows the label with its text and accessibility description and hides the
        // subclass content.
        if (activity == null) return

        if (::containerBinding.isInitialized) {
            errorLabel?.let {
                it.apply {
                    visible()
                    this.text = text
                    this.contentDescription = contentDescription
                }
            }

            fragmentView?.gone()
        }
    }

    /**
     * Reverses addErrorLabel.
     */
    protected fun removeErrorLabel() {
        errorLabel?.gone()
        fragmentView?.visible()
    }

    /**
     * Reuses the error panel as a loading state with a rotating icon and no version line;
     * removeErrorScreen ends it.
     */
    protected fun addLoadingScreen() {
        addErrorScreen(
            label = getString(R.string.loading_screen_text),
            image = R.drawable.loading_screen_icon,
            hideVersionText = true,
            animateIcon = true)
    }

    protected fun addErrorScreen(title: String? = null, label: String, image: Int, view: View? = fragmentView,
                                 container: ViewGroup? = containerBinding.root,
                                 navigateButtonText: String? = null, infoButton: (() -> Unit)? = null,
                                 navigateButton: (() -> Unit)? = null, hideVersionText: Boolean = false,
                                 animateIcon: Boolean = false) {
        // Clears any previous panel first, so at most one is attached and the previously hidden
        // view is restored before another is hidden. With no activity or container the method
        // stops after this removal.
        removeErrorScreen()

        if (activity == null || container == null) return

        layoutErrorBinding.apply {
            container.addView(root)

            // When hideVersionText is set the version line keeps whatever text the reused binding
            // already had.
            if (!hideVersionText) versionText.text = getAppVersionText()

            textErrorTitle.apply {
                // The title row is shown only for a non-empty title.
                visibility = if (title.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                text = title
            }
            textError.text = label

            imageError.setImageResource(image)
            if (animateIcon) {
                animateRotate = AnimationUtils.loadAnimation(context, R.anim.rotate_center)
                imageError.startAnimation(animateRotate)
            } else imageError.clearAnimation()

            // The buttons are only switched to visible here; this method never hides them.
            infoButton?.let { action ->
                this.infoButton.setOnClickListener { action() }
                this.infoButton.visibility = View.VISIBLE
            }
            navigateButton?.let { action ->
                this.navigateButton.text = navigateButtonText
                this.navigateButton.setOnClickListener { action() }
                this.navigateButton.visibility = View.VISIBLE
            }

            root.visible()
        }

        // Remembered so removeErrorScreen can show it again.
        hiddenView = view
        view?.gone()
    }

    /**
     * Shorter overload mapping buttonText and buttonClick to the navigate button and
     * secondaryButtonClick to the info button.
     */
    protected fun addErrorScreen(title: String? = null, text: String, image: Int, buttonText: String? = null,
                                 buttonClick: (() -> Unit)? = null, secondaryButtonClick: (() -> Unit)? = null) =
        addErrorScreen(title, text, image, navigateButtonText = buttonText, navigateButton = buttonClick, infoButton = secondaryButtonClick)

    override fun getAppVersionText(): String {
        val pInfo: PackageInfo = FitnessKitApp.appContext.packageManager.getPackageInfo(FitnessKitApp.PACKAGE_NAME.toString(), 0)
        // Example: with versionName 2.3 the result is the localized version label, a space, 2.3, a
        // space and the app name string.
        return getString(R.string.version_text) + " ${pInfo.versionName} " +
            getString(R.string.fitness_kit_text)
    }

    /**
     * Detaches the panel from whatever parent it has, shows the hidden view and forgets it; with
     * no panel attached the parent is null and only the hidden-view reset runs.
     */
    protected fun removeErrorScreen() {
        (layoutErrorBinding.root.parent as? ViewGroup)?.removeView(layoutErrorBinding.root)
        hiddenView?.visible()
        hiddenView = null
    }

    /**
     * Hard cast to MainActivity: any other host, or no host, throws.
     */
    override val fragmentNavigator: FragmentNavigator
        get() = (activity as MainActivity).navigator

    override fun start(intent: Intent) {
        startActivity(intent)
    }

    override fun openUrl(url: String) {
        // Leaves the choice of handler to the system through ACTION_VIEW, unlike openUrlExternal's
        // custom tab and openUrlInternal's in-app screen.
        start(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openUrlExternal(url: String) {
        context?.let {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(it, Uri.parse(url))
        }
    }

    override fun openUrlInternal(url: String, title: String) {
        fragmentNavigator.changeFragment(WebViewScreenFragment.newInstance(title, url))
    }

    override fun call(phone: String) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        start(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)))
    }

    override fun back() {
        activity?.onBackPressed()
    }

    override fun proceedLoading() {}

    override fun reload() {}

    override fun onStart() {
        super.onStart()
        // Subscribes only when the host is BottomNavigationBarActivity; the hide action sent by
        // dismissPullUp triggers reload and other events are ignored. Events are observed on the
        // main thread so reload can touch views.
        eventsDisposable = (activity as? BottomNavigationBarActivity)?.eventsSubject
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWithErrorLogConsumer {
                    when(it) {
                        "bramerex.ru.fitnesskit.ui.BaseBottomSheetDialogFragment.HIDE_ACTION" -> reload()
                    }
                }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so a stopped fragment no longer reloads on hide events.
        eventsDisposable?.dispose()
        eventsDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered only while resumed and removed in onPause, so broadcasts sent
        // while the screen is in the background do not reach it.
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(hideProgressBarBroadcastReceiver,
                    IntentFilter(HIDE_PROGRESS_BAR_FILTER))
            LocalBroadcastManager.getInstance(it).registerReceiver(showErrorWithMessageBroadCastReceiver,
                    IntentFilter(SHOW_ERROR_WITH_MESSAGE))
        }
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(hideProgressBarBroadcastReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(showErrorWithMessageBroadCastReceiver)
        }
    }

    /**
     * One receiver of each kind per fragment, so the same objects are registered and unregistered.
     */
    private val hideProgressBarBroadcastReceiver = HideProgressBarBroadcastReceiver()

    private val showErrorWithMessageBroadCastReceiver = ShowErrorWithMessageBroadCastReceiver()

    inner class HideProgressBarBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            hideProgressBar()
        }
    }

    inner class ShowErrorWithMessageBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing intent or MESSAGE extra falls back to the generic error text.
            addErrorWithMessageScreen(intent?.getStringExtra("MESSAGE") ?: Settings.COMMON_ERROR_MESSAGE)
        }
    }

    override fun addToCalendar(title: String, date: Date, startTime: String, endTime: String) {
        // startActivity throws ActivityNotFoundException if nothing handles the intent
        // CalendarManager builds.
        startActivity(CalendarManager.createEvent(title, date, startTime, endTime))
    }

    override fun showRateAppDialog(intervalInSeconds: Int) {
        Handler().postDelayed({
            // After the delay, loads the saved record or, when none exists, creates one dated
            // today; a newly created record is not saved here, only after the user agrees.
            var rateData: RateAppData? = getRateData()
            if (rateData == null) {
                val lastRateDate: String = DateSmallFormatter.format(Date())
                rateData = RateAppData(lastRateDate)
            }

            if (hasNeedShowRateAppDialog(rateData)) {
                showRateAlert(rateData)
                // Showing the dialog also clears the buy-service flag.
                changeBuyServiceStatusToFalse()
            }
        }, (intervalInSeconds * ONE_SECOND).toLong())
    }

    fun buyServiceClicked() {
        // Sets the flag read by hasBuyServiceBeenClicked; apply writes asynchronously.
        FitnessKitApp.appContext.getSharedPreferences(BUY_SERVICE_CLICKED_STATUS_SHARED_PREF_NAME,
        Context.MODE_PRIVATE).edit().putBoolean(BUY_SERVICE_CLICKED_STATUS_NAME, true).apply()
    }

    override fun hasBuyServiceBeenClicked(): Boolean {
        return FitnessKitApp.appContext.getSharedPreferences(BUY_SERVICE_CLICKED_STATUS_SHARED_PREF_NAME,
        Context.MODE_PRIVATE).getBoolean(BUY_SERVICE_CLICKED_STATUS_NAME, false)
    }

    private fun changeBuyServiceStatusToFalse() {
        FitnessKitApp.appContext.getSharedPreferences(BUY_SERVICE_CLICKED_STATUS_SHARED_PREF_NAME,
        Context.MODE_PRIVATE).edit().putBoolean(BUY_SERVICE_CLICKED_STATUS_NAME, false).apply()
    }

    private fun showRateAlert(rateAppData: RateAppData) {
        // Only the positive answer changes state: it increments the count, stamps today's date,
        // saves, then opens the store. Declining leaves the record unsaved, so the next check
        // evaluates the same data.
        showDialog(message = FitnessKitApp.appContext.getString(R.string.rate_app_alert_text),
                positiveButton = FitnessKitApp.appContext.getString(R.string.rate_app_agree_text),
                negativeButton = FitnessKitApp.appContext.getString(R.string.rate_app_disagree_text),
                listener = { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        DialogInterface.BUTTON_POSITIVE -> {
                            rateAppData.apply {
                                rateCount += 1
                                lastRateDate = DateSmallFormatter.format(Date())
                            }
                            saveRateData(rateAppData)

                            openGooglePlay()
                        }
                    }
                })
    }

    @Suppress("TooGenericExceptionCaught", "SwallowedException", "TooGenericExceptionThrown")
    private fun openGooglePlay() {
        // Uses the app's details page when Settings.GOOGLE_PLAY_PAGE is non-blank, otherwise the
        // store's generic apps page; the metric is reported only if startActivity does not throw.
        val uri: Uri = if (Settings.GOOGLE_PLAY_PAGE.trim().isNotEmpty()) {
            Uri.parse(GOOGLE_PLAY_APP_DETAILS_URL + Settings.GOOGLE_PLAY_PAGE)
        } else {
            Uri.parse(GOOGLE_PLAY_URL)
        }
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)

        // Open the store as a separate document that is not kept in the back stack
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        // Fall back to Huawei AppGallery when no store can handle the link
        try {
            startActivity(goToMarket)
            YandexMetrica.reportEvent(MetricaEvent.RATE_APP)
        } catch (e: Exception) {
            openAppGallery()
        }
    }

    /**
     * Last fallback: an explicit intent to another store app carrying the configured app id; if
     * that throws, the exception goes to ErrorHandler and nothing opens.
     */
    private fun openAppGallery() {
        try {
            val intent = Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid")
            intent.setPackage("com.huawei.appmarket")
            intent.putExtra("appId", Settings.APP_GALLERY_PAGE)
            startActivity(intent)
            YandexMetrica.reportEvent(MetricaEvent.RATE_APP)
        } catch (e2: Exception) {
            ErrorHandler().handle(e2)
        }
    }

    private fun hasNeedShowRateAppDialog(rateAppData: RateAppData): Boolean {
        // A count of 0 means show. Otherwise show only if the saved date parses and at least 122
        // days have passed; e.g. rated 100 days ago gives false, 130 days ago gives true, an
        // unparsable date gives false.
        var needToShowRateAppDialog = true
        if (rateAppData.rateCount != 0) {
            needToShowRateAppDialog = false
            val lastRateDate: Date? = DateSmallFormatter.parse(rateAppData.lastRateDate)
            if (lastRateDate != null && getDiffDaysBetweenTwoDates(lastRateDate, Date()) >= ONE_THIRD_OF_THE_YEAR) {
                needToShowRateAppDialog = true
            }
        }
        return needToShowRateAppDialog
    }

    /**
     * Returns null when nothing has been saved; otherwise the JSON written by saveRateData is read
     * back through Gson with a TypeToken.
     */
    private fun getRateData(): RateAppData? {
        val sharedPreferences: SharedPreferences = FitnessKitApp.appContext.getSharedPreferences(RATE_APP_SHARED_PREF_NAME,
                Context.MODE_PRIVATE)
        val gson = Gson()
        val rateDataString: String? = sharedPreferences.getString(RATE_APP_DATA_KEY, null)
        return if (rateDataString != null) {
            val type: Type? = object : TypeToken<RateAppData>() {}.type
            gson.fromJson(rateDataString, type)
        } else null
    }

    /**
     * Overwrites the single stored JSON record; apply persists asynchronously.
     */
    private fun saveRateData(rateAppData: RateAppData) {
        val sharedPreferences: SharedPreferences = FitnessKitApp.appContext.getSharedPreferences(RATE_APP_SHARED_PREF_NAME,
                Context.MODE_PRIVATE)
        val gson = Gson()
        val rateDataToSave: String = gson.toJson(rateAppData)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(RATE_APP_DATA_KEY, rateDataToSave)
        editor.apply()
    }
}
