/*
 * Builds a credit-card list item whose title defaults to the personal account string from context;
 * arrow passes straight through.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class DepositIconTitleItem(
    val context: Context,
    title: String = context.getString(R.string.personal_account_title),
    arrow: Boolean
) : IconTitleItem(
    R.drawable.ic_credit_card,
    title, arrow
)
