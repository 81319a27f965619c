/*
 * Drives a shared toolbar for activities that host screens. Each view is looked up by id on every
 * use, so the layout must contain those ids before any method here runs. initToolbar wires back,
 * close and notifications once. setToolbar reconfigures the bar for each screen, and the add, show
 * and trainer methods adjust it further. The back arrow depends on the fragment back-stack depth,
 * so it follows the entries FragmentNavigator makes.
 */
package bramerex.ru.fitnesskit.app

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.ui.ClubSelectionListener
import bramerex.ru.fitnesskit.util.gone
import bramerex.ru.fitnesskit.util.setImageFromUrl
import bramerex.ru.fitnesskit.util.visible

/** An activity with the app's toolbar (R.id.toolbarLayout), which the shown screen sets up. */
abstract class ToolbarActivity : BaseActivity() {
    /**
     * Nothing is cached: each read calls findViewById again, so a missing id fails only where the
     * view is first used.
     */
    private val toolbarLayout get() = findViewById<View>(R.id.toolbarLayout)
    private val title get() = findViewById<TextView>(R.id.toolbar_title)
    private val backButton get() = findViewById<View>(R.id.toolbar_back)
    private val closeButton get() = findViewById<View>(R.id.toolbar_close)
    private val clubSelector get() = findViewById<TextView>(R.id.toolbar_club)
    private val leftViews get() = findViewById<LinearLayout>(R.id.toolbar_left)
    private val rightViews get() = findViewById<LinearLayout>(R.id.toolbar_right)
    private val trainerView get() = findViewById<View>(R.id.toolbar_trainer)
    private val notificationsView get() = findViewById<View>(R.id.toolbar_notifications)

    fun initToolbar() {
        setToolbarBackAction { onBackPressed() }
        closeButton.setOnClickListener { onBackPressed() }
        // Works only in MainActivity. In any other activity the click does nothing. The empty
        // strings make it open just the messages list.
        notificationsView.setOnClickListener { (this as? MainActivity)?.navigator?.navigateToMessages("", "", -1) }
    }

    fun setEmptyToolbarTitle() {
        title.text = ""
    }

    /** An empty title with no colour hides the toolbar; a screen's title resets the arrow to go back, shown over another screen. */
    fun setToolbar(title: String, navigationBarBackgroundColor: Int, showNotificationsView: Boolean) {
        // Both conditions must hold. For example, an empty title with white colour still shows an
        // empty white bar. When hidden, nothing below runs, so the right-side views and the
        // trainer block keep their state.
        if (title.isEmpty() && navigationBarBackgroundColor == 0) {
            toolbarLayout.gone()
            return
        }
        toolbarLayout.visible()
        toolbarLayout.setBackgroundColor(navigationBarBackgroundColor)
        this.title.text = title
        // The previous screen's right-side views are dropped here. The left side is cleared only
        // through removeViewsFromLeft.
        rightViews.removeAllViews()
        hideTrainerView()
        if (showNotificationsView) notificationsView.visible() else notificationsView.gone()
        // Replaces any custom back action the previous screen set through setToolbarBackAction.
        setToolbarBackAction { onBackPressed() }
        showToolbarBackButton(true)
    }

    fun setToolbarBackAction(action: () -> Unit) {
        backButton.setOnClickListener { action() }
    }

    fun addViewsToRight(view: View) {
        (view.parent as? LinearLayout)?.removeView(view)
        rightViews.addView(view)
    }

    fun addViewToLeft(view: View) {
        (view.parent as? LinearLayout)?.removeView(view)
        leftViews.addView(view)
    }

    fun removeViewsFromLeft() {
        leftViews.removeAllViews()
    }

    /**
     * The trainer block takes the title's place until hideTrainerView runs, which setToolbar also
     * calls.
     */
    fun addTrainerViewToCenter(title: String, subtitle: String, url: String, func: () -> Unit) {
        findViewById<TextView>(R.id.toolbar_trainer_title).text = title
        findViewById<TextView>(R.id.toolbar_trainer_subtitle).text = subtitle
        findViewById<ImageView>(R.id.toolbar_trainer_image).setImageFromUrl(url)
        trainerView.setOnClickListener { func() }
        trainerView.visible()
        this.title.gone()
    }

    fun hideTrainerView() {
        trainerView.gone()
        title.visible()
    }

    /** The arrow shows only where there is a screen beneath to go back to. */
    fun showToolbarBackButton(show: Boolean) {
        // With only the section screen that navigate leaves, the count is 1 and the arrow stays
        // hidden even when show is true. After one changeFragment the count is 2 and the arrow
        // shows.
        if (show && supportFragmentManager.backStackEntryCount > 1) backButton.visible() else backButton.gone()
    }

    fun showToolbarCloseButton(show: Boolean) {
        if (show) closeButton.visible() else closeButton.gone()
    }

    fun showToolbarClubSelection(show: Boolean) {
        if (show) clubSelector.visible() else clubSelector.gone()
    }

    fun setOnClubSelectionListener(listener: ClubSelectionListener) {
        clubSelector.setOnClickListener { listener.onClubSelectionClicked() }
    }

    fun changeClubSelectorName(name: String) {
        clubSelector.text = name
    }
}
