/*
 * Covers the profile screen. The flow test signs in, opens PROFILE, checks the client's name,
 * balance and account rows, then follows purchased services into trainer booking, opens history,
 * and signs out. After sign-out it checks the user is unauthenticated and the stored token is
 * empty. The second test calls AccountMapperImpl directly to see which deposit rows, titles and
 * cards it builds for given AccountData.
 */
package bramerex.ru.fitnesskit.modules.profile

import bramerex.ru.fitnesskit.BackendRule
import org.robolectric.RuntimeEnvironment
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.menu.SideMenuSettings
import bramerex.ru.fitnesskit.modules.profile.account.model.entity.Deposit
import bramerex.ru.fitnesskit.modules.profile.account.presenter.AccountData
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.AccountMapperImpl
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.DepositIconTitleItem
import bramerex.ru.fitnesskit.modules.profile.account2.presenter.ProfileStatusTitleItem
import bramerex.ru.fitnesskit.modules.history.visits.view.HistoryOfVisitsFragment
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.account2.view.PurchasedServicesFragment
import bramerex.ru.fitnesskit.modules.apply_for_personal_lesson_by_service.view.ApplyForPersonalLessonTrainersFragment
import bramerex.ru.fitnesskit.modules.profile.account.presenter.item.BonusInfoItem
import bramerex.ru.fitnesskit.modules.profile.loyalty.mapper.BonusInfoMapperImpl
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.util.BalanceFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AccountTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Test
    fun accountShowsTheClientsProfileOpensServicesAndSignsOut() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.navigate(SideMenuSettings.PROFILE)
        // The status quote appears only once the profile has loaded, so it serves as the wait
        // before the other checks.
        TestBackend.waitUntil { activity.window.decorView.findText("Бегу к цели") != null }
        val screen = activity.window.decorView
        assertNotNull(screen.findText("Анна Иванова"))
        // The balance uses a space for thousands and a comma for decimals, e.g. 1250.5 shows as "1
        // 250,5".
        assertNotNull(screen.findText("1 250,5"))
        assertNotNull(screen.findText("Лицевой счёт"))
        assertNotNull(screen.findText("Бонусного счёта нет"))

        screen.clickRow("Купленные услуги")
        assertTrue(activity.top() is PurchasedServicesFragment)
        // clickRow already idled, so the purchased service row can be checked at once.
        assertNotNull(screen.findText("Персональная тренировка: осталось 4"))
        screen.clickRow("Персональная тренировка: осталось 4")
        assertTrue(activity.top() is ApplyForPersonalLessonTrainersFragment)

        // Two pops leave trainer booking and then purchased services, returning to the account
        // screen.
        activity.supportFragmentManager.popBackStack()
        activity.supportFragmentManager.popBackStack()
        idle()
        screen.clickRow("История тренировок")
        assertTrue(activity.top() is HistoryOfVisitsFragment)

        activity.supportFragmentManager.popBackStack()
        idle()
        assertTrue(activity.top() is AccountFragment2)
        screen.clickRow("Выйти")
        assertTrue(activity.top() is NewMoreScreen)
        assertFalse(User.instance.isAuthenticated)
        // Sign-out must also clear the token that CookieManager stores.
        assertTrue(CookieManager(activity).isTokenEmpty())
    }

    @Test
    fun depositRowsAndBonusCardFollowTheAccount() {
        val context = RuntimeEnvironment.getApplication()
        val mapper = AccountMapperImpl(BonusInfoMapperImpl(BalanceFormatter()), context)
        // Maps AccountData to (title, arrow) pairs for deposit rows only, using the shared
        // User.instance and an empty third argument.
        val titles = { data: AccountData -> mapper.map(data, User.instance, "").filterIsInstance<DepositIconTitleItem>().map { it.title to it.arrow } }

        // Rows come in a fixed order, personal account first and then bonus account. A missing
        // account gets a "нет" title and no arrow.
        assertEquals(listOf("Лицевого счёта нет" to false, "Бонусного счёта нет" to false), titles(AccountData()))
        // A single bonus deposit turns on only the bonus row, with its arrow.
        assertEquals(listOf("Лицевого счёта нет" to false, "Бонусный счёт" to true), titles(AccountData(deposits = listOf(Deposit(bonus = true)))))
        // One ordinary deposit plus one bonus deposit turns on both rows, each with an arrow.
        assertEquals(listOf("Лицевой счёт" to true, "Бонусный счёт" to true),
            titles(AccountData(deposits = listOf(Deposit(), Deposit(bonus = true)))))

        val empty = mapper.map(AccountData(), User.instance, "")
        // With no data, no bonus info card is built and the status title shows the "Добавьте
        // статус" prompt.
        assertTrue(empty.none { it is BonusInfoItem })
        assertEquals("Добавьте статус", empty.filterIsInstance<ProfileStatusTitleItem>().single().title)
    }
}
