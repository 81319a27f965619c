/*
 * Tests top-level helpers of the util package under Robolectric: rewriting URL parameters from the
 * current client and club, saving and checking the app language, and formatting times, lessons and
 * numbers. The tests set global singletons and the default Locale directly.
 */
package bramerex.ru.fitnesskit.util

import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.base.BaseActivity
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.user.User
import bramerex.ru.fitnesskit.user.userFamily.FamilyUserDto
import bramerex.ru.fitnesskit.user.userFamily.UserFamily
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalTime
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ExtensionTest {
    @Test
    fun replaceUrlParamsWritesCurrentValues() {
        // With an empty crmId, client_id is expected from the family user main-1, and club_id
        // comes from selectedClubId.
        User.instance.crmId = ""
        UserFamily.instance.users = listOf(FamilyUserDto("main-1", "Анна", true))
        FkClub.selectedClubId = 3
        Settings.BACKEND_URL = "https://club.example.com/"
        assertEquals("https://site/form?client_id=main-1&club_id=3&club_name=club",
            "https://site/form?client_id=x&club_id=1&club_name=y".replaceUrlParams())
        User.instance.crmId = "own-2"
        // Once crmId is set, it wins over the family user.
        assertEquals("https://site/form?client_id=own-2", "https://site/form?client_id=x".replaceUrlParams())
        UserFamily.instance.users = emptyList()
    }

    @Test
    @Config(qualifiers = "de")
    fun languageIsSavedCheckedAndFallsBackToRussian() {
        Locale.setDefault(Locale.GERMAN)
        assertFalse(checkLanguageSupports())
        // German is unsupported, so the saved language falls back to ru.
        checkAppLanguage()
        assertEquals("ru", FkClub.appLanguage)
        changeAppLanguage(APP_LANGUAGE_KAZAKH)
        assertEquals("kk", getSavedLanguage())
        assertEquals("kk", BaseActivity.dLocale!!.language)
        // A config change stays pending until configLanguageChanged is called.
        assertTrue(needToChangeAppConfig())
        configLanguageChanged()
        assertFalse(needToChangeAppConfig())
        Locale.setDefault(Locale.ENGLISH)
        assertTrue(checkLanguageSupports())
    }

    @Test
    fun timeHelpers() {
        // 23:45 plus 30 minutes wraps past midnight to 00:15.
        assertEquals(LocalTime.of(0, 15), "23:45".plusTime("", 30))
        assertEquals("09:05", "09:05:30.250".reformatTimeWithMillisecondsToShort())
        val date = DateSmallFormatter.parse("05.03.2026")!!
        // 80 minutes show as 1.3 hours, a span across midnight counts as one hour, and a span
        // under an hour is shown in minutes.
        assertEquals("5 марта | 10:50-12:10 | 1.3 час(а)", date.getTimeForLesson("10:50", "12:10"))
        assertEquals("5 марта | 23:30-00:30 | 1 час(а)", date.getTimeForLesson("23:30", "00:30"))
        assertEquals("5 марта | 10:00-10:45 | 45 минут", date.getTimeForLesson("10:00", "10:45"))
        // 2.999 gives 2.99, so extra digits are cut rather than rounded; a whole 3.0 loses its
        // decimal part.
        assertEquals("2.99", 2.999.checkForInteger())
        assertEquals("1.13", 1.13.checkForInteger())
        assertEquals("3", 3.0.checkForInteger())
    }
}
