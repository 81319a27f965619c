package bramerex.ru.fitnesskit.util

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import androidx.fragment.app.Fragment
import bramerex.ru.fitnesskit.ui.span.PhoneClickableSpan

object PhoneUtils {
    /** The text with each phone number the regex finds made a link that dials it. */
    fun String.addLinkSpanToPhones(fragment: Fragment, regex: String): Spannable {
        val spannable = SpannableString(this)
        // Every match gets a span; match.range.last is inclusive, so the span ends one past it.
        regex.toRegex().findAll(this).forEach { match ->
            spannable.setSpan(PhoneClickableSpan {
                // Opens the dialer with the matched text as it is; no call is placed.
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + match.value)))
            }, match.range.first, match.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
