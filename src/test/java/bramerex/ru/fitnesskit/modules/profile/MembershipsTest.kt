/*
 * Tests the club cards reached from the profile. It covers the snapped card's details, freeze and
 * renew, activation after confirmation, and cancelling a recurrent payment. It also covers the
 * empty state's shop and help links, editing the status quote, and the bonus and personal manager
 * screens. openAccount signs in a phone number, launches the app, opens PROFILE and waits for text
 * that shows loading is done; openCards builds on it and waits for the first card's service.
 * Results are read from the latest dialog's message, from screen text, and from the server through
 * the client API.
 */
package bramerex.ru.fitnesskit.modules.profile

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import bramerex.ru.fitnesskit.BackendRule
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.app.menu.view.BottomNavigationBarActivity
import bramerex.ru.fitnesskit.modules.goods.categories_v2.view.CategoriesFragment
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.loyalty.view.BonusInfoFragment
import bramerex.ru.fitnesskit.modules.profile.membership_details.view.MembershipDetailsFragment2
import bramerex.ru.fitnesskit.modules.profile.personal_manager.PersonalManagerFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MembershipsTest {
    @get:Rule
    val server = BackendRule()

    /**
     * Assigned by openAccount; screen reads it on every access, so both are usable only after
     * openAccount.
     */
    private lateinit var activity: BottomNavigationBarActivity
    private val screen get() = activity.window.decorView

    /**
     * Another account loads different content, so the caller passes the text to wait for. The
     * card-less account, for example, waits for "Лицевого счёта нет".
     */
    private fun openAccount(phone: String = "+79990000001", loaded: String = "Бегу к цели") {
        TestBackend.signIn(server.backend, phone)
        activity = launchApp()
        activity.navigator.navigate(SideMenuSettings.PROFILE)
        TestBackend.waitUntil { screen.findText(loaded) != null }
    }

    private fun openCards() {
        openAccount()
        screen.clickRow("Клубные карты")
        assertTrue(activity.top() is MembershipDetailsFragment2)
        TestBackend.waitUntil { screen.findText("Тренажёрный зал") != null }
    }

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun snapSecondCard() {
        // Scrolls the card carousel to the second card. The wait ends when that card's "Бассейн"
        // service appears, showing the details have switched.
        activity.findViewById<RecyclerView>(R.id.rvClubCards).smoothScrollToPosition(1)
        TestBackend.waitUntil { screen.findText("Бассейн") != null }
    }

    /**
     * Null when no dialog has been shown or the latest one has no message view.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun clubCardsRowOpensTheCardsWithTheSnappedCardsDetails() {
        openCards()
        assertNotNull(screen.findText("Фитнес 12 месяцев"))
        assertNotNull(screen.findText("Осталось 64 из 100 посещений"))
        assertNotNull(screen.findText("Сауна"))
        assertEquals("A", activity.findViewById<TextView>(R.id.club_name_tv).text.toString())
    }

    @Test
    fun freezeShowsTheCardFrozenAndRenewAnswers() {
        openCards()
        view(R.id.freeze_card).performClick()
        // Both the dialog message and the card's "Заморожена" label must appear before the poll
        // ends.
        TestBackend.waitUntil { dialogText() == "Карта «Фитнес 12 месяцев» заморожена" && screen.findText("Заморожена") != null }
        view(R.id.renew_card).performClick()
        TestBackend.waitUntil { dialogText() == "Заявка на продление карты «Фитнес 12 месяцев» отправлена в клуб" }
    }

    @Test
    fun activationAsksToConfirmThenActivates() {
        openCards()
        snapSecondCard()
        TestBackend.waitUntil { view(R.id.activate_membership).visibility == View.VISIBLE }
        view(R.id.activate_membership).performClick()
        // The confirmation must be captured before pressing it. Until then the card still shows
        // "Не активирована", so nothing has been activated yet.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(screen.findText("Не активирована"))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, the success message shows, the unactivated label disappears and the
        // activation button is hidden.
        TestBackend.waitUntil { dialogText() == "Карта активирована" && screen.findText("Не активирована") == null }
        assertEquals(View.GONE, view(R.id.activate_membership).visibility)
    }

    @Test
    fun cancellingTheRecurrentPaymentRebuildsTheList() {
        openCards()
        snapSecondCard()
        TestBackend.waitUntil { view(R.id.cancelRecurrentCard).visibility == View.VISIBLE }
        view(R.id.cancelRecurrentCard).performClick()
        // Cancelling rebuilds the carousel with one card. The first card's details come back, the
        // second card's service text is gone, and the server keeps only "card-1".
        TestBackend.waitUntil { activity.findViewById<RecyclerView>(R.id.rvClubCards).adapter!!.itemCount == 1 }
        TestBackend.waitUntil { screen.findText("Осталось 64 из 100 посещений") != null }
        assertNull(screen.findText("Бассейн, 10 посещений"))
        assertEquals(listOf("card-1"), ServiceFactory.getClientApiService().getFullProfile().blockingFirst().memberships.map { it.id })

        // Back on the cards from another screen, the rebuilt list is shown again.
        activity.navigator.changeFragment(AccountFragment2())
        idle()
        activity.supportFragmentManager.popBackStack()
        TestBackend.waitUntil { activity.top() is MembershipDetailsFragment2 && screen.findText("Фитнес 12 месяцев") != null }
    }

    @Test
    fun noCardsOfferTheCardShopAndTheFaq() {
        // This phone belongs to an account with no cards, so loading is judged by the missing
        // personal account row instead.
        openAccount("+79990000003", loaded = "Лицевого счёта нет")
        screen.clickRow("Клубные карты")
        assertNotNull(screen.findText("У вас пока нет клубных карт"))
        view(R.id.info_button).performClick()
        // The info button starts an activity whose data is the support page address.
        assertEquals("https://support.app-vendor.example/", shadowOf(activity).nextStartedActivity.dataString)
        // "Купить карту" leads to the shop's categories screen.
        screen.findText("Купить карту")!!.performClick()
        idle()
        assertTrue(activity.top() is CategoriesFragment)
    }

    @Test
    fun profileStatusIsEditedAndTheNewQuoteShows() {
        openAccount()
        screen.clickRow("Бегу к цели")
        // The status editor opens as a dialog prefilled with the current quote.
        val pullUp = ShadowDialog.getLatestDialog()
        pullUp.findViewById<EditText>(R.id.status_edit_text).apply {
            assertEquals("Бегу к цели", text.toString())
            setText("Плыву к цели")
        }
        pullUp.findViewById<View>(R.id.save_status_button).performClick()
        TestBackend.waitUntil { screen.findText("Плыву к цели") != null }
        // The new quote must reach the server as well as the screen.
        assertEquals("Плыву к цели", ServiceFactory.getClientApiService().getFullProfile().blockingFirst().quote)
    }

    @Test
    fun bonusCardAndPersonalManagerOpenTheirScreens() {
        // A shared flag that shows the personal manager row. It is reset in finally so other tests
        // do not see that row.
        ProfileSettings.IS_PERSONAL_MANAGER_AVAILABLE = true
        try {
            openAccount(loaded = "Ольга Смирнова")
            // The balance row opens the bonus card screen with the current and next status.
            screen.clickRow("1 250,5")
            assertTrue(activity.top() is BonusInfoFragment)
            assertNotNull(screen.findText("Серебряный"))
            assertNotNull(screen.findText("Следующий статус: Золотой"))

            activity.supportFragmentManager.popBackStack()
            TestBackend.waitUntil { screen.findText("Ольга Смирнова") != null }
            screen.clickRow("Ольга Смирнова")
            assertTrue(activity.top() is PersonalManagerFragment)
            // The manager screen shows the name and the phone in one text, separated by a newline.
            assertNotNull(screen.findText("Ольга Смирнова\n+79990002525"))
        } finally {
            ProfileSettings.IS_PERSONAL_MANAGER_AVAILABLE = false
        }
    }
}
