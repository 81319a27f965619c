/*
 * Checks CookieManager's token round trip against the Robolectric application. A raw cookie is
 * saved with a "token=" prefix and also appears as the current user's auth cookie. A reserve copy
 * lets the token survive an empty "token=" being saved. clear empties both the token and the
 * reserve.
 */
package bramerex.ru.fitnesskit.network

import org.robolectric.RuntimeEnvironment
import bramerex.ru.fitnesskit.fk_club.FkClub
import bramerex.ru.fitnesskit.network.interceptors.CookieManager
import bramerex.ru.fitnesskit.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CookieManagerTest {
    private val cookies = CookieManager(RuntimeEnvironment.getApplication())

    @Test
    fun savesLoadsRestoresReserveAndClears() {
        User.instance.isAuthenticated = true
        cookies.saveToken("abc; Path=/")
        assertEquals("token=abc; Path=/", cookies.loadToken())
        assertEquals("token=abc; Path=/", FkClub.currentUser!!.authTokenCookie)
        cookies.saveReserveToken()

        cookies.save(setOf("token="))
        assertEquals("token=abc; Path=/", cookies.loadToken())

        cookies.clear()
        assertTrue(cookies.isTokenEmpty())
        assertTrue(cookies.loadReserveToken().isEmpty())
        User.instance.clear()
    }
}
