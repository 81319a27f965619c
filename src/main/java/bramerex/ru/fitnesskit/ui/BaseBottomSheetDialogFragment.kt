/*
 * Hosts a given fragment inside a bottom sheet. The content is placed as a child fragment in a
 * container with a generated id. While the sheet is started it listens to the activity's event
 * stream and closes on the hide action.
 */
package bramerex.ru.fitnesskit.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.util.subscribeWithErrorLogConsumer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.Disposable

/** A pull-up that shows a screen; the screen closes it with BaseView.dismissPullUp (HIDE_ACTION). */
class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Held only in memory, so after the sheet is recreated it is null and the sheet dismisses
     * itself.
     */
    private var content: Fragment? = null
    private var events: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = content
        // commitNow shows the content at once, within view creation.
        if (screen == null) dismissAllowingStateLoss()
        else childFragmentManager.beginTransaction().replace(view.id, screen).commitNow()
    }

    override fun onStart() {
        super.onStart()
        // Subscribed in onStart and disposed in onStop, so hide events count only while the sheet
        // is started; in another kind of activity nothing is subscribed.
        events = (activity as? BottomNavigationBarActivity)?.eventsSubject?.subscribeWithErrorLogConsumer {
            if (it == HIDE_ACTION) dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        events?.dispose()
        super.onStop()
    }

    companion object {
        const val HIDE_ACTION = "bramerex.ru.fitnesskit.ui.BaseBottomSheetDialogFragment.HIDE_ACTION"

        fun newInstance(fragment: Fragment) = BaseBottomSheetDialogFragment().apply { content = fragment }
    }
}
