/*
 * A FrameLayout that inflates its own label layout and switches its colors and enabled state by a
 * type number.
 */
package bramerex.ru.fitnesskit.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import bramerex.ru.fitnesskit.R

/** The app's wide action button with a label, in one of three looks. */
class DefaultIconButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val label: TextView

    init {
        inflate(context, R.layout.default_icon_button, this)
        label = findViewById(R.id.iconButtonText)
        // Every new button starts in the main action look.
        changeButtonStateOrType(0)
    }

    fun getButtonText() = label.text.toString()

    fun setButtonTitle(title: String) {
        label.text = title
    }

    /** 0: the main action, 1: not available (disabled), 2: a cancelling action. */
    fun changeButtonStateOrType(type: Int) {
        // Only type 1 disables the button, and any other unlisted number looks and acts like type
        // 0.
        isEnabled = type != 1
        setBackgroundColor(ContextCompat.getColor(context, when (type) {
            1 -> R.color.gray
            2 -> R.color.white
            else -> R.color.colorPrimary
        }))
        // Type 2 gets red text on white, and every other type white text.
        label.setTextColor(ContextCompat.getColor(context, if (type == 2) R.color.badge_red else R.color.white))
    }
}
