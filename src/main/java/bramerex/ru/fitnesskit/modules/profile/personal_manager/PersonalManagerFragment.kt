/*
 * Shows the personal manager passed to newInstance as one text on a simple screen with a back
 * button.
 */
package bramerex.ru.fitnesskit.modules.profile.personal_manager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager

/** The client's personal manager: name and phone. */
class PersonalManagerFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.personal_manager))
        showToolbarBackButton(true)
        // The manager must come from newInstance; without that argument this line throws.
        val manager = requireArguments().getParcelable<PersonalManager>(MANAGER_ARG)!!
        // Empty parts are dropped, so a name with an empty phone shows one line and no trailing
        // newline.
        view.findViewById<TextView>(R.id.screen_text).text = listOf(manager.fullName, manager.phone).filter { it.isNotEmpty() }.joinToString("\n")
    }

    companion object {
        private const val MANAGER_ARG = "MANAGER_ARG"

        fun newInstance(manager: PersonalManager) = PersonalManagerFragment().apply {
            arguments = Bundle().apply { putParcelable(MANAGER_ARG, manager) }
        }
    }
}
