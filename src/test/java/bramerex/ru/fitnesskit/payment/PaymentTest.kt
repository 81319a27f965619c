/*
 * Drives the checkout screen (PrePaymentFragment2) inside BottomNavigationBarActivity under
 * Robolectric, against the backend held by BackendRule. It covers card payment, payment from a
 * deposit, the offer link, deposit refill and debts. setUp resets the PaymentSettings flags, makes
 * club 1 the only club, signs in and launches the app. openCheckout pushes a checkout and waits
 * for its bottom buttons, click clicks and drains the main looper, and dialog/dialogMessage read
 * the latest AlertDialog. Tests poll with TestBackend.waitUntil because screens change only after
 * their requests answer.
 */
package bramerex.ru.fitnesskit.payment

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BackendRule
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.dataFromKmm.club_data.ClubData
import bramerex.ru.fitnesskit.dataFromKmm.service.Service
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.payment.OperationType
import bramerex.ru.fitnesskit.modules.payment.PaymentSettings
import bramerex.ru.fitnesskit.modules.payment.debts.DebtsFragment
import bramerex.ru.fitnesskit.modules.payment.deposits.DepositsFragment
import bramerex.ru.fitnesskit.modules.payment.payment.view.PaymentFragment
import bramerex.ru.fitnesskit.modules.payment.pre_payment.presenter.PrePaymentData
import bramerex.ru.fitnesskit.modules.payment.pre_payment.view.PrePaymentFragment2
import bramerex.ru.fitnesskit.modules.profile.clickRow
import bramerex.ru.fitnesskit.modules.profile.findText
import bramerex.ru.fitnesskit.modules.profile.idle
import bramerex.ru.fitnesskit.modules.profile.launchApp
import bramerex.ru.fitnesskit.modules.profile.top
import bramerex.ru.fitnesskit.modules.web_view_screen.view.WebViewScreenFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.screens.new_more.logic.model.storage.NewMoreScreenStorage
import bramerex.ru.fitnesskit.screens.online_booking.data.storage.OnlineBookingScreenStorage
import bramerex.ru.fitnesskit.user.User
import com.google.gson.Gson
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PaymentTest {
    /**
     * BackendRule supplies server.backend, used here to sign in and to mark a service as paid.
     */
    @get:Rule
    val server = BackendRule()
    private lateinit var activity: BottomNavigationBarActivity
    /**
     * An 800-priced group lesson with TIN 7701000000. The checkout tests expect its price and
     * total as "800.0 ₽" and the seller line to join the club name with this TIN.
     */
    private val lesson = PrePaymentData(OperationType.GROUP_LESSON, "Йога", "", "srv-yoga", 800f, "coach-1", false, false, "", tin = "7701000000")

    @Before
    fun setUp() {
        // These flags are global and some tests change them mid-test, so every test starts from
        // the same values.
        PaymentSettings.ALLOW_BUY_FREE_SERVICES = false
        PaymentSettings.ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT = false
        PaymentSettings.IS_EMAIL_CHECK = false
        // Club 1 is the only club. Its ofertaUrl and its refillDepositMinValue of 500 feed the
        // offer link and the refill minimum checked later.
        FkClub.selectedClubId = 1
        FkClub.clubs = listOf(Gson().fromJson("""{"id": 1, "name": "Фитнес на Ленина", "ofertaUrl": "https://club.example/oferta",
            "refillDepositMinValue": 500}""", ClubData::class.java))
        // The session is created before launchApp, so the launched screens start signed in.
        TestBackend.signIn(server.backend)
        activity = launchApp()
    }

    private fun openCheckout(data: PrePaymentData, buyerToken: String = "") {
        // The buyer token defaults to "", and only the card-payment test passes a real one.
        activity.navigator.changeFragment(PrePaymentFragment2.newInstance(data, buyerToken))
        // bottomViews turning visible is taken as the sign that the checkout has loaded and its
        // pay buttons can be clicked.
        TestBackend.waitUntil { activity.findViewById<View>(R.id.bottomViews)?.visibility == View.VISIBLE }
    }

    private fun click(id: Int) {
        // idle() after the click runs work the click posted, such as showing a dialog, before the
        // caller inspects the screen.
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Gives null when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog

    /**
     * Falls back to "" so callers can compare or call startsWith without null checks.
     */
    private fun dialogMessage() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /** Chooses the first deposit in the choice dialog and pays; gives the row's text. */
    private fun payFromFirstDeposit(): String {
        // listDeposits is private, so reflection is used to wait until it is non-empty before
        // clicking depositPay, so the choice dialog has rows.
        val loaded = PrePaymentFragment2::class.java.getDeclaredField("listDeposits").apply { isAccessible = true }
        TestBackend.waitUntil { (loaded.get(activity.top()) as List<*>).isNotEmpty() }
        click(R.id.depositPay)
        val dialog = dialog()!!
        val row = dialog.findViewById<RecyclerView>(R.id.alertDialogRecyclerView)!!.run {
            // Measuring and laying out the dialog's list by hand makes it bind rows, so position 0
            // has a view holder to read.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
            layout(0, 0, 1000, 1000)
            findViewHolderForAdapterPosition(0)!!.itemView
        }
        // Name and amount are joined by a space; in the deposit test this gives "Лицевой счёт:
        // 3000 ₽".
        val text = row.findViewById<TextView>(R.id.deposit_name).text.toString() + " " + row.findViewById<TextView>(R.id.deposit_amount).text
        // The positive button confirms the chosen deposit and sends the payment.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return text
    }

    @Test
    fun checkoutShowsTheClubTheOrderAndTheTotal() {
        openCheckout(lesson)
        val screen = activity.window.decorView
        assertNotNull(screen.findText("Фитнес на Ленина, ИНН 7701000000"))
        assertNotNull(screen.findText("Йога"))
        // 800f is shown with one decimal and the rouble sign, and with a single item the total
        // equals the price.
        assertEquals("800.0 ₽", activity.findViewById<TextView>(R.id.price_value).text.toString())
        assertEquals("800.0 ₽", activity.findViewById<TextView>(R.id.total_sum).text.toString())
    }

    @Test
    fun cardPaymentOpensThePaymentScreenWithTheBuyerTokenAndItsFormExternally() {
        // The token saved at sign-in; the payment screen must carry exactly this value as its
        // buyerToken.
        val token = CookieManager(activity).loadToken()
        openCheckout(lesson, buyerToken = token)
        click(R.id.prePaymentCardPay)
        TestBackend.waitUntil { activity.top() is PaymentFragment && shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(token, (activity.top() as PaymentFragment).buyerToken)
        // The form opens in an external activity whose URI carries order pay-1 and the amount
        // 800.0.
        assertEquals("https://pay.example/form?order=pay-1&amount=800.0", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun cardPaymentIsRefusedWhereTheClubTakesNoPaymentsInTheApp() {
        // Persisting the clubs with 2 selected changes the selected club; the card click then ends
        // in the not-pay-in-app dialog and the checkout stays on top.
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 2)
        openCheckout(lesson)
        click(R.id.prePaymentCardPay)
        TestBackend.waitUntil { dialogMessage() == activity.getString(R.string.payment_alert_message_not_pay_in_app) }
        assertTrue(activity.top() is PrePaymentFragment2)
    }

    @Test
    fun zeroPriceIsRefusedUnlessFreeServicesAreAllowed() {
        // With price 0 and free services off, the refusal shows right after the click, so no wait
        // is needed. Once the flag is on, the same button reaches PaymentFragment.
        openCheckout(PrePaymentData(OperationType.GROUP_LESSON, "Йога", "", "srv-yoga", 0f, "", false, false, ""))
        click(R.id.prePaymentCardPay)
        assertEquals(activity.getString(R.string.payment_alert_message_not_correct_price), dialogMessage())
        PaymentSettings.ALLOW_BUY_FREE_SERVICES = true
        click(R.id.prePaymentCardPay)
        TestBackend.waitUntil { activity.top() is PaymentFragment }
    }

    @Test
    fun payingFromADepositFailsWhileUnpaidAndOncePaidUpdatesTheBookingAndMore() {
        // More is opened first so NewMoreScreen is the screen a successful payment returns to.
        activity.navigator.navigate(SideMenuSettings.MORE)
        TestBackend.waitUntil { activity.top() is NewMoreScreen }
        // The booking storage is primed here so the test can later see the payment reset
        // isFromOnlineBooking.
        val booking = OnlineBookingScreenStorage.instance.apply {
            isFromOnlineBooking = true
            serviceForBuy = Service("srv-yoga", "Йога")
        }
        openCheckout(lesson)
        // The first deposit starts with a balance of 3000.
        assertEquals("Лицевой счёт: 3000 ₽", payFromFirstDeposit())
        // While the service is unpaid, the error names order pay-1 and 800 ₽, followed by a
        // Version line, and the checkout stays open.
        TestBackend.waitUntil { dialogMessage().startsWith("Заказ pay-1 на 800 ₽ не оплачен\nVersion:") }
        assertEquals("Оплата не прошла", dialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(activity.top() is PrePaymentFragment2)

        // After setPaid, the same deposit payment succeeds: 3000 − 800 leaves a balance of 2200 on
        // the More screen, the success message shows, and the booking keeps serviceId srv-yoga.
        server.backend.payments.setPaid("srv-yoga")
        payFromFirstDeposit()
        TestBackend.waitUntil { activity.top() is NewMoreScreen && NewMoreScreenStorage.instance.accountData?.deposits?.first()?.balance == "2200" }
        assertEquals(activity.getString(R.string.payment_alert_message_payment_is_successfull), dialogMessage())
        assertFalse(booking.isFromOnlineBooking)
        assertEquals("srv-yoga", booking.service?.serviceId)
    }

    @Test
    fun aPriceAboveTheBalanceIsReportedAsNotEnoughAndAFailureWithoutTextAsTheCommonMessage() {
        // 50000 exceeds the 3000 balance, giving the insufficient-funds message. After the cookie
        // is cleared, the failing request has no server text, so the common error message plus a
        // Version line is shown.
        openCheckout(PrePaymentData(OperationType.GROUP_LESSON, "Годовой курс", "", "srv-year", 50000f, "", false, false, ""))
        payFromFirstDeposit()
        TestBackend.waitUntil { dialogMessage() == activity.getString(R.string.payment_Insufficient_funds_on_the_account) }
        CookieManager(activity).clear()
        payFromFirstDeposit()
        TestBackend.waitUntil { dialogMessage().startsWith(Settings.COMMON_ERROR_MESSAGE + "\nVersion:") }
    }

    @Test
    fun theDepositChoiceDismissedWithBackLeavesTheDepositButtonOn() {
        openCheckout(lesson)
        // Same reflective wait as payFromFirstDeposit, so the dialog opens with deposits in it.
        val loaded = PrePaymentFragment2::class.java.getDeclaredField("listDeposits").apply { isAccessible = true }
        TestBackend.waitUntil { (loaded.get(activity.top()) as List<*>).isNotEmpty() }
        click(R.id.depositPay)
        // Back dismisses the choice without a pick; depositPay must stay enabled so the client can
        // try again.
        dialog()!!.onBackPressed()
        idle()
        assertTrue(activity.findViewById<View>(R.id.depositPay).isEnabled)
    }

    @Test
    fun aMembershipIsNotPaidFromADepositWhenTheSettingSaysSo() {
        // This order has its seventh argument true, unlike lesson. With
        // ALLOW_MEMBERSHIP_FROM_DEPOSIT_PAYMENT false, the deposit button is gone and disabled,
        // while card payment stays visible.
        openCheckout(PrePaymentData(OperationType.GROUP_LESSON, "Абонемент", "", "srv-card", 9000f, "", true, false, ""))
        val depositPay = activity.findViewById<Button>(R.id.depositPay)
        assertEquals(View.GONE, depositPay.visibility)
        assertFalse(depositPay.isEnabled)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prePaymentCardPay).visibility)
    }

    @Test
    fun aClientWithoutAnEmailGivesOneBeforePayingByCard() {
        // With the email check on and no stored email, the card click first shows an email dialog.
        PaymentSettings.IS_EMAIL_CHECK = true
        User.instance.email = ""
        openCheckout(lesson)
        click(R.id.prePaymentCardPay)
        val dialog = dialog()!!
        dialog.findViewById<EditText>(R.id.emailEditText)!!.setText("anna.new@example.org")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The entered address is then found both in User.instance and in the server's full
        // profile.
        TestBackend.waitUntil { activity.top() is PaymentFragment }
        assertEquals("anna.new@example.org", User.instance.email)
        assertEquals("anna.new@example.org", ServiceFactory.getClientApiService().getFullProfile().blockingFirst().email)
    }

    @Test
    fun theOfferOfTheSellersTinOpensInTheInAppWebView() {
        // The checkout's requests are answered in the order made, so its links are in before the click.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            openCheckout(lesson)
        } finally {
            // The reset sits in finally so the trampoline io scheduler is removed even if opening
            // the checkout throws.
            RxJavaPlugins.reset()
        }
        click(R.id.prePaymentOferta)
        val web = activity.top() as WebViewScreenFragment<*>
        assertEquals("https://club.example/oferta-7701000000", web.arguments?.getString(WebViewScreenFragment.WEB_VIEW_LINK))
        assertEquals("Договор оферты", web.arguments?.getString(WebViewScreenFragment.SCREEN_TITLE))
    }

    @Test
    fun theDepositRowOpensTheDepositsWhoseRefillChecksTheAmount() {
        activity.navigator.navigate(SideMenuSettings.PROFILE)
        // Waiting for this profile text makes sure the profile has loaded before its rows are
        // clicked.
        TestBackend.waitUntil { activity.window.decorView.findText("Бегу к цели") != null }
        activity.window.decorView.clickRow("Лицевой счёт")
        assertTrue(activity.top() is DepositsFragment)
        // In this list the 3000 balance is written with a space as the thousands separator, unlike
        // the checkout row.
        assertNotNull(activity.window.decorView.findText("Лицевой счёт: 3 000 ₽"))
        activity.window.decorView.clickRow("Пополнить")
        val amount = activity.findViewById<EditText>(R.id.payment_amount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payment_amount_form).visibility)

        // 100 is below the minimum of 500, so the error line shows as soon as it is typed and
        // submit shows the minimum dialog.
        amount.setText("100")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.payment_amount_error).visibility)
        click(R.id.payment_amount_submit)
        assertEquals("Сумма пополнения — не меньше 500 ₽", dialogMessage())
        // A non-numeric amount gives a toast instead of a dialog.
        amount.setText("сто")
        click(R.id.payment_amount_submit)
        assertEquals(activity.getString(R.string.payment_toast_input_sum), ShadowToast.getTextOfLatestToast())
        // 600 passes the check and opens the payment form with amount 600.0.
        amount.setText("600")
        click(R.id.payment_amount_submit)
        TestBackend.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://pay.example/form?order=pay-1&amount=600.0", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theDebtsRowOpensTheDebtsEachPaidThroughTheCheckout() {
        activity.navigator.navigate(SideMenuSettings.PROFILE)
        TestBackend.waitUntil { activity.window.decorView.findText("Бегу к цели") != null }
        activity.window.decorView.clickRow("Задолженности")
        assertTrue(activity.top() is DebtsFragment)
        // Debt rows arrive after DebtsFragment is shown, so the test waits for the row before
        // clicking it.
        TestBackend.waitUntil { activity.window.decorView.findText("Персональная тренировка 05.12: 1 500 ₽") != null }
        activity.window.decorView.clickRow("Персональная тренировка 05.12: 1 500 ₽")
        val checkout = activity.top() as PrePaymentFragment2
        // The checkout opened from a debt carries operation type DEBT and the debt's id, debt-1,
        // as its orderId.
        assertEquals(OperationType.DEBT, checkout.getPrePaymentData()!!.operationType)
        assertEquals("debt-1", checkout.getPrePaymentData()!!.orderId)
    }
}
