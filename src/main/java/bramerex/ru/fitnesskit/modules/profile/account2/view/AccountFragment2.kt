/*
 * Shows the account as one list of mixed row objects: the presenter builds the rows, showItems
 * puts them into the shared list, and LastAdapter picks each row's layout and click action by its
 * class. Several row classes share the icon-title layout, so the class alone decides which
 * presenter method a tap calls. A toolbar button opens settings, and the family screen gets a
 * listener that reloads the account.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.view

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.ComponentIconTitleItemBinding
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account2.AccountAssembler2
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountPresenter2
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.ClubCardsIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.DebtIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.DepositIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.HistoryIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.MyFamilyIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.PersonalManagerIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.ProfileStatusTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.ServicesIconTitleItem
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.ExitButtonItem
import bramerex.ru.fitnesskit.ui.components.items.FullDividerItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem
import bramerex.ru.fitnesskit.ui.components.items.ProfileItem2
import com.github.nitrico.lastadapter.BR
import com.github.nitrico.lastadapter.LastAdapter

/** The client's account: profile, bonus card, bills, profile status and the personal block. */
class AccountFragment2 : BaseFragment<AccountPresenter2>(), AccountView2 {

    /**
     * The family screen calls this back; here it reloads the account data.
     */
    interface UserChangedListener {
        fun userChanged()
    }

    /**
     * The adapter holds this very list, so showItems must change it in place and never assign a
     * new one.
     */
    private val items = mutableListOf<Any>()

    /**
     * Each map binds one row class to a layout under the item variable; a class with no click
     * block is display-only.
     */
    private val adapter = LastAdapter(items, BR.item)
        .map<EmptySpaceItem>(R.layout.component_empty_space)
        .map<FullDividerItem>(R.layout.component_full_divider)
        .map<LineDividerItem>(R.layout.component_line_divider)
        .map<HeaderItem2>(R.layout.component_header_item2)
        .map<BonusInfoItem, ViewDataBinding>(R.layout.component_bonus_info) {
            // The row object is read back from items by adapter position, so items must match what
            // the adapter shows.
            onClick { presenter.bonusClicked(items[it.adapterPosition] as BonusInfoItem) }
        }
        .map<ProfileItem2, ViewDataBinding>(R.layout.component_profile_view2) { onClick { presenter.profileClicked() } }
        .map<DebtIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) { onClick { presenter.debtsClicked() } }
        .map<DepositIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            // A row without an arrow says there is no such deposit; the bonus deposit's row has its own title.
            onClick { row -> row.binding.item?.takeIf { it.arrow }?.let { presenter.depositsClicked(it.title == getString(R.string.bonus_account_text)) } }
        }
        .map<ProfileStatusTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            onClick { presenter.profileStatusClicked() }
        }
        .map<HistoryIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            onClick { presenter.historyClicked() }
        }
        .map<MyFamilyIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            // userChangedListener is declared below the adapter, but it is read only on a tap,
            // after construction has finished.
            onClick { presenter.myFamilyClicked(userChangedListener) }
        }
        .map<ClubCardsIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            onClick { presenter.clubCardsClicked() }
        }
        .map<ServicesIconTitleItem, ComponentIconTitleItemBinding>(R.layout.component_icon_title_item) {
            onClick { presenter.servicesClicked() }
        }
        .map<PersonalManagerIconTitleItem, ViewDataBinding>(R.layout.surgut_component_personal_manager_item_view) {
            // The row carries the PersonalManager that the router hands to its screen.
            onClick { presenter.personalManagerClicked((items[it.adapterPosition] as PersonalManagerIconTitleItem).personalManager) }
        }
        .map<ExitButtonItem, ViewDataBinding>(R.layout.component_exit_button) { onClick { presenter.exitClicked() } }

    private val userChangedListener = object : UserChangedListener {
        override fun userChanged() = presenter.requestAccountData()
    }

    override fun getLayoutResource() = R.layout.account_fragment2

    /**
     * Builds the screen's presenter through AccountAssembler2; every click handler here calls that
     * presenter.
     */
    override fun initPresenter() {
        AccountAssembler2().assemble(this)
    }

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.profile_title))
        // The settings button is added in code with a fixed id, and a tap on it goes to
        // settingsClicked.
        addViewToToolbar(ImageView(requireContext()).apply {
            id = R.id.account_settings_button
            setImageResource(R.drawable.ic_settings)
            setOnClickListener { presenter.settingsClicked() }
        })
        // Attaches the adapter to the list view; rows appear once showItems fills items.
        adapter.into(view.findViewById<RecyclerView>(R.id.accountList))
    }

    /**
     * Each data request reloads the whole account through the presenter.
     */
    override fun requestData() {
        presenter.requestAccountData()
    }

    override fun showItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        // A full refresh: the whole list is replaced, so every row is bound again.
        adapter.notifyDataSetChanged()
    }
}
