/*
 * Builds a list item pairing the gift icon with the bonus account title, localized through the
 * given context.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class BonusDepositIconTitleItem(val context: Context) :
    IconTitleItem(
        R.drawable.ic_gift,
        context.getString(R.string.bonus_account_title)
    )
