/*
 * Drives the account settings screen for a signed-in client. It covers reading and toggling
 * agreement rows, the language picker, sign-out through a confirmation dialog, and rebinding rows
 * from club state. Tests reach the screen through launchApp and the navigator, then wait on
 * visible text with findText. Each change that should reach the server is checked by reading the
 * settings back through the profile API.
 */
package bramerex.ru.fitnesskit.modules.profile

import bramerex.ru.fitnesskit.BackendRule
import android.content.DialogInterface
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.ClubSettings
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.account_settings.edit_app_language.view.EditAppLanguageFragment
import bramerex.ru.fitnesskit.modules.profile.account_settings.view.AccountSettingsFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.screens.new_more.NewMoreScreen
import bramerex.ru.fitnesskit.user.User
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The h2000dp qualifier makes the screen 2000 dp tall, so long lists lay out every row and
 * findText can reach rows that would otherwise be off screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AccountSettingsTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Test
    fun settingsShowAndChangeAgreementsOfferLanguagesAndSignOut() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(AccountFragment2())
        idle()
        activity.findViewById<android.view.View>(R.id.account_settings_button).performClick()
        idle()
        assertTrue(activity.top() is AccountSettingsFragment)
        val screen = activity.window.decorView
        TestBackend.waitUntil { screen.findText("Рекламные рассылки") != null }
        // Finds the title's TextView, goes to its parent row and returns the toggle with id
        // "toggle" inside it. It throws if the title is not on screen.
        val row = { title: String -> (screen.findText(title)!!.parent as android.view.View).findViewById<CompoundButton>(R.id.toggle) }
        assertTrue(row("Рекламные рассылки").isChecked)
        assertNotNull(screen.findText("Я согласен получать рекламные рассылки и принимаю условия обработки персональных данных"))

        row("Показывать меня другим клиентам").performClick()
        // The toggle's request runs asynchronously, so this re-reads the server settings until
        // communityDisplay becomes true.
        TestBackend.waitUntil { ServiceFactory.getProfileApiService().getSettings().blockingGet()["communityDisplay"] == true }

        // The language row's title includes the current FkClub.appLanguage in parentheses.
        screen.clickRow("Язык приложения (${FkClub.appLanguage})")
        // The picker is hosted in a child fragment manager, so every top-level fragment's children
        // are searched. single() fails if there are zero pickers or more than one.
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<EditAppLanguageFragment>().single()
        assertNotNull(picker.requireView().findText("Қазақ"))
        // The picker must offer exactly 5 languages.
        assertEquals(5, picker.languages.size)

        // Signing out asks for confirmation first. The latest dialog's positive button confirms
        // it.
        screen.clickRow("Выйти из аккаунта")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.top() is NewMoreScreen)
        // After confirming, the app shows NewMoreScreen and the user is no longer authenticated.
        assertFalse(User.instance.isAuthenticated)
    }

    @Test
    fun rowsReboundWithAnotherStateSendNoChange() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(AccountSettingsFragment())
        TestBackend.waitUntil { activity.window.decorView.findText("Показывать меня другим клиентам") != null }
        // The club's state as a later answer leaves it; the refreshed rows show it and send nothing.
        ClubSettings.get().adsAgreement.communityActive = true
        // A trampoline io scheduler runs any request the rebind starts on this thread straight
        // away. A request would therefore already have reached the server by the final check. The
        // finally block resets every RxJava hook.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            (activity.top() as AccountSettingsFragment).run { updateSettingsList(list.toList()) }
            idle()
        } finally {
            RxJavaPlugins.reset()
        }
        // communityDisplay is still false on the server, which shows the rebind sent no change.
        assertEquals(false, ServiceFactory.getProfileApiService().getSettings().blockingGet()["communityDisplay"])
    }
}
