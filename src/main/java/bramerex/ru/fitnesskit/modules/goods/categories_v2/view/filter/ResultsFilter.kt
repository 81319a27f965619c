/*
 * Filters the category screen's rows by title. The matching runs in performFiltering on the
 * Filter's worker thread, and publishResults hands the matches to the view. Product and category
 * rows are matched by their titles.
 */
package bramerex.ru.fitnesskit.modules.goods.categories_v2.view.filter

import android.widget.Filter
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.CategoryItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.presenter.mapper.ProductItem
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesView

/** Keeps the rows of [source] whose title contains the typed text, ignoring case, and shows them. */
class ResultsFilter(private val view: CategoriesView, private val source: MutableList<Any>) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null constraint becomes empty text, and empty text is contained in every title, so all
        // rows come back. Surrounding spaces are trimmed, so " yoga " matches "Yoga class".
        val text = constraint?.toString()?.trim() ?: ""
        val found = source.filter {
            val title = when (it) {
                is ProductItem -> it.title
                is CategoryItem -> it.title
                else -> ""
            }
            title.contains(text, ignoreCase = true)
        }
        return FilterResults().apply {
            values = found
            count = found.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // Null results, or values of another type, show an empty list instead of throwing.
        view.showData(results?.values as? List<Any> ?: emptyList())
    }
}
