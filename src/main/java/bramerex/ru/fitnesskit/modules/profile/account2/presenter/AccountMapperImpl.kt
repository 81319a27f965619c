/*
 * Turns account data and the user into the ordered list of row items for the account screen, typed
 * as Any. Spacing between rows is expressed as EmptySpaceItem heights. map builds the loaded
 * layout in this order: profile row, optional bonus card, payment block, profile status block,
 * private block, exit button. defaultItemsMap builds a similar list from the user alone. The flags
 * IS_MY_FAMILY_AVAILABLE, DESIGN and IS_PERSONAL_MANAGER_AVAILABLE, and MembershipSettings.TITLE,
 * decide which rows appear in both lists.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.app_data_parse.model.entity.TypeDesign
import bramerex.ru.fitnesskit.app.dagger.Settings.DESIGN
import bramerex.ru.fitnesskit.modules.profile.ProfileSettings.IS_MY_FAMILY_AVAILABLE
import bramerex.ru.fitnesskit.modules.profile.ProfileSettings.IS_PERSONAL_MANAGER_AVAILABLE
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.PersonalManager
import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.modules.profile.loyalty.mapper.BonusInfoMapper
import bramerex.ru.fitnesskit.modules.profile.membership_details.MembershipSettings
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.ExitButtonItem
import bramerex.ru.fitnesskit.ui.components.items.FullDividerItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem
import bramerex.ru.fitnesskit.ui.components.items.ProfileItem2
import bramerex.ru.fitnesskit.user.User

class AccountMapperImpl(private val bonusInfoMapper: BonusInfoMapper, val context: Context) : AccountMapper {
    /**
     * An empty quote makes the status block show the add-quote prompt instead of the quote.
     */
    override fun map(from: AccountData, user: User, quote: String): List<Any> {
        val data = ArrayList<Any>()
        data.add(EmptySpaceItem(16))
        data.add(FullDividerItem())
        data.add(ProfileItem2(user.fullName, context.getString(R.string.edit_profile_title), user.imageURL))
        data.add(FullDividerItem())
        val bonus = bonusInfoMapper.getBonusInfoItem(from.bonusInfo)
        // Without a bonus card, a 32 spacer takes the place of the card and its 8 spacer before
        // the payment header.
        if (bonus != null) {
            data.add(bonus)
            data.add(EmptySpaceItem(8))
        } else {
            data.add(EmptySpaceItem(32))
        }
        data.addAll(createPaymentBlock(from))
        data.addAll(createProfileStatusBlock(quote))
        data.addAll(createPrivateBlock(from))
        data.add(EmptySpaceItem(16))
        data.add(ExitButtonItem())
        data.add(EmptySpaceItem(32))
        return data
    }

    /**
     * Builds the layout without AccountData. There is no bonus card. DebtIconTitleItem and the
     * deposit row use their default values. Only one deposit row appears, while map always adds
     * two.
     */
    override fun defaultItemsMap(user: User): List<Any> {
        val defaultData = ArrayList<Any>()
        defaultData.add(EmptySpaceItem(16))
        defaultData.add(FullDividerItem())
        defaultData.add(ProfileItem2(user.fullName, context.getString(R.string.edit_profile_title), user.imageURL))
        defaultData.add(FullDividerItem())
        defaultData.add(EmptySpaceItem(32))
        defaultData.add(HeaderItem2(context.getString(R.string.bills_and_payment_title)))
        defaultData.add(EmptySpaceItem(6))
        defaultData.add(LineDividerItem())
        defaultData.add(DebtIconTitleItem(context = context))
        defaultData.add(DepositIconTitleItem(context, arrow = true))
        defaultData.add(HeaderItem2(context.getString(R.string.profile_status_header)))
        defaultData.add(EmptySpaceItem(6))
        defaultData.add(LineDividerItem())
        defaultData.add(ProfileStatusTitleItem(context.getString(R.string.add_profile_quote)))
        defaultData.add(EmptySpaceItem(32))
        defaultData.add(HeaderItem2(context.getString(R.string.personal_title)))
        defaultData.add(EmptySpaceItem(6))
        defaultData.add(LineDividerItem())
        // The family row needs both the flag and the SURGUT design. createPrivateBlock checks the
        // same condition.
        if (IS_MY_FAMILY_AVAILABLE && DESIGN == TypeDesign.SURGUT) defaultData.add(MyFamilyIconTitleItem(context))
        defaultData.add(ClubCardsIconTitleItem(context).apply {
            // An empty MembershipSettings.TITLE keeps the item's own title.
            if (MembershipSettings.TITLE.isNotEmpty()) title = MembershipSettings.TITLE
        })
        defaultData.add(ServicesIconTitleItem(context))
        defaultData.add(HistoryIconTitleItem(context))
        // Here the 18 spacer is added whether or not the personal manager flag is set, and the row
        // uses an empty PersonalManager.
        defaultData.add(EmptySpaceItem(18))
        if (IS_PERSONAL_MANAGER_AVAILABLE) defaultData.add(PersonalManagerIconTitleItem(PersonalManager()))
        defaultData.add(EmptySpaceItem(16))
        defaultData.add(ExitButtonItem())
        defaultData.add(EmptySpaceItem(32))
        return defaultData
    }

    private fun createProfileStatusBlock(profileQuote: String): List<Any> {
        val result = ArrayList<Any>()
        result.add(HeaderItem2(context.getString(R.string.profile_status_header)))
        // Inserting at index 1 into a one-item list is the same as appending, so the spacer
        // follows the header.
        result.add(1, EmptySpaceItem(6))
        result.add(LineDividerItem())
        if (profileQuote.isNotEmpty()) {
            result.add(ProfileStatusTitleItem(profileQuote))
        } else {
            result.add(ProfileStatusTitleItem(context.getString(R.string.add_profile_quote)))
        }
        result.add(EmptySpaceItem(32))
        return result
    }

    /**
     * Example: one deposit with bonus false and no debts gives header, spacer 6, divider, debt
     * row, personal account row with arrow, divider, no-bonus-account row without arrow, spacer
     * 32.
     */
    private fun createPaymentBlock(accountData: AccountData): List<Any> {
        val paymentBlock = ArrayList<Any>()

        // The debt row always appears, and hasDebts only changes how it looks.
        val hasDebts = accountData.debts.isNotEmpty()
        paymentBlock.add(DebtIconTitleItem(hasDebts, context))

        // Any deposit with bonus false counts as a personal account. If there is none, including
        // an empty list, the error text is shown with arrow false.
        val hasDeposit = accountData.deposits.any { !it.bonus }
        if (hasDeposit && accountData.deposits.isNotEmpty()) {
            paymentBlock.add(DepositIconTitleItem(
                    context,
                    context.getString(R.string.personal_account_text),
                    arrow = true
            ))
        } else {
            paymentBlock.add(DepositIconTitleItem(
                    context,
                    context.getString(R.string.no_account_error_text),
                    arrow = false
            ))
        }

        // A bonus deposit is counted separately, so one list can enable both rows, either row, or
        // neither row.
        val hasBonusDeposit = accountData.deposits.any { it.bonus }
        if (hasBonusDeposit && accountData.deposits.isNotEmpty()) {
            paymentBlock.add(LineDividerItem())
            paymentBlock.add(DepositIconTitleItem(
                    context,
                    context.getString(R.string.bonus_account_text),
                    arrow = true
            ))
        } else {
            // The divider is added in both branches, so the two deposit rows are always separated.
            paymentBlock.add(LineDividerItem())
            paymentBlock.add(DepositIconTitleItem(
                    context,
                    context.getString(R.string.no_bonus_account_error_text),
                    arrow = false
            ))
        }

        // By this point the block always has at least three rows. The header, spacer and divider
        // go in at indices 0 to 2 in front of them, and a 32 spacer closes the block.
        if (paymentBlock.isNotEmpty()) {
            paymentBlock.add(0, HeaderItem2(context.getString(R.string.bills_and_payment_title)))
            paymentBlock.add(1, EmptySpaceItem(6))
            paymentBlock.add(2, LineDividerItem())
            paymentBlock.add(EmptySpaceItem(32))
        }

        return paymentBlock
    }

    /**
     * Unlike the other blocks, this one ends without a spacer. map adds the 16 spacer before the
     * exit button.
     */
    private fun createPrivateBlock(accountData: AccountData): List<Any> {
        val privateBlock = ArrayList<Any>()
        privateBlock.add(HeaderItem2(context.getString(R.string.personal_title)))
        privateBlock.add(EmptySpaceItem(6))
        privateBlock.add(LineDividerItem())
        if (IS_MY_FAMILY_AVAILABLE && DESIGN == TypeDesign.SURGUT) privateBlock.add(MyFamilyIconTitleItem(context))
        privateBlock.add(ClubCardsIconTitleItem(context).apply {
            if (MembershipSettings.TITLE.isNotEmpty()) title = MembershipSettings.TITLE
        })
        privateBlock.add(ServicesIconTitleItem(context))
        privateBlock.add(HistoryIconTitleItem(context))

        // The 18 spacer and the manager row are added only when the flag is set and
        // personalManager is not null.
        if (IS_PERSONAL_MANAGER_AVAILABLE) {
            accountData.personalManager?.let {
                privateBlock.add(EmptySpaceItem(18))
                privateBlock.add(PersonalManagerIconTitleItem(it))
            }
        }
        return privateBlock
    }
}
