package bramerex.ru.fitnesskit.screens.new_more

import android.view.View
import android.widget.TextView
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.user.User

/** The More tab: the club's and the client's blocks. */
class NewMoreScreen : BaseFragment<Unit>() {
    /** Set when the client's data changed elsewhere, so the screen loads it again. */
    var doUpdateAccountData = false

    private var header: TextView? = null

    override fun getLayoutResource() = R.layout.simple_screen

    override fun initViews(view: View) {
        setToolbarTitle(getString(R.string.more_tab_title))
        header = view.findViewById(R.id.screen_text)
        updateUpperHeader()
    }

    fun updateUpperHeader() {
        val header = header ?: return
        header.text = if (User.instance.isAuthenticated) {
            NewMoreScreenStorage.instance.accountData?.name ?: User.instance.name
        } else getString(R.string.sign_in)
        header.setOnClickListener { if (!User.instance.isAuthenticated) fragmentNavigator.navigateToLogin() }
    }
}
