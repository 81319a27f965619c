// Stand-in for Realm (in-memory, for running on the JVM).
package io.realm;

public abstract class RealmObject {
    public final void deleteFromRealm() {
        // No write-transaction check here, unlike Realm.
        Realm.removeObject(this);
    }
}
