// Stand-in for Realm (in-memory, for running on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A plain mutable list here, unlike Realm's results, which refuse add and remove.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults() {
    }

    public RealmResults<E> sort(final String fieldName) {
        RealmResults<E> sorted = new RealmResults<>();
        sorted.addAll(this);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Object x = RealmQuery.get(a, fieldName);
                Object y = RealmQuery.get(b, fieldName);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return ((Comparable) x).compareTo(y);
            }
        });
        return sorted;
    }
}
