/*
 * Builds and shows an AlertDialog from plain strings. It is hosted by the context held in
 * FitnessKitApp.activityContext, not by one the caller passes in.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.view

import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bramerex.ru.fitnesskit.app.FitnessKitApp

/** Shows a dialog over the current activity; its message's links and spans can be tapped. */
object DialogUtils {
    /**
     * One listener serves both buttons, so it must tell them apart by its which argument. A null
     * negativeButton gives a dialog with one button.
     */
    fun showDialog(title: String?, message: CharSequence, positiveButton: String, negativeButton: String?, listener: DialogInterface.OnClickListener?) {
        val dialog = AlertDialog.Builder(FitnessKitApp.activityContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButton, listener)
            .apply { negativeButton?.let { setNegativeButton(it, listener) } }
            .show()
        // This runs after show() because the message view exists only once the dialog is shown. If
        // findViewById returns null, links in the message stay inert.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
