package bramerex.ru.fitnesskit.modules.profile.inputdata.gender_choice.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import bramerex.ru.fitnesskit.R

/** Offers the two genders; the chosen one's name goes to the listener. */
class GenderChoiceDialog(private val context: Context) {
    fun show(listener: OnGenderChooseListener) {
        val genders = arrayOf(context.getString(R.string.male), context.getString(R.string.female))
        AlertDialog.Builder(context)
            .setTitle(R.string.sex_title)
            .setItems(genders) { _, which -> listener.onGenderChoose(genders[which]) }
            .show()
    }
}
