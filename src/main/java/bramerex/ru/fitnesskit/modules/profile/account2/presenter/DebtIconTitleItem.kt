/*
 * Builds a list item whose icon comes from money.iconCurrency and whose title is the localized
 * payment description string.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem
import bramerex.ru.fitnesskit.util.money

class DebtIconTitleItem(
    val indicator: Boolean = false,
    val context: Context
) : IconTitleItem(
        money.iconCurrency, context.getString(R.string.content_pay_desc))
