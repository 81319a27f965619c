/*
 * A checkout screen that shows the presenter's cost rows in one list and offers payment by card or
 * from a personal account. The arguments bundle carries the PrePaymentData and two tokens.
 * requestData stores the buyer token in CookieManager before the presenter loads, and onStop
 * stores the user token back. Card payment may first ask for an email: presenter.submitEmail leads
 * to submitEmailSuccess, which continues the purchase. Account payment disables its button and
 * waits for the presenter to call showDepositChoiceDialog, which lists what showDeposits stored;
 * the confirmed choice goes back to the presenter by id.
 */
package bramerex.ru.fitnesskit.modules.payment.pre_payment.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.github.nitrico.lastadapter.Holder
import com.github.nitrico.lastadapter.LastAdapter
import com.github.nitrico.lastadapter.Type
import kotlinx.android.synthetic.main.pre_payment_fragment2.*
import bramerex.ru.fitnesskit.BR
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.databinding.ComponentDepositListItemBinding
import bramerex.ru.fitnesskit.databinding.EditableDialogLayoutBinding
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.pre_payment.PrePaymentAssembler
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.CostServicesItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DashedDividerItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.DepositItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.SolidDividerItem
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.item.TotalSumItem
import bramerex.ru.fitnesskit.modules.selectclub.presenter.ClubData
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.ui.components.items.EmptySpaceItem
import bramerex.ru.fitnesskit.ui.components.items.HeaderItem2
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.UIUtils

class PrePaymentFragment2 : PrePaymentFragmentView() {
    /**
     * Mixed rows for the main list, replaced as a whole by showBranches; each row's class picks
     * its layout in the adapter below.
     */
    private val list : MutableList<Any> = mutableListOf()

    /**
     * Binds each row to the layout variable BR.item, in the layout mapped to the row's class.
     */
    private val adapter : LastAdapter = LastAdapter(list, BR.item).map<HeaderItem2>(
        R.layout.component_header_item3).map<SolidDividerItem>(
        R.layout.component_solid_divider_item).map<CostServicesItem>(
        R.layout.component_price_element_item).map<SolidDividerItem>(
        R.layout.component_solid_divider_item).map<TotalSumItem>(
        R.layout.component_total_sum_item).map<DashedDividerItem>(
        R.layout.dashed_divider_item).map<EmptySpaceItem>(
        R.layout.component_empty_space)

    /**
     * Index in listDeposits of the last tapped account; -1 until a row is tapped.
     */
    private var position = -1

    /**
     * Filled by showDeposits and shown only inside the account choice dialog, whose Pay button
     * reads the marked item from here.
     */
    private val listDeposits: MutableList<DepositItem> = mutableListOf()
    private val adapterDeposit: LastAdapter = LastAdapter(listDeposits, BR.item).map<DepositItem>(
        Type<ComponentDepositListItemBinding>(R.layout.component_deposit_list_item)
            .onBind { holder ->
                // Tints the currency icon of the account
                val item: DepositItem = holder.binding.item as DepositItem
                // The currency code picks the icon, and any unlisted code falls back to the dollar
                // icon, so "GBP" gets dollar60winter.
                val currencyResource: Int =
                    when(item.getCurrency()) {
                        "RUB" -> R.drawable.ruble60winter
                        "USD" -> R.drawable.dollar60winter
                        "EUR" -> R.drawable.euro60winter
                        else -> R.drawable.dollar60winter
                    }
                holder.itemView.context.let { context ->
                    val background = ContextCompat.getDrawable(context, currencyResource)
                    // SRC_ATOP paints colorSecondary only over the icon's opaque pixels, so the
                    // icon keeps its shape but takes the theme colour.
                    val porterDuffColorFilter = PorterDuffColorFilter(
                        context
                            .resources
                            .getColor(R.color.colorSecondary),
                        PorterDuff.Mode.SRC_ATOP)
                    background?.colorFilter = porterDuffColorFilter
                    holder.binding.currencyImage.background = background
                }
            }
            .onClick {
                setDepositItemEnabled(holder = it)
            })

    // Marks the clicked account as the only selected one
    internal fun setDepositItemEnabled(holder: Holder<ComponentDepositListItemBinding>) {
        position = holder.adapterPosition
        // Every flag is cleared before the tapped one is set, so at most one account is marked at
        // a time.
        listDeposits.forEach {
            it.setDoneVisible(false)
        }
        listDeposits[position].setDoneVisible(true)
        // The whole list is refreshed because the row that was marked before can sit anywhere.
        adapterDeposit.notifyDataSetChanged()
    }

    override fun getLayoutResource(): Int {
        return R.layout.pre_payment_fragment2
    }

    /**
     * Null when there are no arguments or the key is absent.
     */
    override fun getPrePaymentData(): PrePaymentData? = arguments?.getParcelable("PREPAYMENT_DATA_ARG")

