package bramerex.ru.fitnesskit.modules.profile

import bramerex.ru.fitnesskit.BackendRule
import android.view.View
import android.widget.LinearLayout
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.InputDataField
import bramerex.ru.fitnesskit.modules.profile.inputdata.view.UserInputDataFragment2
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class UserInputDataTest {
    @get:Rule
    val server = BackendRule()
    private val backend get() = server.backend

    @Test
    fun profileEditChecksRequiredFieldsAndSavesOnTheServer() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(AccountFragment2())
        val screen = activity.window.decorView
        TestBackend.waitUntil { screen.findText("Анна Иванова") != null }
        screen.clickRow("Анна Иванова")
        assertTrue(activity.top() is UserInputDataFragment2)
        val field = { id: Int -> activity.findViewById<InputDataField>(id) }
        TestBackend.waitUntil { field(R.id.nameEditText).text == "Анна" }
        assertEquals("anna@example.com", field(R.id.emailEditText).text)
        val submit = activity.findViewById<LinearLayout>(R.id.toolbar_right).let { it.getChildAt(it.childCount - 1) }

        field(R.id.nameEditText).text = ""
        submit.performClick()
        idle()
        assertEquals(View.VISIBLE, field(R.id.nameEditText).getChildAt(2).visibility)
        assertTrue(activity.top() is UserInputDataFragment2)

        field(R.id.nameEditText).text = "Анна"
        assertEquals(View.GONE, field(R.id.nameEditText).getChildAt(2).visibility)
        field(R.id.lastNameEditText).text = "Петрова"
        submit.performClick()
        TestBackend.waitUntil { activity.top() is AccountFragment2 }
        assertEquals("Петрова", ServiceFactory.getClientApiService().getFullProfile().blockingFirst().lastName)
        assertEquals("Петрова", User.instance.lastName)
    }
}
