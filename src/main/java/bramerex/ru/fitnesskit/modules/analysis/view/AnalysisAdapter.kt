/*
 * Binds each analysis item to a list row. A recycled row view is reused when the list passes one;
 * otherwise analysis_list_item is inflated. The item's title is then written into the row's name
 * text view.
 */
package bramerex.ru.fitnesskit.modules.analysis.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseListViewAdapter2
import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisData
import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisPresenter

class AnalysisAdapter(context: Context, presenter: AnalysisPresenter) : BaseListViewAdapter2<AnalysisPresenter, AnalysisData>(context, presenter) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // Inflating only when no recycled view is given avoids creating a new row view for every
        // position while scrolling.
        if (convertView == null) {
            convertView = lInflater.inflate(R.layout.analysis_list_item, parent, false)
        }
        val nameTextView = convertView?.findViewById<TextView>(R.id.name)
        nameTextView?.text = getItem(position).title
        return convertView!!
    }
}
