/*
 * Starts a test backend for each test and checks that the club selected in the local database
 * reaches the server on every request. With club 2 selected, the active polls list is [1]; with
 * club 1 it is empty.
 */
package bramerex.ru.fitnesskit.network

import backend.StubBackend
import bramerex.ru.fitnesskit.TestBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.db.DB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoHeaderTest {
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        // Each test gets its own backend, and tearDown stops it so no server outlives the test.
        backend = TestBackend.start()
    }

    @After
    fun tearDown() = backend.stop()

    /** The stand-in lists polls of the club the FitnessKit-User-Info header names. */
    private fun pollsSeen() = ServiceFactory.getAppApiService().getActivePolls("client").blockingFirst().map { it.id }

    @Test
    fun everyRequestCarriesTheSelectedClub() {
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 2)
        assertEquals(listOf(1), pollsSeen())
        DB.instance.persistClubs(listOf(Club(1, "A"), Club(2, "B")), 1)
        assertEquals(emptyList<Int>(), pollsSeen())
    }
}
