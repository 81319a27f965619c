/*
 * Shows family members in a horizontally snapping list and lets the user switch the current
 * account to the chosen one. The presenter delivers users through showUsers, which refills
 * listUsers, the same list the adapter reads. A tap (onUserClick) or a drag that ends at rest sets
 * chosenPosition, and the switch button is enabled only while that user is not already selected. A
 * switch sends the user's token to the presenter, marks the selection locally, flags NewMoreScreen
 * to refresh account data and notifies the listener given to initCallback.
 */
package bramerex.ru.fitnesskit.modules.profile.my_family.view

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.my_family_fragment.view.*
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.my_family.MyFamilyAssembler
import bramerex.ru.fitnesskit.modules.profile.my_family.presenter.MyFamilyPresenter
import bramerex.ru.fitnesskit.modules.profile.my_family.presenter.item.UserItem
import bramerex.ru.fitnesskit.modules.profile.my_family.view.adapter.UserAdapter
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen

class MyFamilyFragment: BaseFragment<MyFamilyPresenter>(), MyFamilyView, UserAdapter.UsersAdapterClickListener {

    /**
     * The adapter holds this exact instance, so it is changed in place and each change is followed
     * by notifyDataSetChanged.
     */
    private val listUsers = mutableListOf<UserItem>()
    private val snapHelper by lazy { LinearSnapHelper() }
    private lateinit var usersAdapter: UserAdapter
    private var accountDataCallback: AccountFragment2.UserChangedListener? = null
    /** The user "Переключиться" switches to: the one tapped last, or the one a swipe brings to the centre. */
    private var chosenPosition = 0
    /**
     * Set only by a user drag, so a smooth scroll started by a tap reaches idle without
     * overwriting the tapped position.
     */
    private var swiped = false

    override fun getLayoutResource() = R.layout.my_family_fragment

    override fun initViewsKotlin(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.initViewsKotlin(view, savedInstanceState)
        setToolbarTitle(requireContext().getString(R.string.my_family))
        showToolbarBackButton(true)

        initUsersRv()
        // Stays disabled until a tap or a finished scroll finds an unselected chosen user.
        requireView().switchBtn.isEnabled = false
        setupClickers()
    }

    private fun setupClickers() {
        requireView().switchBtn.setOnClickListener {
            // The button is enabled only while a user is chosen, so the list is not empty here.
            presenter.switchClicked(listUsers[chosenPosition].token)
            // Runs after the switch request so the chosen user is marked selected locally
            // without waiting for the presenter.
            updateSelection()
            (fragmentNavigator.mainFragmentInstance as? NewMoreScreen)?.doUpdateAccountData = true
            // Null unless initCallback was called, in which case nothing is notified.
            accountDataCallback?.userChanged()

        }
        requireView().info_button.setOnClickListener { presenter.infoButtonClicked() }
    }

    private fun initUsersRv() {
        requireView().usersRV.setHasFixedSize(true)
        usersAdapter = UserAdapter(
            listUsers,
            requireContext(),
            this
        )
        // The snap helper centres the nearest item when a fling or drag ends; snapPosition asks it
        // which item that is.
        snapHelper.attachToRecyclerView(requireView().usersRV)
        requireView().usersRV.adapter = usersAdapter
        requireView().usersRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // The holder can be null if the snapped item is not laid out; layout then stays
                // null and both animations are skipped.
                val holder =
                    requireView().usersRV.findViewHolderForAdapterPosition(snapPosition)
                var layout: ConstraintLayout? = null
                val itemView = holder?.itemView
                if (itemView != null) layout =
                    itemView.findViewById(R.id.family_item_root)
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) swiped = true
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: dragging from item 0 to item 2 sets swiped, the settle shrinks the
                    // snapped card, and idle sets chosenPosition to 2 and restores the card to
                    // full size.
                    if (swiped) chosenPosition = snapPosition
                    swiped = false
                    layout?.animate()?.setDuration(400)
                        ?.scaleX(1.0f)?.scaleY(1.0f)?.setInterpolator(AccelerateInterpolator())?.start()
                    // With an empty list, index 0 throws; the catch disables the button and shows
                    // the common error.
                    try {
                        requireView().switchBtn.isEnabled =
                            !listUsers[chosenPosition].isSelected
                    } catch (exception: IndexOutOfBoundsException) {
                        requireView().switchBtn.isEnabled = false
                        showCommonErrorMessage()
                        exception.printStackTrace()
                    }

                } else {
                    // Any state other than idle, dragging or settling, shrinks the snapped card to
                    // 70%.
                    layout?.animate()
                        ?.setDuration(400)
                        ?.scaleX(0.7f)
                        ?.scaleY(0.7f)
                        ?.setInterpolator(AccelerateInterpolator())?.start()
                }

            }
        })
        requireView().versionText.text = getAppVersionText()
    }

    override fun initPresenter() {
        MyFamilyAssembler().assemble(this)
    }

    override fun requestData() {
        presenter.requestUsers()
    }

    override fun showUsers(users: List<UserItem>) {
        listUsers.clear()
        listUsers.addAll(users)
        // The old index may not exist in the new list, so the choice resets to the first user,
        // matching the scroll below.
        chosenPosition = 0
        usersAdapter.notifyDataSetChanged()
        requireView().usersRV.smoothScrollToPosition(0)
    }

    /**
     * Adapter position of the item the snap helper would centre; 0 when there is no snap view or
     * no layout manager.
     */
    private val snapPosition: Int
        get() {
            val snapView = snapHelper.findSnapView(requireView().usersRV?.layoutManager)

            return if (snapView == null) 0
            else {
                requireView().usersRV?.layoutManager?.getPosition(snapView)
            } ?: 0
        }

    /**
     * Exactly one item, the chosen one, ends up selected; the button is disabled because that
     * user is now current.
     */
    private fun updateSelection() {
        listUsers.forEachIndexed { index, userItem ->
            userItem.isSelected = index == chosenPosition
        }
        usersAdapter.notifyDataSetChanged()
        requireView().switchBtn.isEnabled = false
    }

    /**
     * The owner registers here so it hears about a switch.
     */
    fun initCallback(listener: AccountFragment2.UserChangedListener) {
        accountDataCallback = listener
    }

    override fun onUserClick(position: Int) {
        chosenPosition = position
        swiped = false
        // The scroll below ends idle with swiped false, so this tapped position is kept.
        requireView().switchBtn.isEnabled = !listUsers[position].isSelected
        requireView().usersRV.smoothScrollToPosition(position)
    }
}
