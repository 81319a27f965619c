/*
 * Shows the analysis list screen. It sets a localized toolbar title with a back button, attaches
 * an AnalysisAdapter bound to the presenter, and passes each row tap to the presenter by position.
 * updateView refreshes the adapter and shows or hides an empty-state label based on the
 * presenter's item count.
 */
package bramerex.ru.fitnesskit.modules.analysis.view

import android.os.Bundle
import android.view.View
import android.widget.ListView

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.analysis.AnalysisAssembler
import bramerex.ru.fitnesskit.modules.analysis.AnalysisSettings
import bramerex.ru.fitnesskit.modules.analysis.presenter.AnalysisPresenter

class AnalysisFragment : BaseFragment<AnalysisPresenter>(), AnalysisView {

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        // Falls back to the default TITLE when TITLES_LIST has no entry for the current app
        // language.
        setToolbarTitle(AnalysisSettings.TITLES_LIST[FkClub.appLanguage] ?: AnalysisSettings.TITLE)
        showToolbarBackButton(true)
        getView()!!.findViewById<ListView>(R.id.listView).adapter = AnalysisAdapter(context!!, presenter)
        getView()!!.findViewById<ListView>(R.id.listView).setOnItemClickListener { parent, itemView, position, id ->
            presenter.analysisSelected(position)
        }
    }

    override fun initPresenter() {
        AnalysisAssembler().assemble(this)
    }

    override fun requestData() {
        presenter.requestAnalysis()
    }

    override fun getLayoutResource(): Int = R.layout.analysis_fragment

    override fun updateView() {
        (getView()!!.findViewById<ListView>(R.id.listView)?.adapter as? AnalysisAdapter)?.notifyDataSetChanged()
        // A count of zero shows EMPTY_TEXT as an error label; any other count removes the label.
        if (presenter.getAnalysisCount() == 0) {
            addErrorLabel(AnalysisSettings.EMPTY_TEXT)
        } else {
            removeErrorLabel()
        }
    }
}
