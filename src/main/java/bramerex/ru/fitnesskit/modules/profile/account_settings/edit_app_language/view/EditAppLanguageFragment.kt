/*
 * Shows the language choice screen as a list of language rows, reusing the club-selection layout.
 * initPresenter runs the assembler, and requestData asks the presenter for languages. The
 * presenter hands them back through initLanguages, which refills the adapter's list. Each row bind
 * marks the current locale's language as checked and disabled. A user tap on another row dismisses
 * the pull-up and passes that row's code to the presenter.
 */
package bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.github.nitrico.lastadapter.BR
import com.github.nitrico.lastadapter.LastAdapter
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.databinding.AppLanguageSelectionItemBinding
import bramerex.ru.fitnesskit.databinding.SelectClubScreenBinding
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.AppLanguageAssembler
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.model.AppLanguageItem
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.presenter.EditAppLanguagePresenter

class EditAppLanguageFragment : BaseFragment<EditAppLanguagePresenter>(), EditAppLanguageView {

    /**
     * Typed as Any for LastAdapter. onBind casts each element back to AppLanguageItem, so anything
     * else added here would throw a ClassCastException on bind.
     */
    internal val languages: MutableList<Any> = mutableListOf()
    private val languagesAdapter = LastAdapter(languages, BR.item).map<AppLanguageItem, AppLanguageSelectionItemBinding>(R.layout.app_language_selection_item) {
        onBind {
            val item = languages[it.adapterPosition] as AppLanguageItem
            with(item) {
                Glide.with(requireContext())
                        .load(item.icon)
                        .circleCrop()
                        .into(it.binding.languageIcon)
                it.binding.languageNameTv.text = languageName
                // The isPressed check ignores changes made from code, such as the isChecked
                // assignments below, so only real taps reach the presenter. Unchecking a row does
                // nothing.
                it.binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked -> if (buttonView.isPressed) {
                    if (isChecked) {
                        dismissPullUp()
                        presenter.languageClicked(requireActivity(), iso)
                    }
                } }

                // This reads the live locale rather than item.isChecked. Disabling the current
                // language's row stops it from being picked again.
                if (BaseActivity.dLocale?.language == iso) {
                    it.binding.checkbox.background = createSelectedStateBackground()
                    it.binding.checkbox.isChecked = true
                    it.binding.checkbox.isEnabled = false
                } else {
                    it.binding.checkbox.setBackgroundResource(R.drawable.club_checkbox_unselected)
                    it.binding.checkbox.isChecked = false
                    it.binding.checkbox.isEnabled = true
                }
            }
        }
    }


    /**
     * Draws a circle in the primary colour with the check drawable layered on top.
     */
    internal fun createSelectedStateBackground(): Drawable {
        val backgroundShape = ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = Settings.COLOR_PRIMARY
        }

        val checkDrawable = resources.getDrawable(R.drawable.check_drawable, null)

        return LayerDrawable(arrayOf(backgroundShape, checkDrawable)).apply {
            // Layer 1 is checkDrawable. The inset of 8 pixels on every side leaves a ring of the
            // circle visible around the check.
            setLayerInset(1, 8, 8, 8, 8)
        }
    }

    /**
     * Assigned in createView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var screenBinding: SelectClubScreenBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        screenBinding = SelectClubScreenBinding.inflate(inflater, container, false)
        return screenBinding.root
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        with(screenBinding) {
            languagesAdapter.into(clubListView)
            clubListView.layoutManager = LinearLayoutManager(requireContext())
            textView2.text = getString(R.string.change_language_title_text)
            textView9.text = getString(R.string.change_language_alert)
            // INVISIBLE hides the reused layout's button but keeps its space.
            clubsContactsButton.visibility = View.INVISIBLE
            clubsContactsButton.isEnabled = false
        }
    }

    override fun initPresenter() {
        super.initPresenter()

        // The assembler is given this fragment. The presenter it works with is read later by
        // requestData and by row taps.
        AppLanguageAssembler().assemble(this)
    }

    override fun requestData() {
        presenter.getAppSupportLanguages()
    }

    /**
     * Clearing first means a repeated call replaces the rows instead of duplicating them.
     * notifyDataSetChanged then rebinds every row.
     */
    override fun initLanguages(languagesList: List<AppLanguageItem>) {
        languages.clear()
        languages.addAll(languagesList)
        languagesAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResource(): Int = R.layout.select_club_screen
}
