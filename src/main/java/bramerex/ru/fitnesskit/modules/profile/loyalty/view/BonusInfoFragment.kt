/*
 * Shows the loyalty card item passed in its arguments, with a back button and the card's arrow
 * hidden.
 */
package bramerex.ru.fitnesskit.modules.profile.loyalty.view

import android.os.Bundle
import android.view.View
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.account.ui.BonusInfoCard

/** The client's loyalty card: balance, status, discount and the way to the next status. */
class BonusInfoFragment : BaseFragment<Unit>() {
    override fun getLayoutResource() = R.layout.bonus_info_fragment

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.bonus_info_title))
        showToolbarBackButton(true)
        view.findViewById<BonusInfoCard>(R.id.bonus_info_card).apply {
            // requireArguments throws unless newInstance set the arguments. Storing the item with
            // putSerializable requires BonusInfoItem to be Serializable, and the cast restores its
            // type.
            initView(requireArguments().getSerializable(ITEM_ARG) as BonusInfoItem)
            hideArrow()
        }
    }

    companion object {
        private const val ITEM_ARG = "ITEM_ARG"

        fun newInstance(item: BonusInfoItem) = BonusInfoFragment().apply {
            arguments = Bundle().apply { putSerializable(ITEM_ARG, item) }
        }
    }
}
