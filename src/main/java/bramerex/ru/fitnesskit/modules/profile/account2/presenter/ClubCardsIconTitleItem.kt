/*
 * Builds a list item with the club card icon and the localized club cards title.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class ClubCardsIconTitleItem(val context: Context) :
    IconTitleItem(R.drawable.ic_club_card, context.getString(R.string.club_cards_title))
