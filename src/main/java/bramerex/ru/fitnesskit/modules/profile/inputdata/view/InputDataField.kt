package bramerex.ru.fitnesskit.modules.profile.inputdata.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import bramerex.ru.fitnesskit.R

/**
 * A profile field: its input (hint from android:hint), an underline, and an error line shown when it is required but wrong,
 * until the field is edited.
 */
class InputDataField(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val editText = EditText(context)
    private val underline = View(context)
    private val error = TextView(context)

    init {
        orientation = VERTICAL
        // Only the hint is read here; the other attributes go to this layout, not to the inner
        // EditText.
        val styledAttributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint))
        editText.hint = styledAttributes.getString(0)
        // Typed arrays must be recycled once read.
        styledAttributes.recycle()
        // The EditText's own underline is dropped; the 2-pixel view added below draws it instead.
        editText.background = null
        addView(editText)
        addView(underline, LayoutParams(LayoutParams.MATCH_PARENT, 2))
        error.setText(R.string.field_error_text)
        error.setTextColor(context.getColor(R.color.red500))
        error.visibility = GONE
        addView(error)
        editText.doAfterTextChanged {
            // Editing hides the error; the underline returns to the editable colour only if the
            // error was showing.
            if (error.visibility == VISIBLE) changeEditTextState(true)
            error.visibility = GONE
        }
    }

    var text: String
        get() = editText.text.toString()
        set(value) = editText.setText(value)

    var inputType: Int
        get() = editText.inputType
        set(value) { editText.inputType = value }

    fun enableEditText(enabled: Boolean) {
        editText.isEnabled = enabled
    }

    /** An editable field is drawn in the text colour, a locked one in the secondary colour. */
    fun changeEditTextState(enabled: Boolean) {
        editText.setTextColor(context.getColor(if (enabled) R.color.content_default else R.color.content_secondary))
        underline.setBackgroundColor(context.getColor(if (enabled) R.color.content_default else R.color.border))
    }

    /**
     * Marks the field wrong until the next edit hides the error again.
     */
    fun showIndicator() {
        underline.setBackgroundColor(context.getColor(R.color.red500))
        error.visibility = VISIBLE
    }
}
