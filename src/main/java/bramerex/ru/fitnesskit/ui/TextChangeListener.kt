/*
 * Receives a field's whole text after each change, as SearchView reports it.
 */
package bramerex.ru.fitnesskit.ui

interface TextChangeListener {
    fun onTextChanged(text: String)
}
