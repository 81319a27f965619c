/*
 * Shows the account settings screen as a RecyclerView list that the presenter fills. requestData
 * asks the presenter for settings, and the presenter pushes them back through updateSettingsList.
 * That method rewrites the shared list that the LastAdapter renders. The adapter maps each item
 * class to a row layout and sends toggles and taps either to the presenter or to confirmation
 * dialogs. Clearing the cache, clearing all data and the exit action each run only after the
 * positive button of their dialog is pressed.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.view

import android.app.ActivityManager
import android.content.Context
import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.toSpannable
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.nitrico.lastadapter.BR
import com.github.nitrico.lastadapter.LastAdapter

import java.io.File

import kotlin.system.exitProcess

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.FitnessKitApp
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.AccountSettingsFragmentBinding
import bramerex.ru.fitnesskit.databinding.ComponentIconTitleItemBinding
import bramerex.ru.fitnesskit.databinding.ComponentLineDividerBinding
import bramerex.ru.fitnesskit.databinding.ComponentSettingItemBinding
import bramerex.ru.fitnesskit.databinding.ComponentSettingsDebugMenuBinding
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.profile.account_settings.AccountSettingsAssembler
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.AccountSettingsPresenter
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.AdvertisementAgreementSetting
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.ChangeAppLanguageItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.ClearCacheItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.CommunityFeatureDisplayAgreementSetting
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.DebugSettingsItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.RemoveAllDataItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.presenter.item.ShowFcmHmsTokensItem
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.ExitButtonItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import bramerex.ru.fitnesskit.ui.components.items.LineDividerItem

class AccountSettingsFragment : BaseFragment<AccountSettingsPresenter>(), AccountSettingsView {

    /**
     * Assigned in createView and read in initViews, so createView must run first or the lateinit
     * access throws.
     */
    private lateinit var binding: AccountSettingsFragmentBinding

    /**
     * The adapter is built over this same instance, so updates must change its contents in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    val list = mutableListOf<Any>()

    override fun requestData() {
        presenter.requestSettings()
    }

    override fun getLayoutResource(): Int = R.layout.account_settings_fragment

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = AccountSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initPresenter() {
        AccountSettingsAssembler().assemble(this)
    }

    override fun initViews(view: View) {
        super.initViews(view)

        binding.settingsListView.layoutManager = LinearLayoutManager(context)
        binding.settingsListView.adapter = adapter

        setToolbarTitle(getString(R.string.settings))
        showToolbarBackButton(true)
    }

    /**
     * Replaces the whole content and redraws every row, since no diff is computed; an empty
     * settings list leaves an empty screen.
     */
    override fun updateSettingsList(settings: List<Any>) {
        list.clear()
        list.addAll(settings)

        adapter.notifyDataSetChanged()
    }

    override fun clearBackstack() {
        // The entry count is read once, before the loop starts, and one pop is requested per
        // entry, e.g. three pops for three entries. A missing fragment manager gives a count of
        // zero, so nothing is popped.
        for (i in 0 until (fragmentManager?.backStackEntryCount ?: 0)) {
            fragmentManager?.popBackStack()
        }
    }

    internal fun constructAgreementLink(): Spannable {
        val adsList = ClubSettings.get().getAdsAgreement().text

        val result = SpannableStringBuilder()
        if (adsList.isNotEmpty()) {
            for (entry in adsList) {
                val start = entry.startText
                if (start != null) {
                    // The text for the current app language is tried only when a default start
                    // text exists; otherwise the default value is used.
                    result.append(entry.startTextsList?.get(FkClub.appLanguage) ?: start.value)
                }

                // An entry without a link still keeps the start text appended above, but it adds
                // no link text.
                val linkString = entry.link ?: continue

                // Prefers the link text for the current language, then the default link text; if
                // both are missing, the entry adds nothing more.
                val text = entry.linkTextsList?.get(FkClub.appLanguage) ?: entry.linkText?.value
                ?: continue
                val spannable = SpannableString(text)

                spannable.setSpan(object : ClickableSpan() {
                    // Draws the link in the primary colour with an underline instead of the
                    // paint's default link styling.
                    override fun updateDrawState(textPaint: TextPaint) {
                        super.updateDrawState(textPaint)
                        textPaint.color = Settings.COLOR_PRIMARY
                        textPaint.isUnderlineText = true
                    }

                    override fun onClick(widget: View) {
                        openUrl(linkString)
                    }
                }, 0, text.length, 0)

                result.append(spannable)
            }
        }

        return result
    }

    /**
     * Fallback description: the first string, a space, then the second string tinted apple_blue.
     * It carries no click span, so it opens nothing.
     */
    internal fun showDefaultAdsAgreementText(): CharSequence {
        var spannable = SpannableString(getString(R.string.form_settings_ads_agreement_second))
        spannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.apple_blue)),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return TextUtils.concat(getString(R.string.form_settings_ads_agreement_first), " ", spannable)
    }

    /**
     * Because property initializers run in order, list already exists when this adapter is built.
     * Each row's model is set on the BR.item binding variable, and mappings without a block rely
     * on that alone.
     */
    private val adapter = LastAdapter(list, BR.item)
        .map<LineDividerItem, ComponentLineDividerBinding>(R.layout.component_line_divider)
        .map<HeaderItem2>(R.layout.component_header_item2)
        .map<EmptySpaceItem>(R.layout.component_empty_space)
        .map<AdvertisementAgreementSetting, ComponentSettingItemBinding>(R.layout.component_setting_item) {
            onBind {
                it.binding.apply {
                    settingsText.text = getString(R.string.form_settings_ads_resources_advertise)
                    settingsCheckbox.visibility = View.GONE
                    toggle.visibility = View.VISIBLE
                    updateBackground()

                    // A null flag leaves the toggle in whatever state the view already had. The
                    // listener of an earlier bind of this view is dropped first, so restoring the
                    // state reports nothing.
                    toggle.setOnCheckedChangeListener(null)
                    ClubSettings.get().getAdsAgreement().advertisingActive?.let {
                        toggle.isChecked = it
                    }

                    val resultString = constructAgreementLink()

                    // An empty built link means the agreement has no usable entries, so the
                    // default text is shown instead.
                    if (resultString.isNotEmpty()) {
                        settingsDesc.setText(resultString, TextView.BufferType.SPANNABLE)
                    } else {
                        settingsDesc.text = showDefaultAdsAgreementText()
                    }
                    settingsDesc.makeTextClickable()

                    toggle.setOnCheckedChangeListener { _, isChecked ->
                        presenter.changeAdvAgreementStatus(isChecked)
                    }

                    // Applies pending data-binding changes now, so the row is laid out with this
                    // item's values rather than on the next frame.
                    executePendingBindings()
                }
            }
        }
        .map<CommunityFeatureDisplayAgreementSetting, ComponentSettingItemBinding>(R.layout.component_setting_item) {
            onBind {
                it.binding.apply {
                    settingsText.text =
                        getString(R.string.form_settings_ads_resources_community_feature)
                    settingsCheckbox.visibility = View.GONE
                    toggle.visibility = View.VISIBLE
                    updateBackground()

                    // A null flag leaves the toggle unchanged, and an earlier bind's listener is
                    // dropped first, as for the advertising row.
                    toggle.setOnCheckedChangeListener(null)
                    ClubSettings.get().getAdsAgreement().communityActive?.let {
                        toggle.isChecked = it
                    }

                    // This row uses the same layout as the advertising row, so clearing the
                    // description stops a recycled view from keeping that row's agreement text.
                    settingsDesc.text = ""

                    toggle.setOnCheckedChangeListener { _, isChecked ->
                        presenter.changeCommunitySettingStatus(isChecked)
                    }

                    executePendingBindings()
                }
            }
        }
        .map<DebugSettingsItem, ComponentSettingItemBinding>(R.layout.component_settings_debug_menu) {
            // This row has no bind block and only forwards taps to the presenter.
            onClick { presenter.changeBackendUrlClicked() }
        }

        .map<ShowFcmHmsTokensItem, ComponentSettingsDebugMenuBinding>(R.layout.component_settings_debug_menu) {
            onBind {
                it.binding.tvText.text = "Показать FCM, HMS Token"
            }
            onClick {
                val fcmToken = FcmInstanceIdService.firebaseToken
                val hmsToken = FcmInstanceIdService.huaweiToken

                val message = "FCM Token:\n\"$fcmToken\"\n\nHMS Token:\n\"$hmsToken\""

                // Each token gets a TextSelectClick span over its first occurrence in the message,
                // from indexOf to indexOf plus the token length.
                val spannable = message.toSpannable()
                spannable.setSpan(
                    TextSelectClick(fcmToken),
                    message.indexOf(fcmToken),
                    message.indexOf(fcmToken) + fcmToken.length,
                    0
                )
                spannable.setSpan(
                    TextSelectClick(hmsToken),
                    message.indexOf(hmsToken),
                    message.indexOf(hmsToken) + hmsToken.length,
                    0
                )

                // Shows only a close button, with no click listener, so closing the dialog does
                // nothing else.
                DialogUtils.showDialog(
                    null,
                    spannable,
                    context!!.getString(R.string.button_text_close),
                    null,
                    null
                )
            }
        }

        .map<ExitButtonItem, ComponentIconTitleItemBinding>(R.layout.component_settings_delete_account) {
            // Exiting needs confirmation; the presenter is reached only through showAskDialog's
            // positive button.
            onClick { _ ->
                showAskDialog()
            }
        }
        .map<ClearCacheItem, ComponentSettingsDebugMenuBinding>(R.layout.component_settings_debug_menu) {
            onBind {
                it.binding.tvText.text = getString(R.string.clear_cache_text)
            }
            onClick { _ ->
                clearCacheDialog()
            }
        }
        .map<RemoveAllDataItem, ComponentSettingsDebugMenuBinding>(R.layout.component_settings_debug_menu) {
            onBind {
                it.binding.tvText.text = getString(R.string.clear_text)
            }
            onClick { _ ->
                clearAllData()
            }
        }
        .map<ChangeAppLanguageItem, ComponentSettingsDebugMenuBinding>(R.layout.component_settings_debug_menu) {
            onBind {
                // The label appends the current FkClub.appLanguage value in parentheses after the
                // localized caption.
                it.binding.tvText.text =
                    "${getString(R.string.language_selected)} (${FkClub.appLanguage})"
            }
            onClick { _ ->
                presenter.changeAppLanguageClicked()
            }
        }

    internal fun clearAllData() {
        // Only the positive button acts; cancel and dismiss fall through the when without effect.
        val listener = DialogInterface.OnClickListener { _, buttonId ->
            when (buttonId) {
                DialogInterface.BUTTON_POSITIVE -> {
                    val manager = FitnessKitApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // ActivityManager.clearApplicationUserData removes all of the app's data and
                    // stops the app, so nothing after this call in the app's process can be relied
                    // on.
                    manager.clearApplicationUserData()
                }
            }
        }

        showDialog(
            requireContext().getString(R.string.clear_all_data_text),
            requireContext().getString(R.string.clear_all_data_desc_text),
            requireContext().getString(R.string.clear_text),
            getString(R.string.cancel),
            listener
        )
    }

    internal fun clearCacheDialog() {
        // As in clearAllData, only the positive button is handled.
        val listener = DialogInterface.OnClickListener { _, buttonId ->
            when (buttonId) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Wipes everything in the app data directory (the cache dir's parent), then stops the process
                    val file = FitnessKitApp.getAppContext().cacheDir
                    clearCache(file.parentFile)
                    // The process ends right after deletion, so no in-memory state is left
                    // pointing at the deleted files.
                    exitProcess(0)
                }
            }
        }

        showDialog(
            requireContext().getString(R.string.clear_cache_text),
            requireContext().getString(R.string.clear_cache_desc_text),
            requireContext().getString(R.string.clear_text),
            getString(R.string.cancel),
            listener
        )
    }

    /**
     * Deletes each child of the directory recursively but keeps the directory itself. A null path
     * or a non-directory is ignored. An exception ends the loop, leaving later children in place,
     * and the exception goes to ErrorHandler instead of propagating.
     */
    private fun clearCache(dir: File?) {
        try {
            if (dir != null && dir.isDirectory) {
                val children = dir.list()
                if (children != null) {
                    for (child in children) {
                        val file = File(dir, child)
                        file.deleteRecursively()
                    }
                }
            }
        } catch (e: Exception) {
            ErrorHandler().handle(e)
        }
    }

    internal fun showAskDialog() {
        // Yes calls presenter.exitClicked; no and dismissal do nothing.
        val listener = DialogInterface.OnClickListener { _, buttonId ->
            when (buttonId) {
                DialogInterface.BUTTON_POSITIVE -> presenter.exitClicked()
            }
        }

        showDialog(
            "",
            getString(R.string.ask_if_you_want_to_delete_account),
            getString(R.string.button_text_yes),
            getString(R.string.button_text_no),
            listener
        )
    }
}
