/*
 * Shows a swipeable carousel of the user's memberships and, for the card snapped in the center,
 * the details loaded through the presenter. The membership list is kept in the fragment arguments
 * as a ListMembership, together with the last snapped position and card id, and requestData and
 * the cancel path read them back from there. Control starts in initViewsKotlin, which wires click
 * listeners and the carousel. requestData then asks the presenter for one membership, and the
 * presenter answers through view callbacks such as showData, showVisits and hideActivationCard.
 * Each time scrolling settles, the services list is cleared and details for the newly centered
 * card are requested, while isActivateRequest holds back error screens during an activation
 * request.
 */
package bramerex.ru.fitnesskit.modules.profile.membership_details.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.base.BaseFragment
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.modules.profile.ProfileSettings
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.ListMembership
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Membership
import bramerex.ru.fitnesskit.modules.profile.membership_details.MembershipDetailsAssembler2
import bramerex.ru.fitnesskit.modules.profile.membership_details.model.entity.MembershipDetail
import bramerex.ru.fitnesskit.modules.profile.membership_details.presenter.MembershipDetailsPresenter2
import bramerex.ru.fitnesskit.user.User

/**
 * View half of the presenter pair: BaseFragment supplies the presenter, and MembershipDetailsView2
 * declares the callbacks the presenter drives.
 */
class MembershipDetailsFragment2 : BaseFragment<MembershipDetailsPresenter2>(), MembershipDetailsView2 {

    companion object {
        /**
         * Public values for the application argument; showAndHideButtons compares the stored
         * APP_ID against ADMIN_APP.
         */
        const val CLIENT_APP = "client_app"
        const val ADMIN_APP = "coach_app"

        private const val APP_ID = "app_id"
        private const val IDS_ARG = "IDS_ARG"
        private const val CURRENT_POSITION_ARG = "current_position_arg"
        private const val CURRENT_CARD_ID_ARG = "CURRENT_CARD_ID_ARG"

        /**
         * Without an application argument, APP_ID reads back as null, so it never matches
         * ADMIN_APP.
         */
        fun newInstance(ids: List<Membership>): MembershipDetailsFragment2 {
            val args = Bundle()
            args.putParcelable(IDS_ARG, ListMembership(ids))
            val fragment = MembershipDetailsFragment2()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(ids: List<Membership>, application: String): MembershipDetailsFragment2 {
            val args = Bundle()
            args.putParcelable(IDS_ARG, ListMembership(ids))
            args.putString(APP_ID, application)
            val fragment = MembershipDetailsFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Lazy because requireContext needs an attached fragment; each adapter callback stores the
     * snapped position in the arguments.
     */
    private val membershipCardsAdapter: MembershipCardsAdapter by lazy {
        MembershipCardsAdapter(requireContext()) { saveCurrentPosition() }
    }

    private val membershipCardServicesAdapter: MembershipCardServicesAdapter by lazy {
        MembershipCardServicesAdapter()
    }

    private val snapHelper: CarouselSnapHelper by lazy { CarouselSnapHelper() }

    /**
     * Set after the user confirms activation and cleared by hideActivationCard or
     * activateMembershipError; while true, addErrorWithMessageScreen does nothing.
     */
    private var isActivateRequest = false

    override fun initPresenter() {
        MembershipDetailsAssembler2().assemble(this)
    }

    override fun requestData() {
        val membershipIds = arguments?.getParcelable<ListMembership>(IDS_ARG)

        when {
            // A missing or empty list shows an empty-state screen with a club card shop button and
            // an FAQ button instead of requesting anything.
            membershipIds == null || membershipIds.data.isEmpty() -> {
                addErrorScreen(
                    "",
                    text = getString(R.string.no_membership_found),
                    image = R.drawable.ic_mail_icon,
                    buttonText = getString(R.string.club_card_shop_text),
                    buttonClick = { fragmentNavigator.navigateToClubCards() },
                    secondaryButtonClick = { presenter.openFaq() })
            }
            else -> {
                val ids = membershipIds.data

                // On the first load the adapter is still empty, so the first membership is
                // requested. Once cards exist, the saved position picks the card; for example, a
                // saved position of 2 requests ids[2].
                val identifier: String = if (membershipCardsAdapter.itemCount == 0) {
                    ids.first().id
                } else {
                    // getInt gives 0 when the key was never written.
                    val position = arguments?.getInt(CURRENT_POSITION_ARG) ?: 0
                    ids[position].id
                }

                presenter.requestMembershipDetails(identifier)

                // Cards start with no visits text (null); reInitMembershipCard fills it in for the
                // snapped card once its details arrive.
                val items = ids.map { MembershipCardViewModel(it.id, it.name, it.status, it.endDate, null, it.isPerpetual) }
                membershipCardsAdapter.setData(items)
            }
        }
    }

    override fun addErrorWithMessageScreen(message: String) {
        // Skipped while an activation request is pending, so a failure there does not swap the
        // whole screen for an error screen.
        if (!isActivateRequest) {
            removeErrorScreen()
            addErrorScreen(text = message, image = R.drawable.ic_sad_smile,
                secondaryButtonClick = { presenter.openFaq() })
        }
    }

    override fun showNetworkError() {
        addErrorScreen("", text = getString(R.string.no_internet_connection), image = R.drawable.ic_wifi_off)
    }

    private fun showAndHideButtons() {
        val appId = arguments?.getString(APP_ID)

        if (appId == ADMIN_APP) {
            requireView().findViewById<CardView>(R.id.freeze_card).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.renew_card).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.freeze_card).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.renew_card).visibility = View.GONE
        }
    }

