/*
 * A pull-up that shows a service's name and description. Its buy button first closes the pull-up
 * and then calls the listener given to newInstance.
 */
package bramerex.ru.fitnesskit.modules.goods.product_description.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment

/** A pull-up with a service's description and the buy button, which closes it and tells the screen under it. */
class ServiceDescriptionFragment : BaseFragment<Unit>() {
    /**
     * Set only by newInstance and not saved in the arguments; when it is null, buying just closes
     * the pull-up.
     */
    private var callback: OnBuyClickListener? = null

    override fun getLayoutResource() = R.layout.service_description_fragment

    override fun initViews(view: View) {
        // A missing or empty name or description is dropped, so a service without a description
        // shows only its name, with no trailing blank line.
        view.findViewById<TextView>(R.id.service_description_text).text =
            listOf(NAME, DESCRIPTION).mapNotNull { requireArguments().getString(it) }.filter { it.isNotEmpty() }.joinToString("\n")
        view.findViewById<View>(R.id.service_description_buy).setOnClickListener {
            // The pull-up is closed before the listener runs.
            dismissPullUp()
            callback?.clicked()
        }
    }

    companion object {
        private const val NAME = "NAME"
        private const val DESCRIPTION = "DESCRIPTION"

        fun newInstance(name: String, description: String, callback: OnBuyClickListener) = ServiceDescriptionFragment().apply {
            arguments = Bundle().apply {
                putString(NAME, name)
                putString(DESCRIPTION, description)
            }
            this.callback = callback
        }
    }
}
