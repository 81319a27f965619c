package bramerex.ru.fitnesskit.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/** A text field of the app's dialogs. */
class InputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {
    /**
     * Sets only the hint; the entered text is left as it is.
     */
    fun setHintText(text: String) {
        hint = text
    }
}
