package bramerex.ru.fitnesskit.util

import android.app.Activity
import android.content.Intent

object CommonUtils {
    /** Offers the text to the apps that can send it. */
    fun share(text: String?, activity: Activity?) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A chooser with no title; nothing happens when activity is null.
        activity?.startActivity(Intent.createChooser(send, null))
    }
}
