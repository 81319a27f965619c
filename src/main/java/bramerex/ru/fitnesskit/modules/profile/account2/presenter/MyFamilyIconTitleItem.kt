/*
 * Builds a list item with the users icon and the localized my-family title string.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class MyFamilyIconTitleItem(val context: Context) :
    IconTitleItem(R.drawable.ic_users, context.getString(R.string.my_family))
