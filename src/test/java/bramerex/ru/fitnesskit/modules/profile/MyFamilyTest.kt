package bramerex.ru.fitnesskit.modules.profile

import backend.StubBackend
import bramerex.ru.fitnesskit.R
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.app_data_parse.model.entity.TypeDesign
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.db.DB
import bramerex.ru.fitnesskit.modules.profile.account2.view.AccountFragment2
import bramerex.ru.fitnesskit.modules.profile.my_family.view.MyFamilyFragment
import bramerex.ru.fitnesskit.network.ServiceFactory
import bramerex.ru.fitnesskit.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyFamilyTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = TestBackend.start()
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
        Settings.DESIGN = TypeDesign.SURGUT
    }

    @After
    fun tearDown() {
        Settings.DESIGN = TypeDesign.DEFAULT
        backend.stop()
    }

    @Test
    fun familyListsTheAccountsAndSwitchesToTheCentredOne() {
        TestBackend.signIn(backend)
        val activity = launchApp()
        activity.navigator.changeFragment(AccountFragment2())
        val screen = activity.window.decorView
        TestBackend.waitUntil { screen.findText("Моя семья") != null }
        screen.clickRow("Моя семья")
        assertTrue(activity.top() is MyFamilyFragment)
        TestBackend.waitUntil { screen.findText("Миша") != null }
        assertNotNull(screen.findText("Выбран"))
        assertNotNull(screen.findText("Доступен"))

        screen.clickRow("Миша")
        activity.findViewById<android.view.View>(R.id.switchBtn).performClick()
        TestBackend.waitUntil { User.instance.crmId == "client-2" }
        assertEquals("Миша", ServiceFactory.getClientApiService().getFullProfile().blockingFirst().name)

        activity.supportFragmentManager.popBackStack()
        TestBackend.waitUntil { activity.top() is AccountFragment2 && screen.findText("Миша") != null }
    }
}
