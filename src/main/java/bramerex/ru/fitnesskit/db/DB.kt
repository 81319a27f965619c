/*
 * Keeps the app's local Realm database and offers read, write and delete helpers, plus club
 * selection, user profile and push-token state. There are two access styles: the deprecated ones
 * all use `deprecatedRealm`, one Realm opened when the object is built, while the newer ones use a
 * per-thread Realm that `init()` opens and `close()` releases. Calls through `realm` therefore
 * need `init()` first on the same thread, and their results are valid only until `close()`. Each
 * Realm comes from `createRealm()`, which resets the default configuration before opening.
 */
package bramerex.ru.fitnesskit.db

import android.util.Log
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmObject
import java.util.concurrent.ConcurrentHashMap
import bramerex.ru.fitnesskit.app.club.Club
import bramerex.ru.fitnesskit.app.club.SelectedClub
import bramerex.ru.fitnesskit.app.dagger.Settings
import bramerex.ru.fitnesskit.error.ErrorHandler
import bramerex.ru.fitnesskit.fcm.FcmToken
import bramerex.ru.fitnesskit.hms.HmsToken
import bramerex.ru.fitnesskit.modules.messages.model.db.NotificationModel
import bramerex.ru.fitnesskit.modules.profile.login.model.entity.UserDto
import bramerex.ru.fitnesskit.user.User

class DB constructor(private val errorHandler: ErrorHandler) {
    /**
     * Keyed by thread name because Realm instances are confined to the thread that opened them;
     * threads sharing a name would share an entry.
     */
    private var realms: MutableMap<String, Realm> = ConcurrentHashMap()

    @Deprecated("use realm instead")
    val deprecatedRealm = createRealm()

    // Realm opened by init() for the current thread
    val realm: Realm?
        get() = realms[Thread.currentThread().name]

    /**
     * Opens a private Realm and closes it in `finally`, so the id is copied out before closing.
     * Throws if no `SelectedClub` row exists.
     */
    fun getSelectedClubId(): Int {
        val realm = createRealm()
        return try {
            realm.where(SelectedClub::class.java).findFirst()!!.club.id
        } finally {
            realm.close()
        }
    }

    /**
     * `just(0)` only triggers the chain; `observeOn(io)` runs the map on an io thread, so the
     * Realm is opened and closed there.
     */
    fun getSelectedClubIdAsync() =
        Observable.just(0)
            .observeOn(Schedulers.io())
            .map { getSelectedClubId() }


    fun getSelectedClubOrNull() =
        deprecatedRealm.where(SelectedClub::class.java).findAll().firstOrNull()

    @Deprecated("use getSelectedClubIdAsync instead")
    val selectedClub: SelectedClub
        get() = deprecatedRealm.where(SelectedClub::class.java).findFirst()!!

    /**
     * Every call rewrites the default configuration and opens a new reference, which the caller
     * must close.
     */
    @Suppress("DEPRECATION")
    fun createRealm() =
        if (Settings.DATABASE_MIGRATIONS_NEEDED) getRealmWithMigration() else getRealmWithoutMigration()

