package bramerex.ru.fitnesskit.modules.profile.account_settings.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

/** A span that copies its text to the clipboard when tapped. */
class TextSelectClick(private val text: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        val clipboard = widget.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The text is both the clip's label and its content, and replaces whatever was on the
        // clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
