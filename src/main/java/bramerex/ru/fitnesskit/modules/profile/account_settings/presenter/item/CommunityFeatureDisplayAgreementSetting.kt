/*
 * Settings list item for the show-me-to-others switch, with its title and description read from
 * string resources and its checked state passed in.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item

import android.content.Context

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.ui.components.items.SettingsItem

class CommunityFeatureDisplayAgreementSetting(
    checked: Boolean,
    val context: Context
) : SettingsItem(
    context.getString(R.string.show_me_to_others_text),
    context.getString(R.string.show_me_to_others_desc_text),
    checked
)