    @Suppress("DEPRECATION")
    private fun getRealmWithMigration(): Realm {
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(DBMigration())
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .build()
        )
        return Realm.getDefaultInstance()
    }

    /**
     * When the stored schema differs from `REALM_SCHEMA_VERSION`, the database file is deleted
     * instead of migrated.
     */
    @Suppress("DEPRECATION")
    private fun getRealmWithoutMigration(): Realm {
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build()
        )
        return Realm.getDefaultInstance()
    }

    /**
     * The `selectedClub` getter throws inside the transaction if no selection row exists. The
     * exception cancels the transaction and goes to `errorHandler`.
     */
    fun persistSelectedClub(club: Club) {
        Log.d(TAG, "persistSelectedClub")

        try {
            deprecatedRealm.executeTransaction {
                selectedClub.setClub(club)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    /**
     * Closes and drops any Realm this thread already holds before opening a new one, so repeated
     * `init()` calls do not leave open instances behind.
     */
    fun init() {
        realm?.close()
        realms.remove(Thread.currentThread().name)
        realms[Thread.currentThread().name] = createRealm()
    }

    fun close() {
        realm?.close()
        realms.remove(Thread.currentThread().name)
    }

    /**
     * Falls back to an empty list when `init()` was not called on this thread.
     */
    fun <Type : RealmObject> getObjects(clazz: Class<Type>) =
        realm?.where(clazz)?.findAll() ?: listOf()

    /**
     * Returns an empty list if there is no thread Realm, no `SelectedClub`, or its club or id is
     * null. Otherwise it filters `clazz` by its `clubId` field.
     */
    fun <Type : RealmObject> getObjectsFromCurrentClub(clazz: Class<Type>)=
        realm?.let {
            it.where(SelectedClub::class.java).findFirst()?.club?.id?.let {clubId ->
                it.where(clazz).equalTo("clubId", clubId).findAll()
            }
        } ?: listOf()

    /**
     * The newer write helpers do nothing when this thread has no Realm from `init()`. Errors are
     * reported, not thrown.
     */
    fun <Type : RealmObject> removeAll(clazz: Class<Type>) {
        Log.d(TAG, "removeAll")

        try {
            realm?.executeTransaction {
                it.delete(clazz)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    /**
     * The objects must be managed by this thread's Realm to be deleted.
     */
    fun removeObjects(objects: List<RealmObject>) {
        Log.d(TAG, "removeObjects")

        try {
            realm?.executeTransaction {
                objects.forEach { it.deleteFromRealm() }
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    fun saveObjects(objects: List<RealmObject>) {
        Log.d(TAG, "saveObjects")

        try {
            realm?.executeTransaction {
                it.insertOrUpdate(objects)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    fun saveObject(obj: RealmObject) {
        Log.d(TAG, "saveObject")

        try {
            realm?.executeTransaction {
                it.insertOrUpdate(obj)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    fun <Type : RealmObject> searchObject(clazz: Class<Type>, id: Int) =
        realm?.where(clazz)?.equalTo("id", id)?.findFirst()

    fun <Type : RealmObject> searchObjects(clazz: Class<Type>, fieldName: String, value: Int) =
        realm?.where(clazz)?.equalTo(fieldName, value)?.findAll() ?: listOf()

    /**
     * Brackets its own `init()`/`close()`. Setting `isRead` on the managed object inside the
     * transaction writes it to the database; an unknown id leaves the transaction empty.
     */
    fun setNotificationRead(notificationId: Int) {
        init()
        val obj = searchObject(NotificationModel::class.java, notificationId)
        realm?.executeTransaction {
            obj?.isRead = true
        }
        close()
    }

    fun findClubObject(id: Int): Club {
        return deprecatedRealm
            .where(Club::class.java)
            .equalTo("id", id)
            .findFirst()!!
    }

    /**
     * Replaces all clubs and the selection in one transaction. If `selectedClubId` is not in
     * `clubs`, the selection stores null; for example, ids 3 and 5 with selectedClubId 7 give
     * SelectedClub(null).
     */
    fun persistClubs(clubs: List<Club>, selectedClubId: Int) {
        Log.d(TAG, "persistClubs, selectedClubId: $selectedClubId")

        try {
            deprecatedRealm.executeTransaction {
                it.delete(Club::class.java)
                it.delete(SelectedClub::class.java)
                it.insertOrUpdate(clubs)
                it.insertOrUpdate(SelectedClub(clubs.firstOrNull { club -> club.id == selectedClubId }))
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    /**
     * Returns live Realm results tied to `deprecatedRealm`, sorted by the `name` field.
     */
    fun loadClubs(): MutableList<Club> {
        Log.d(TAG, "loadClubs")

        return deprecatedRealm.where(Club::class.java)
            .findAll().sort("name")
    }

    fun loadOldClubs(): MutableList<Club> {
        Log.d(TAG, "loadClubs")

        return deprecatedRealm.where(Club::class.java)
            .findAll().sort("id")
    }

    @Deprecated("use getObjects instead")
    fun <Type : RealmObject> loadObjects(clazz: Class<Type>): MutableList<Type> {
        Log.d(TAG, "loadObjects")

        return deprecatedRealm.where(clazz).findAll()
    }

    @Deprecated("use saveObjects instead")
    fun persistObject(obj: RealmObject) {
        Log.d(TAG, "persistObject")

        try {
            deprecatedRealm.executeTransaction {
                it.insertOrUpdate(obj)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    @Deprecated("Use saveObjects instead")
    fun persistObjects(objects: List<RealmObject>) {
        Log.d(TAG, "persistObjects")

        try {
            deprecatedRealm.executeTransaction {
                it.insertOrUpdate(objects)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    @Deprecated("use getObjects instead")
    fun <Type : RealmObject> allObjects(clazz: Class<Type>): MutableList<Type> {
        Log.d(TAG, "allObjects")

        return deprecatedRealm.where(clazz).findAll()
    }

    /**
     * Realm's `equalTo` is overloaded per value type, so each supported type gets its own
     * overload.
     */
    fun <Type : RealmObject> findObjects(clazz: Class<Type>, fieldName: String, value: Boolean): List<Type> =
        deprecatedRealm.where(clazz).equalTo(fieldName, value).findAll()

    fun <Type : RealmObject> findObjects(clazz: Class<Type>, fieldName: String, value: Int): List<Type> =
        deprecatedRealm.where(clazz).equalTo(fieldName, value).findAll()

    fun <Type : RealmObject> findObjects(clazz: Class<Type>, fieldName: String, value: String): List<Type> =
        deprecatedRealm.where(clazz).equalTo(fieldName, value).findAll()

    /**
     * Reuses the stored `UserDto` if one exists, otherwise creates an unmanaged one. The setters
     * run inside the transaction so a managed row can be changed, and `insertOrUpdate` stores the
     * unmanaged case.
     */
    fun persistUser() {
        val realm = createRealm()
        (realm.where(UserDto::class.java).findFirst() ?: UserDto()).apply {
            try {
                realm.executeTransaction {
                    setName(User.instance.name)
                    setLastName(User.instance.lastName)
                    setGender(User.instance.gender)
                    setImageURL(User.instance.imageURL)
                    setEmail(User.instance.email)
                    setAuthenticated(User.instance.isAuthenticated)
                    setRole(User.instance.role)
                    setBirthDate(User.instance.birthDate)
                    setSecondName(User.instance.secondName)
                    setPhone(User.instance.phone)
                    setTin(User.instance.tin)
                    // Coach builds store the token as the coach id; client builds store the CRM id
                    // instead.
                    if (!Settings.IS_CLIENT_APPLICATION) setCoachUserId1c(User.instance.token)
                    if (Settings.IS_CLIENT_APPLICATION) setCrmId(User.instance.crmId)

                    it.insertOrUpdate(this)
                }
            } catch (ex: Exception) {
                errorHandler.handle(ex.localizedMessage)
            }
        }
        realm.close()
    }

    /**
     * Marks the FCM token only when exactly one exists and it is non-blank and not a
     * `local_token_` placeholder. Otherwise it marks the single HMS token, for example when two
     * FCM rows exist. If neither case holds, nothing changes.
     */
    fun fcmTokenSavedOnbackend(savedOnBackend: Boolean) {
        init()
        val tokens = getObjects(FcmToken::class.java)
        if (tokens.size == 1 && !tokens[0].token.contains("local_token_") && tokens[0].token.isNotEmpty() && tokens[0].token.isNotBlank()) {
            try {
                realm?.executeTransaction { tokens[0].savedOnBackend = savedOnBackend }
            } catch (ex: Exception) {
                errorHandler.handle(ex)
            }
        } else {
            val hmsTokens = getObjects(HmsToken::class.java)
            if (hmsTokens.size == 1) {
                try {
                    realm?.executeTransaction { hmsTokens[0].savedOnBackend = savedOnBackend }
                } catch (ex: Exception) {
                    errorHandler.handle(ex)
                }
            }
        }
        close()
    }

    /**
     * The objects must belong to `deprecatedRealm`, since they are deleted in its transaction.
     */
    @Deprecated("Use removeObjects instead")
    fun deleteObjects(objects: List<RealmObject>) {
        Log.d(TAG, "deleteObjects")

        try {
            deprecatedRealm.executeTransaction {
                objects.forEach { it.deleteFromRealm() }
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    fun <T : RealmObject> deleteAllObjects(clazz: Class<T>) {
        Log.d(TAG, "deleteAllObjects")

        try {
            deprecatedRealm.executeTransaction {
                it.delete(clazz)
            }
        } catch (ex: Exception) {
            errorHandler.handle(ex.localizedMessage)
        }
    }

    /**
     * `instance` is a single shared `DB`, so its `deprecatedRealm` is bound to whichever thread
     * first touches the companion.
     */
    companion object {
        val TAG = "DB"

        /**
         * Must rise whenever a model class changes shape; without migrations, a mismatch wipes the
         * stored data.
         */
        const val REALM_SCHEMA_VERSION = 28L

        val instance = DB(ErrorHandler())
    }

}
