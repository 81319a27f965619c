/*
 * A compound view that inflates its layout and keeps the recorded and vacant counts parsed from
 * the strings it is given. setRecordedClients and setVacantCount must run before setProgress,
 * which builds the bar from both counts. lessonFinished and showNoEntryState switch the texts,
 * avatars and bar for those states.
 */
package bramerex.ru.fitnesskit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.util.setImageFromUrl

/** The lesson's clients: how many are recorded and how many places are free, their photos, and the filling bar. */
class RecordedClientsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val recordedText: TextView
    private val vacantText: TextView
    private val avatars: LinearLayout
    private val progress: ProgressBar
    private var recorded = 0
    private var vacant = 0

    init {
        inflate(context, R.layout.recorded_clients_view, this)
        recordedText = findViewById(R.id.recordedClientsText)
        vacantText = findViewById(R.id.recordedClientsVacant)
        avatars = findViewById(R.id.recordedClientsAvatars)
        progress = findViewById(R.id.recordedClientsProgress)
    }

    fun setRecordedClients(count: String) {
        // The text shows the string as given, while a non-number counts as 0 for the bar.
        recorded = count.toIntOrNull() ?: 0
        setRecordedText(context.getString(R.string.recorded_clients_count, count))
    }

    fun setRecordedText(text: String) {
        recordedText.text = text
        recordedText.visibility = View.VISIBLE
    }

    fun hideRecordedClientsText() {
        recordedText.visibility = View.GONE
    }

    fun setVacantCount(count: String) {
        // Negative counts become 0, so 8 recorded with vacant "-2" gives a bar max of 8, full.
        vacant = count.toIntOrNull()?.coerceAtLeast(0) ?: 0
        vacantText.text = context.getString(R.string.recorded_clients_vacant, count)
    }

    fun setAvatars(urls: List<String>) {
        avatars.removeAllViews()
        // Converts 32 dp to pixels, e.g. 64 px at density 2.
        val size = (AVATAR_DP * resources.displayMetrics.density).toInt()
        // Only the first five urls get a photo.
        urls.take(MAX_AVATARS).forEach { url ->
            avatars.addView(ImageView(context).apply { setImageFromUrl(url) }, LayoutParams(size, size))
        }
    }

    fun showAvatars(show: Boolean) {
        avatars.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showArrow(show: Boolean) {
        findViewById<View>(R.id.recordedClientsArrow).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showProgressbar(show: Boolean) {
        progress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The bar shows the share of the places taken. */
    fun setProgress() {
        // For example, 3 recorded and 7 vacant give a max of 10 with 3 filled.
        progress.max = recorded + vacant
        progress.progress = recorded
    }

    fun resetProgress() {
        // Only the filled part is reset; the max stays.
        progress.progress = 0
    }

    fun lessonFinished() {
        setRecordedText(context.getString(R.string.recorded_clients_lesson_finished))
        vacantText.visibility = View.GONE
        showAvatars(false)
        showProgressbar(false)
    }

    fun showNoEntryState(noEntry: Boolean) {
        // With noEntry false the recorded text is left as it is, while the vacant text and the bar
        // are shown again.
        if (noEntry) setRecordedText(context.getString(R.string.recorded_clients_no_entry))
        vacantText.visibility = if (noEntry) View.GONE else View.VISIBLE
        showProgressbar(!noEntry)
    }

    private companion object {
        const val MAX_AVATARS = 5
        const val AVATAR_DP = 32
    }
}
