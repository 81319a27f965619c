/*
 * Builds a list item pairing the history icon with the localized training history title from the
 * given context.
 */
package bramerex.ru.fitnesskit.modules.profile.account2.presenter

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.IconTitleItem

class HistoryIconTitleItem(val context: Context) :
    IconTitleItem(
        R.drawable.ic_history,
        context.getString(R.string.training_history_title)
    )
