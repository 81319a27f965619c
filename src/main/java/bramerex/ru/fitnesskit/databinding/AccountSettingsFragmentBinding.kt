/*
 * View binding for account_settings_fragment, whose root is itself the settings RecyclerView.
 * inflate never lets the inflater attach; it adds the root itself only when attachToParent is true
 * and parent is non-null, then bind casts the root.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R

/**
 * settingsListView defaults to rootView, so both name the same view.
 */
class AccountSettingsFragmentBinding private constructor(private val rootView: RecyclerView, val settingsListView: RecyclerView = rootView) : ViewBinding {

    override fun getRoot(): RecyclerView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AccountSettingsFragmentBinding {
            val root = inflater.inflate(R.layout.account_settings_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): AccountSettingsFragmentBinding = AccountSettingsFragmentBinding(rootView as RecyclerView)
    }
}
