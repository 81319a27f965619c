package bramerex.ru.fitnesskit

import backend.StubBackend
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.db.DB
import org.junit.rules.ExternalResource

/** The backend stand-in around each test (TestBackend.start), with one club stored and selected. */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    override fun before() {
        backend = TestBackend.start()
        // Club 1 stored and selected, so a launch skips the club picker.
        DB.instance.persistClubs(listOf(Club(1, "A")), 1)
    }

    override fun after() = backend.stop()
}
