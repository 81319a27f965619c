/*
 * Inflates the trainer_view layout into itself and fills its photo, two text lines and arrow by
 * view id. Each setter looks its view up again on every call.
 */
package bramerex.ru.fitnesskit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.util.setImageFromUrl

/** A coach's row: photo, name, position, and an arrow when the coach's card can be opened. */
class TrainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        // The layout must hold trainerTitle, trainerSubtitle, trainerAvatar and trainerArrow, or
        // the setters fail on a null view.
        inflate(context, R.layout.trainer_view, this)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.trainerTitle).text = title
    }

    fun setSubtitle(subtitle: String) {
        findViewById<TextView>(R.id.trainerSubtitle).text = subtitle
    }

    fun setAvatar(url: String) = findViewById<ImageView>(R.id.trainerAvatar).setImageFromUrl(url)

    fun showHideArrow(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden arrow frees its space in the row.
        findViewById<View>(R.id.trainerArrow).visibility = if (show) View.VISIBLE else View.GONE
    }
}
