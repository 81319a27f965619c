package bramerex.ru.fitnesskit.modules.messages.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.NotificationItemLayoutBinding
import bramerex.ru.fitnesskit.modules.messages.assembler.NotificationsAssembler
import bramerex.ru.fitnesskit.modules.messages.model.entity.Notification
import bramerex.ru.fitnesskit.modules.messages.presenter.NotificationsPresenter
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import com.github.nitrico.lastadapter.LastAdapter

/** The client's messages; a tap opens one. */
class NotificationsFragment : BaseFragment<NotificationsPresenter>(), NotificationsView {
    private val items = mutableListOf<Any>()
    private val adapter = LastAdapter(items, BR.item)
        .map<Notification, NotificationItemLayoutBinding>(R.layout.notification_item_layout) {
            // The tapped holder's position goes to the presenter, which maps it back to its
            // notification.
            onClick { presenter.notificationClicked(it.adapterPosition) }
        }

    override fun getLayoutResource() = R.layout.notifications_fragment

    override fun initPresenter() = NotificationsAssembler().assemble(this)

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.messages_title))
        adapter.into(view.findViewById<RecyclerView>(R.id.notifications_list))
    }

    /**
     * Every data request passes needUpdate = true.
     */
    override fun requestData() = presenter.requestNotifications(needUpdate = true)

    /**
     * Rebuilds the whole list from the presenter, so the items always match its current count. An
     * empty result shows the no-messages label instead.
     */
    override fun updateView() {
        items.clear()
        (0 until presenter.getMessagesCount()).mapTo(items) { presenter.getNotification(it) }
        adapter.notifyDataSetChanged()
        if (items.isEmpty()) addErrorLabel(getString(R.string.no_messages)) else removeErrorLabel()
    }

    /**
     * Refreshes the header only when the main fragment is the More screen; any other main fragment
     * is left as it is.
     */
    override fun updateMoreScreen() {
        (fragmentNavigator.mainFragmentInstance as? NewMoreScreen)?.updateUpperHeader()
    }
}
