/*
 * A pull-up with a text field prefilled from the quote argument; its save button hands the trimmed
 * text to the callback and then closes the pull-up.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.profile_status_pullup.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment

/** The pull-up that edits the profile status (quote); the callback gets the edited quote. */
class EditProfileStatusFragment : BaseFragment<Unit>() {
    /**
     * Set only by newInstance and not kept in the arguments; when it is null, saving just closes
     * the pull-up.
     */
    private var callback: EditProfileStatusCallback? = null

    override fun getLayoutResource() = R.layout.edit_profile_status_fragment

    override fun initViews(view: View) {
        val quote = view.findViewById<EditText>(R.id.status_edit_text)
        quote.setText(arguments?.getString(QUOTE_ARG))
        view.findViewById<View>(R.id.save_status_button).setOnClickListener {
            // The text is trimmed, so a quote made only of spaces is sent as an empty string.
            callback?.statusChanged(quote.text.toString().trim())
            dismissPullUp()
        }
    }

    companion object {
        private const val QUOTE_ARG = "QUOTE_ARG"

        fun newInstance(quote: String, callback: EditProfileStatusCallback) = EditProfileStatusFragment().apply {
            arguments = Bundle().apply { putString(QUOTE_ARG, quote) }
            this.callback = callback
        }
    }
}
