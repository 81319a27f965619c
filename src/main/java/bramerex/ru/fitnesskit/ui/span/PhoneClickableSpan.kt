/*
 * Forwards a click to its lambda and, by not calling super, keeps the text's own colour with no
 * underline.
 */
package bramerex.ru.fitnesskit.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PhoneClickableSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
