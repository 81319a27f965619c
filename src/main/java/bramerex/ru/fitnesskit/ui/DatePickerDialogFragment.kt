/*
 * Shows a date picker that opens on today's date. The picked date is formatted and sent back as an
 * OK result to the target fragment; with no target set, the result is dropped.
 */
package bramerex.ru.fitnesskit.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import java.util.Calendar

/** Picks a date and gives it as "dd.MM.yyyy" (extra DATE_ARG) to its target fragment. */
class DatePickerDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val today = Calendar.getInstance()
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = "%02d.%02d.%04d".format(day, month + 1, year)
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra(DATE_ARG, date))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
    }

    companion object {
        const val DATE_ARG = "DATE_ARG"
    }
}
