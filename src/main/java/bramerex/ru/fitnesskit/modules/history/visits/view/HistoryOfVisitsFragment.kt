/*
 * Shows a client's visit history as a RecyclerView list, or an error screen when there is nothing
 * to show. The client id is stored in the fragment arguments by newInstance and read back by
 * requestData, which shows a loading screen and asks the presenter for the history. The presenter
 * answers through showVisitsHistory, addErrorWithMessageScreen or showNetworkError. A non-empty
 * result refreshes the shared list, while the other paths put an error screen over the recycler
 * view in containerForErrorFragment. initViews reads the lateinit binding, so it must run after
 * createView.
 */
package bramerex.ru.fitnesskit.modules.history.visits.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.nitrico.lastadapter.LastAdapter

import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.DefaultFragmentBinding
import bramerex.ru.fitnesskit.modules.history.visits.HistoryOfVisitsAssembler
import bramerex.ru.fitnesskit.modules.history.visits.mapper.HistoryVisitItem
import bramerex.ru.fitnesskit.modules.history.visits.presenter.HistoryOfVisitsPresenter
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem

class HistoryOfVisitsFragment : BaseFragment<HistoryOfVisitsPresenter>(), HistoryOfVisitsView {

    override fun getLayoutResource() = R.layout.default_fragment
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified, so it must stay the same instance.
     */
    private val list: MutableList<Any> = mutableListOf()
    private lateinit var adapter: LastAdapter

    init {
        // Each row object is bound to the layout variable BR.item, and its class picks the layout:
        // spacers, dividers or visit rows.
        adapter = LastAdapter(list, BR.item)
            .map<EmptySpaceItem>(R.layout.component_empty_space)
            .map<LineDividerItem>(R.layout.component_line_divider)
            .map<HistoryVisitItem>(R.layout.component_history_visit_item)
    }

    lateinit var binding: DefaultFragmentBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = DefaultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        HistoryOfVisitsAssembler().assemble(this)
    }

    override fun requestData() {
        addLoadingScreen()
        presenter.requestVisitsHistory(clientId)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        adapter.into(binding.recyclerView)
        setToolbarTitle(getString(R.string.training_history_title))
        showToolbarBackButton(true)
    }

    override fun showVisitsHistory(data: List<Any>) {
        removeErrorScreen()

        // An empty result leaves the current list contents as they were and shows a message
        // instead. Only the client build adds the chat description and chat action; the other
        // build passes null for both.
        if (data.isEmpty()) {
            if(Settings.IS_CLIENT_APPLICATION) {
                addErrorScreen(
                    "",
                    getString(R.string.no_training_or_visits_found),
                    R.drawable.ic_mail_icon,
                    binding.recyclerView,
                    binding.containerForErrorFragment,
                    getString(R.string.btn_chat_coach_content_description),
                    { presenter.openFaq() },
                    { presenter.openChat() }
                )
            } else {
                addErrorScreen(
                    "",
                    getString(R.string.no_training_or_visits_found),
                    R.drawable.ic_mail_icon,
                    binding.recyclerView,
                    binding.containerForErrorFragment,
                    null,
                    { presenter.openFaq() },
                    null
                )
            }
        } else {
            // The list is cleared and refilled rather than reassigned, because the adapter holds
            // this exact list object.
            list.clear()
            list.addAll(data)
            adapter.notifyDataSetChanged()
        }
    }

    override fun addErrorWithMessageScreen(message: String) {
        removeErrorScreen()
        addErrorScreen(
            null,
            message,
            R.drawable.ic_sad_smile,
            binding.recyclerView,
            binding.containerForErrorFragment,
            null,
            { presenter.openFaq() },
            null
        )
    }

    override fun showNetworkError() {
        addErrorScreen(
            "",
            getString(R.string.no_internet_connection),
            R.drawable.ic_wifi_off,
            binding.recyclerView,
            binding.containerForErrorFragment,
            null,
            null,
            null
        )
    }

    private val clientId: String
        get() {
            // Falls back to an empty string when the fragment has no arguments or no value under
            // this key.
            return arguments?.getString(CLIENT_ID_ARG) ?: ""
        }

    companion object {
        /**
         * The id goes into the arguments Bundle because Android restores arguments when it
         * re-creates a fragment through its no-arg constructor.
         */
        fun newInstance(client_id: String): HistoryOfVisitsFragment {
            val fragment =
                HistoryOfVisitsFragment()
            val bundle = Bundle()
            bundle.putString(CLIENT_ID_ARG, client_id)
            fragment.arguments = bundle
            return fragment

        }

        private const val CLIENT_ID_ARG = "CLIENT_ID_ARG"
    }
}
