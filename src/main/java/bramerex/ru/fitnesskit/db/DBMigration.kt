package bramerex.ru.fitnesskit.db

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migrates stored data between schema versions. Every model change so far came with a bump of
 * DB.REALM_SCHEMA_VERSION and no data to carry over, so there is nothing to convert yet.
 */
class DBMigration : RealmMigration {
    /**
     * Every stored object stays as it is, whatever oldVersion and newVersion are.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {}
}
