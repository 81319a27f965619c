/*
 * Typed references to user_input_data_fragment2: the full-name text and six InputDataField entries
 * for the name parts, email, phone and tin. It also holds the gender and birth-date rows with
 * their labels and indicator layouts, the avatar image, and two more plain views. Every field is
 * resolved by findViewById in the constructor, so building the binding is the one lookup pass and
 * later reads are plain field access. inflate inflates without attaching, adds the root to parent
 * only when asked, and then calls bind.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.InputDataField
import bramerex.ru.fitnesskit.modules.promotions.view.CornerImageView

class UserInputDataFragment2Binding private constructor(private val rootView: View) : ViewBinding {
    val fullName: TextView = rootView.findViewById(R.id.fullName)
    val nameEditText: InputDataField = rootView.findViewById(R.id.nameEditText)
    val lastNameEditText: InputDataField = rootView.findViewById(R.id.lastNameEditText)
    val secondNameEditText: InputDataField = rootView.findViewById(R.id.secondNameEditText)
    val emailEditText: InputDataField = rootView.findViewById(R.id.emailEditText)
    val phoneEditText: InputDataField = rootView.findViewById(R.id.phoneEditText)
    val tinEditText: InputDataField = rootView.findViewById(R.id.tinEditText)
    val genderLabel: TextView = rootView.findViewById(R.id.genderLabel)
    val genderLayout: View = rootView.findViewById(R.id.genderLayout)
    val genderIndicator: LinearLayout = rootView.findViewById(R.id.genderIndicator)
    val birthDate: TextView = rootView.findViewById(R.id.birthDate)
    val birthDateLayout: View = rootView.findViewById(R.id.birthDateLayout)
    val birthDateIndicator: LinearLayout = rootView.findViewById(R.id.birthDateIndicator)
    val avatarImageView: CornerImageView = rootView.findViewById(R.id.avatarImageView)
    val proceedVerification: View = rootView.findViewById(R.id.proceedVerification)
    val linkVkProfile: View = rootView.findViewById(R.id.linkVkProfile)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserInputDataFragment2Binding {
            val root = inflater.inflate(R.layout.user_input_data_fragment2, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind only wraps the given view. Every lookup happens in the constructor, so any view
         * holding these ids can be passed.
         */
        @JvmStatic
        fun bind(rootView: View) = UserInputDataFragment2Binding(rootView)
    }
}