    override fun showClub(club: ClubData) {
        // The listener is always set, but the link is hidden when the club has no oferta URL, so
        // in that case it cannot be tapped.
        prePaymentOferta.setOnClickListener {
            presenter.linkClicked(true)
        }
        if (club.getOfertaUrl().isEmpty()) {
            prePaymentOferta.visibility = View.GONE
        }
    }

    override fun requestData() {
        // Runs first, so the buyer token is already in CookieManager when the presenter's request
        // starts.
        loadBuyerToken()
        presenter.requestData()
    }

    override fun initViewsKotlin(view: View, savedInstanceState: Bundle?) {
        super.initViewsKotlin(view, savedInstanceState)

        // The adapter is attached here; showBranches later fills the list and notifies it.
        adapter.into(mapRecyclerView)

        setToolbarTitle(getString(R.string.payment_title))
        showToolbarBackButton(true)
        prePaymentSecure.setOnClickListener {
            presenter.linkClicked(false)
        }
        // The security link is hidden when PaymentSettings.SECURITY_LINK is empty.
        if (PaymentSettings.SECURITY_LINK.isEmpty()) {
            prePaymentSecure.visibility = View.GONE
        }

        prePaymentCardPay.setOnClickListener {
            // The email prompt opens only when IS_EMAIL_CHECK is on and the stored email is blank
            // after trimming, so "  " counts as missing. In that case the purchase waits for
            // submitEmailSuccess.
            if (PaymentSettings.IS_EMAIL_CHECK && User.getInstance().getEmail().trim().isEmpty())
                openEditEmailDialog()
            else {
                presenter.cardPayClicked()
                buyServiceClicked()
            }
        }
        prePaymentMakeDeposit.setOnClickListener {
            presenter.makeDepositClicked()
        }
        depositPay.setOnClickListener {
            // The button stays disabled until the choice dialog's Pay or Cancel button, or its
            // dismissal with Back or a tap outside, turns it back on, which blocks repeated taps
            // meanwhile.
            it.isEnabled = false
            presenter.payDepositButtonClicked()
        }

        // Runs after the listeners are set and decides whether depositPay is shown and enabled.
        checkPayByDeposit()
    }

