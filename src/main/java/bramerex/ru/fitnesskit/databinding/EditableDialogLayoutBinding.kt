/*
 * Inflates the editable dialog layout with no parent and exposes its root and the InputField found
 * by emailEditText.
 */
package bramerex.ru.fitnesskit.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.InputField

class EditableDialogLayoutBinding private constructor(private val rootView: View, val emailEditText: InputField) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EditableDialogLayoutBinding {
            // With a null parent, the root's layout_ attributes from XML are not applied; whoever
            // shows the dialog content places it.
            val root = inflater.inflate(R.layout.editable_dialog_layout, null, false)
            // The InputField is looked up once here and handed to the private constructor.
            return EditableDialogLayoutBinding(root, root.findViewById(R.id.emailEditText))
        }
    }
}
