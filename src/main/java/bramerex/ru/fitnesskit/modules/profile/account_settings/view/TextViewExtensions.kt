package bramerex.ru.fitnesskit.modules.profile.account_settings.view

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** The text's clickable spans react to taps. */
fun TextView.makeTextClickable() {
    // Without this movement method, taps on ClickableSpans in the text do nothing.
    movementMethod = LinkMovementMethod.getInstance()
}