    /**
     * Keeps the snapped index in the arguments so a later requestData resumes on the same card.
     */
    internal fun saveCurrentPosition() {
        arguments?.putInt(CURRENT_POSITION_ARG, getSnapPosition())
    }

    override fun getLayoutResource(): Int = R.layout.membership_details_fragment2

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)
        // The loading screen goes up first; showData removes it once details arrive.
        addLoadingScreen()

        setToolbarTitle("${User.instance.name} ${User.instance.lastName}")
        showToolbarBackButton(true)

        presenter.getClubName()

        requireView().findViewById<CardView>(R.id.renew_card).setOnClickListener { presenter.renewClicked() }
        requireView().findViewById<CardView>(R.id.freeze_card).setOnClickListener { presenter.freezeClicked() }
        requireView().findViewById<CardView>(R.id.qr_card).setOnClickListener { presenter.qrCodeClicked() }
        requireView().findViewById<CardView>(R.id.cancelRecurrentCard).setOnClickListener { presenter.cancelRecurrentClicked() }

        val membershipsRecycler = requireView().findViewById<RecyclerView>(R.id.rvClubCards)
        // The adapter gets the recycler before the snap helper attaches and before the adapter is
        // set on it.
        membershipCardsAdapter.addRecyclerView(membershipsRecycler)
        snapHelper.attachToRecyclerView(membershipsRecycler)
        membershipsRecycler.adapter = membershipCardsAdapter

        membershipsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once scrolling settles, so each swipe yields one request for the card
                // left in the center.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    membershipCardServicesAdapter.clear()
                    // The id is stored before the request, so getCurrentCardIdFromArguments
                    // already names the card whose details are being loaded.
                    saveCurrentClubCardIdInArguments(membershipCardsAdapter.getMembershipId(getSnapPosition()))
                    presenter.requestMembershipDetails(membershipCardsAdapter.getMembershipId(getSnapPosition()))
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.tvServices).adapter = membershipCardServicesAdapter

        requireView().findViewById<CardView>(R.id.activate_membership).setOnClickListener {
            showDialog(
                getString(R.string.activate_membership_alert_title),
                getString(R.string.activate_membership_alert_message),
                getString(R.string.activate_membership_text),
                getString(R.string.cancel)) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    presenter.activateMembershipClicked()
                    isActivateRequest = true
                }
            }
        }
    }

    private fun getSnapPosition(): Int {
        // The snap view is the child the helper treats as centered; with no such child, for
        // example an empty list, the position falls back to 0.
        val snapView = snapHelper.findSnapView(requireView().findViewById<RecyclerView>(R.id.rvClubCards).layoutManager)
        return snapView?.let { requireView().findViewById<RecyclerView>(R.id.rvClubCards).layoutManager?.getPosition(it) }
            ?: 0
    }

    override fun showData(data: MembershipDetail) {
        removeErrorScreen()

        // A null isRecurrent leaves the cancel card as the previous card set it.
        data.isRecurrent?.let {
            requireView().findViewById<CardView>(R.id.cancelRecurrentCard).visibility = when (it && ProfileSettings.IS_RECURRENT_CANCEL_AVAILABLE) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        if (data.services.isEmpty()) {
            // INVISIBLE keeps the title's space in the layout, unlike GONE.
            requireView().findViewById<TextView>(R.id.services_title).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.services_title).visibility = View.VISIBLE
        }

        membershipCardServicesAdapter.setData(data.services)

        reInitMembershipCard(data)

        // Freeze and renew are disabled for the exact, case-sensitive statuses "Closed" and
        // "Locked" and enabled for every other status.
        requireView().findViewById<CardView>(R.id.freeze_card).isEnabled =
            data.status != "Closed" &&
                    data.status != "Locked"

        requireView().findViewById<CardView>(R.id.renew_card).isEnabled =
            data.status != "Closed" &&
                    data.status != "Locked"

        // The activation card appears only for "NotActive" memberships and only when
        // ProfileSettings allows activation.
        requireView().findViewById<CardView>(R.id.activate_membership).visibility =
            if (data.status == "NotActive" && ProfileSettings.IS_ACTIVATION_AVAILABLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    /**
     * Replaces the card at the current snapped position with one built from the loaded details,
     * now including the visits text.
     */
    private fun reInitMembershipCard(data: MembershipDetail) {
        val left = data.visitsBalance ?: 0
        val total = data.totalVisits ?: 0
        val position: Int = getSnapPosition()
        val identifier: String = data.id
        val name: String = data.name
        val status: String = data.status
        val endDate = data.endDate
        // A null isPerpetual counts as false.
        val isPerpetual: Boolean = data.isPerpetual ?: false

        // With left 3 and total 10, the string receives "3" and "10". With left -1 and total 10,
        // it receives "0" and "10". When both are 0 or null, visits is null and no count is shown.
        val visits: String? = if (left > 0 || total > 0) {
            getString(R.string.membership_card_visits_left, if (left > 0) "$left" else "0", "$total")
        } else {
            null
        }

        membershipCardsAdapter.reInitMembership(position, MembershipCardViewModel(identifier, name, status, endDate, visits, isPerpetual))
    }

    override fun showVisits(text: String, data: MembershipDetail) {
        // Matched by id rather than position, so the text reaches the right card even if the
        // carousel moved; an unknown id is ignored.
        val item = membershipCardsAdapter.items.firstOrNull { it.id == data.id }
        if (item != null) {
            item.additionText = text
            // Redraws every card, not just the changed one.
            membershipCardsAdapter.notifyDataSetChanged()
        }
    }

    override fun recurrentIsCanceled(canceledId: String) {
        initMembershipCardsAdapterAfterCanceled(canceledId)
    }

    /**
     * Returns an empty string when no card id has been saved yet.
     */
    override fun getCurrentCardIdFromArguments(): String =
        arguments?.getString(CURRENT_CARD_ID_ARG) ?: ""

    override fun saveCurrentClubCardIdInArguments(membershipId: String) {
        arguments?.putString(CURRENT_CARD_ID_ARG, membershipId)
    }

    override fun initCLubName(clubName: String) {
        requireView().findViewById<TextView>(R.id.club_name_tv).text = clubName
    }

    override fun hideActivationCard(message: String?) {
        // Clearing the flag lets later failures show error screens again.
        isActivateRequest = false
        requireView().findViewById<CardView>(R.id.activate_membership).visibility = View.GONE
        // Falls back to a default text when the presenter passes no message.
        showDialog(message = message ?: getString(R.string.membership_activated_default_text))
    }

    override fun activateMembershipError() {
        showCommonErrorMessage()
        // The flag is cleared only 500 ms after the common error message, so
        // addErrorWithMessageScreen stays silent for that window.
        Handler().postDelayed({
            isActivateRequest = false
        }, 500)
    }

    private fun initMembershipCardsAdapterAfterCanceled(canceledId: String) {
        // The list is rebuilt from the memberships in the arguments, minus the canceled id, and
        // the arguments keep the rebuilt list, so a later requestData does not show the card again.
        val memberships = arguments?.getParcelable<ListMembership>(IDS_ARG)?.data
        arguments?.putParcelable(IDS_ARG, ListMembership(memberships!!.filter { it.id != canceledId }))

        // The size is counted before removal, so fewer than 2 means the canceled card was the last
        // one left. The carousel then empties and no details are requested.
        if (memberships!!.size < 2) {
            membershipCardsAdapter.setData(listOf())
        } else {
            val remainingCards: MutableList<MembershipCardViewModel> = mutableListOf()

            // Rebuilt cards carry no visits text until details for the selected card load.
            memberships.forEach {
                if (it.id != canceledId) {
                    remainingCards.add(MembershipCardViewModel(it.id, it.name, it.status, it.endDate, null, it.isPerpetual))
                }
            }

            membershipCardsAdapter.setData(remainingCards)
            // After setData, itemCount is non-zero whenever cards remain, so the saved position is
            // what picks the card: the one after the canceled card, or the new last one.
            val identifier: String = if (membershipCardsAdapter.itemCount == 0) {
                remainingCards.first().id
            } else {
                // The saved index is clamped to the shorter list. For example, with 3 cards, a
                // saved position of 2 and the last card canceled, lastIndex is 1, so position 1 is
                // used.
                val position = minOf(arguments?.getInt(CURRENT_POSITION_ARG) ?: 0, remainingCards.lastIndex)
                // Kept in the arguments, so a later requestData indexes the rebuilt list with it.
                arguments?.putInt(CURRENT_POSITION_ARG, position)
                remainingCards[position].id
            }

            // Loads details for the card now selected, which refreshes the services and the card
            // itself through showData.
            presenter.requestMembershipDetails(identifier)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from the presenter's cleanup goes to ErrorHandler, so onDestroy still
        // completes.
        try {
            presenter.removeSavedObject()
        } catch (e: Exception) {
            ErrorHandler().handle(e)
        }
    }
}
