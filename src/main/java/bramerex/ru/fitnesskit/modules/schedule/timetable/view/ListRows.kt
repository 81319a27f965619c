package bramerex.ru.fitnesskit.modules.schedule.timetable.view

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

/** Adds a text row to a plain list; a row with a click opens something. */
fun LinearLayout.addRow(text: CharSequence, click: (() -> Unit)? = null) {
    addView(TextView(context).apply {
        this.text = text
        textSize = 16f
        setTextColor(Color.BLACK)
        // 16dp at the sides and 8dp above and below. At density 2.0 that is 32px and 16px.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        // Without a click the row does not respond to taps.
        click?.let { setOnClickListener { it() } }
    })
}
