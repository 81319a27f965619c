/*
 * Builds the ordered rows of the account settings screen from a map of boolean flags, using the
 * context for header titles and the community row. The map matters only in two ways: whether it is
 * empty, and the value under one key. The rows are of several unrelated types, so the list is
 * typed as Any. A fresh list is built on each call.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.mapper

import android.content.Context
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.modules.profile.account_settings.model.interactor.AccountSettingsInteractorImpl
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.AdvertisementAgreementSetting
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.ChangeAppLanguageItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.ClearCacheItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.CommunityFeatureDisplayAgreementSetting
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.RemoveAllDataItem
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.ExitButtonItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem

/** The agreement rows come only with the client's settings from the server; the app rows are always there. */
class AccountSettingsMapperImpl(private val context: Context) : AccountSettingsMapper {
    override fun mapSettings(settings: Map<String, Boolean>): List<Any> {
        val result = ArrayList<Any>()
        // An empty map yields only the application block, which has nine rows from its header to
        // the exit button. A non-empty map puts six agreement rows before that block, fifteen rows
        // in all.
        if (settings.isNotEmpty()) {
            result.add(HeaderItem2(context.getString(R.string.agreements_title)))
            result.add(LineDividerItem())
            result.add(AdvertisementAgreementSetting())
            result.add(LineDividerItem())
            // A missing COMMUNITY_DISPLAY key reads as false. Other keys in the map are ignored.
            result.add(CommunityFeatureDisplayAgreementSetting(settings[AccountSettingsInteractorImpl.COMMUNITY_DISPLAY] ?: false, context))
            result.add(EmptySpaceItem(32))
        }
        // This block is added whatever the map holds.
        result.add(HeaderItem2(context.getString(R.string.application_title)))
        result.add(LineDividerItem())
        result.add(ChangeAppLanguageItem())
        result.add(LineDividerItem())
        result.add(ClearCacheItem())
        result.add(LineDividerItem())
        result.add(RemoveAllDataItem())
        result.add(EmptySpaceItem(32))
        result.add(ExitButtonItem())
        return result
    }
}
