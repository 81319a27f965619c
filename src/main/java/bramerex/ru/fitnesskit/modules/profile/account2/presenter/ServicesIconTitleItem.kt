/*
 * Builds a list item pairing the shopping bag icon with the localized purchased services title
 * from context.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class ServicesIconTitleItem(val context: Context) :
    IconTitleItem(
        R.drawable.ic_shopping_bag,
        context.getString(R.string.purchased_services_title)
    )
