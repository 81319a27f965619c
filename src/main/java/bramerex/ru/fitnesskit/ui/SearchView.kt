/*
 * Wraps one single-line EditText that fills the frame's width. Callers get its text through either
 * a raw TextWatcher or a TextChangeListener that only receives the finished text.
 */
package bramerex.ru.fitnesskit.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import bramerex.ru.fitnesskit.R

/** A search field: the typed text goes to the listeners. */
class SearchView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val editor = EditText(context).apply {
        hint = context.getString(R.string.search_hint)
        isSingleLine = true
    }

    init {
        addView(editor, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun addTextChangeListener(watcher: TextWatcher) = editor.addTextChangedListener(watcher)

    fun addTextChangeListener(listener: TextChangeListener) = editor.addTextChangedListener(object : TextWatcher {
        // Reports from afterTextChanged with the whole current text, so each edit gives one call.
        // The wrapping watcher is not returned, so it cannot be removed later.
        override fun afterTextChanged(s: Editable?) = listener.onTextChanged(s.toString())
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
