/*
 * Robolectric tests of DB against the default Realm: saving, replacing, searching and removing
 * objects, the selected club, copying User into UserDto, and marking a notification read. setUp
 * deletes the default Realm file and clears User, so each test starts with nothing stored.
 */
package bramerex.ru.fitnesskit.db

import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.profile.login.model.entity.UserDto
import bramerex.ru.fitnesskit.user.User
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DBTest {
    private val db = DB.instance

    @Before
    fun setUp() {
        Realm.deleteRealm(RealmConfiguration.Builder().build())
        User.instance.clear()
    }

    @Test
    fun savesSearchesAndRemovesObjects() {
        db.init()
        // Saving id 2 a second time replaces it, so the count stays at 2 and the title becomes b2.
        db.saveObjects(listOf(NotificationModel(1, "a"), NotificationModel(2, "b")))
        db.saveObject(NotificationModel(2, "b2"))
        assertEquals(2, db.getObjects(NotificationModel::class.java).size)
        assertEquals("b2", db.searchObject(NotificationModel::class.java, 2)!!.title)
        db.removeObjects(listOf(db.searchObject(NotificationModel::class.java, 1)!!))
        assertNull(db.searchObject(NotificationModel::class.java, 1))
        db.removeAll(NotificationModel::class.java)
        assertTrue(db.getObjects(NotificationModel::class.java).isEmpty())
        db.close()
    }

    @Test
    fun persistsAndReadsTheSelectedClub() {
        // The clubs are inserted as Б then А with 2 selected, and loadClubs returns А first rather
        // than following insertion order.
        db.persistClubs(listOf(Club(2, "Б"), Club(1, "А")), 2)
        assertEquals(2, db.getSelectedClubId())
        assertEquals(listOf("А", "Б"), db.loadClubs().map { it.name })
        // Selecting club 1 is seen by the async reader, whose first value is 1.
        db.persistSelectedClub(db.findClubObject(1))
        assertEquals(1, db.getSelectedClubIdAsync().blockingFirst())
    }

    @Test
    fun persistUserCopiesTheUser() {
        // Every field set here must reach the stored UserDto.
        User.instance.apply { name = "Анна"; phone = "+7999"; crmId = "c-1"; isAuthenticated = true }
        db.persistUser()
        val stored = db.createRealm().where(UserDto::class.java).findFirst()!!
        assertEquals("Анна", stored.name)
        assertEquals("+7999", stored.phone)
        assertEquals("c-1", stored.crmId)
        assertTrue(stored.isAuthenticated)
    }

    @Test
    fun marksNotificationRead() {
        db.persistObject(NotificationModel(5, "a"))
        db.setNotificationRead(5)
        assertTrue(db.loadObjects(NotificationModel::class.java).single().isRead)
    }
}
