/*
 * Spinner dialog on a transparent window; isInProgress records whether show has run since the last
 * dismiss.
 */
package bramerex.ru.fitnesskit.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class ProgressDialogFragment : DialogFragment() {
    var isInProgress = false
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireContext()).apply {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isInProgress = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        // Repeated dismiss calls do nothing until the next show.
        if (isInProgress) {
            isInProgress = false
            // The state-loss variant lets it close even after the host has saved its state,
            // without throwing.
            dismissAllowingStateLoss()
        }
    }
}