    private fun openEditEmailDialog() {
        // The buttons are given null handlers here and get their real ones in the show listener,
        // because getButton returns them only after the dialog is shown.
        val binding = EditableDialogLayoutBinding.inflate(layoutInflater)
        val dialog: AlertDialog =
            AlertDialog.Builder(requireContext(), R.style.DialogStyle)
                .setView(binding.root)
                .setTitle(getString(R.string.fill_email_dialog_title_text))
                .setMessage(getString(R.string.fill_email_dialog_message_text))
                .setPositiveButton(getString(R.string.save_title),
                    null)
                .setNegativeButton(getString(R.string.cancel),
                    null)
                .create()
        binding.emailEditText.inputType = TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.emailEditText.setHintText(getString(R.string.email_hint))
        dialog.setOnShowListener {
            dialog.getButton(
                AlertDialog.BUTTON_POSITIVE)
                .setTextColor(
                    resources.getColor(
                        R.color.textDayBlack400NightWhite500))
            dialog.getButton(
                AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(
                    resources.getColor(
                        R.color.textDayBlack400NightWhite500))
            dialog.getButton(
                AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener {
                    // The dialog closes before the check. So for an invalid entry such as "name@",
                    // the error dialog appears and the user has to tap card payment again.
                    dialog.dismiss()
                    val email =
                        binding.emailEditText.text.trim().toString()

                    if (Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                        presenter.submitEmail(email)
                    } else {
                        showDialog("", getString(R.string.profile_inputdata_alert_message_input_valid_email))
                    }
                }
            dialog.getButton(
                AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }

    override fun submitEmailSuccess() {
        // Reached after the presenter accepts the email, and carries on with the purchase the
        // prompt held back.
        buyServiceClicked()
    }

    override fun updateNewMoreScreen() {
        (fragmentNavigator.mainFragmentInstance as? NewMoreScreen)?.doUpdateAccountData = true
    }

    /**
     * Needs the PrePaymentData argument that newInstance puts in. For a membership, the button is
     * shown and enabled only when IS_PAYMENT_BY_DEPOSIT_AVAILABLE and
     * ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT are both true. For anything else,
     * IS_PAYMENT_BY_DEPOSIT_AVAILABLE alone decides. Visibility and the enabled state always
     * change together.
     */
    private fun checkPayByDeposit() {
        if (arguments?.getParcelable<PrePaymentData>("PREPAYMENT_DATA_ARG")!!.isMembership) {
            if (!PaymentSettings.IS_PAYMENT_BY_DEPOSIT_AVAILABLE) {
                depositPay.visibility = View.GONE
                depositPay.isEnabled = false
            } else {
                depositPay.visibility = if (!PaymentSettings.ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT) View.GONE
                else View.VISIBLE
                depositPay.isEnabled = PaymentSettings.ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT
            }
        } else {
            depositPay.visibility = if (!PaymentSettings.IS_PAYMENT_BY_DEPOSIT_AVAILABLE) View.GONE
            else View.VISIBLE
            depositPay.isEnabled = PaymentSettings.IS_PAYMENT_BY_DEPOSIT_AVAILABLE
        }
    }

    override fun initPresenter() {
        // The assembler wires the presenter to this view.
        PrePaymentAssembler().assemble(this)
    }

    override fun showDeposits(deposits: List<DepositItem>) {
        // The deposit adapter is not notified here; showDepositChoiceDialog calls
        // notifyDataSetChanged when it attaches the list.
        listDeposits.clear()
        listDeposits.addAll(deposits)
    }

    override fun enableCardPayButton() {
        prePaymentCardPay.isEnabled = true
    }

    override fun disableCardPayButton() {
        prePaymentCardPay.isEnabled = false
    }

    override fun showCardPayButton() {
        prePaymentCardPay.visibility = View.VISIBLE
    }

    override fun hideCardPayButton() {
        prePaymentCardPay.visibility = View.GONE
    }

    override fun showMakeDepositButton() {
        prePaymentMakeDeposit.visibility = View.VISIBLE
    }

    override fun hideMakeDepositButton() {
        prePaymentMakeDeposit.visibility = View.GONE
    }

    override fun showDepositChoiceDialog() {
        // Each dialog inflates a fresh view, and the one deposit adapter is attached to its
        // RecyclerView, so the flags marked earlier are kept.
        val view = layoutInflater.inflate(R.layout.alert_dialog_recyclerview, null)
        adapterDeposit.into(view.findViewById(R.id.alertDialogRecyclerView))
        adapterDeposit.notifyDataSetChanged()

        context?.let { ctx ->
            val alertCustomTitle: TextView = UIUtils.getAlertCustomTitle(ctx).apply {
                text = getString(R.string.choose_personal_account)
            }

            val dialog = AlertDialog.Builder(ctx)
                .setCustomTitle(alertCustomTitle)
                .setView(view)
                .setPositiveButton(getString(R.string.pay_title)) { dialog, _ ->
                    depositPay?.isEnabled = true
                    dialog.dismiss()
                    // Sends the id of the first marked account; setDepositItemEnabled leaves at
                    // most one marked.
                    presenter.depositForPaySelected(listDeposits.filter { it.getDoneVisible() }[0].getId())
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    depositPay?.isEnabled = true
                    // cancel() also runs the cancel listener below, so the button is re-enabled
                    // here and again there.
                    dialog.cancel()
                }
                .setOnCancelListener { depositPay?.isEnabled = true }
                .create()
            // Text colours are set on show, because the buttons do not exist before that.
            dialog.setOnShowListener {
                dialog.getButton(
                    AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textDayBlack400NightWhite500))
                dialog.getButton(
                    AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.textDayBlack400NightWhite500))
            }

            dialog.show()
        }
    }

    override fun showBranches(branch: List<Any>) {
        // Replaces every row. The bottom views and the logo become visible only once rows have
        // arrived.
        list.clear()
        list.addAll(branch)
        adapter.notifyDataSetChanged()

        bottomViews.visibility = View.VISIBLE
        logoImg.visibility = View.VISIBLE
    }

    /**
     * Empty string when the argument is missing. An empty value keeps onStop from writing a token.
     */
    override fun getInitUserToken(): String = arguments?.getString("USER_TOKEN") ?: ""

    /**
     * Empty string when missing, and in that case loadBuyerToken does nothing.
     */
    override fun getBuyerToken(): String = arguments?.getString("BUYER_TOKEN") ?: ""

    override fun loadBuyerToken() {
        if (getBuyerToken().isNotEmpty()) {
            // The buyer token is saved in place of the current one, and onStop later writes the
            // user token back.
            CookieManager(requireContext()).saveToken(getBuyerToken())
            Log.d("Debug", "buyer token applied")
        }
    }

    override fun onStop() {
        super.onStop()
        // Puts the user's token back when one was given, undoing loadBuyerToken. With
        // newInstance's default "", nothing is written.
        if (getInitUserToken().isNotEmpty()) {
            CookieManager(requireContext()).saveToken(getInitUserToken())
            Log.d("Debug", "prepayment token user loaded")
        }
    }

    companion object {
        /** The checkout of the order; a buyer paying for the client gives its session, and the client's own to put back. */
        fun newInstance(data: PrePaymentData, buyerToken: String = "", userToken: String = "") = PrePaymentFragment2().apply {
            // These keys must match the ones read by getPrePaymentData, checkPayByDeposit and the
            // token getters.
            arguments = Bundle().apply {
                putParcelable("PREPAYMENT_DATA_ARG", data)
                putString("BUYER_TOKEN", buyerToken)
                putString("USER_TOKEN", userToken)
            }
        }
    }
}
