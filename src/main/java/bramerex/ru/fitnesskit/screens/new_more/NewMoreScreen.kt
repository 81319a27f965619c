/*
 * Builds the More tab from block items and keeps its top header in step with the sign-in state.
 * When the user is signed in, the presenter is asked to load the account data. When signed out,
 * the stored logout items are shown at once. initItems rebuilds the blocks while createBlock
 * remembers the header view. updateUpperHeader then fills that header with the account name or a
 * sign-in prompt.
 */
package bramerex.ru.fitnesskit.screens.new_more

import android.os.Bundle
import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.base.BaseItem
import bramerex.ru.fitnesskit.blocks.more_upper_header.view.MoreUpperHeaderItem
import bramerex.ru.fitnesskit.screens.any_screen.AnyScreen
import bramerex.ru.fitnesskit.screens.new_more.logic.model.interactor.NewMoreScreenInteractorImpl
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.screens.new_more.logic.presenter.NewMoreScreenPresenter
import bramerex.ru.fitnesskit.screens.new_more.logic.presenter.NewMoreScreenPresenterImpl
import bramerex.ru.fitnesskit.screens.new_more.logic.view.NewMoreScreenView
import bramerex.ru.fitnesskit.user.User

/** The More tab: the club's and the client's blocks, as the splash listed them in NewMoreScreenStorage. */
class NewMoreScreen : AnyScreen<NewMoreScreenPresenter>(), NewMoreScreenView {
    /** Set when the client's data changed elsewhere, so the screen loads it again. */
    var doUpdateAccountData = false

    /**
     * The header view from the latest build, or null when the items have no header.
     */
    private var header: TextView? = null

    override fun initPresenter() {
        presenter = NewMoreScreenPresenterImpl(this, NewMoreScreenInteractorImpl(), NewMoreScreenStorage.instance)
    }

    override fun initViews(view: View) {
        super.initViews(view)
        setToolbarTitle(getString(R.string.more_tab_title))
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        if (User.instance.isAuthenticated) {
            presenter.getAccountData(doUpdateAccountData)
            // Reset after the request, so later redraws don't force another reload until something
            // sets the flag again.
            doUpdateAccountData = false
        } else {
            initItems(presenter.getLogoutItems())
        }
    }

    override fun initItems(items: List<BaseItem>) {
        // Cleared first, so a header from the previous items isn't touched if the new items have
        // none.
        header = null
        setupScreen(items)
        updateUpperHeader()
    }

    /**
     * The header item gets its own layout, inflated unattached; the cast requires that layout's
     * root to be a TextView.
     */
    override fun createBlock(item: BaseItem): View? =
        if (item is MoreUpperHeaderItem) layoutInflater.inflate(R.layout.more_upper_header, binding.blocksContainer, false)
            .also { header = it as TextView }
        else super.createBlock(item)

    fun updateUpperHeader() {
        // Does nothing until a header has been built.
        val header = header ?: return
        header.text = if (User.instance.isAuthenticated) {
            // The stored profile name comes first, then the user's name when no profile or name is
            // stored.
            NewMoreScreenStorage.instance.accountData?.name ?: User.instance.name
        } else getString(R.string.sign_in)
        header.setOnClickListener {
            // The sign-in state is checked at click time, not when the listener was set.
            if (User.instance.isAuthenticated) fragmentNavigator.navigate(SideMenuSettings.PROFILE) else fragmentNavigator.navigateToLogin()
        }
    }
}
