/*
 * Builds and shows an AlertDialog in one call from plain strings; one listener, if given, serves
 * both buttons and tells them apart by the which argument it receives.
 */
package bramerex.ru.fitnesskit.base

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object FKDialog {
    /** An empty title or button text leaves that part out. */
    fun show(context: Context, title: String, message: CharSequence, positiveButton: String, negativeButton: String,
             listener: DialogInterface.OnClickListener? = null) {
        AlertDialog.Builder(context).apply {
            if (title.isNotEmpty()) setTitle(title)
            setMessage(message)
            if (positiveButton.isNotEmpty()) setPositiveButton(positiveButton, listener)
            if (negativeButton.isNotEmpty()) setNegativeButton(negativeButton, listener)
            // With neither button text, an OK button is added so the dialog still has one; empty
            // positive and negative texts give a message with OK.
            if (positiveButton.isEmpty() && negativeButton.isEmpty()) setPositiveButton(android.R.string.ok, listener)
        }.show()
    }
}
