// Stand-in for Realm (in-memory, for running on the JVM).
package io.realm;

import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Object LOCK = new Object();
    /**
     * One static store shared by every configuration and instance, holding the inserted objects
     * themselves, unlike Realm, which keeps a copy per file, so later changes to an inserted
     * object show in queries at once.
     */
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (LOCK) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.setDefaultConfiguration()` before calling this method.");
        }
        // A new instance on each call, unlike Realm, which hands back one counted instance per
        // thread.
        return new Realm(configuration);
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (LOCK) {
            // Empties the store for every class whatever the configuration, unlike Realm, which
            // deletes only that configuration's file.
            STORE.clear();
        }
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Runs the block with no transaction, so an exception leaves earlier writes in place,
        // unlike Realm, which cancels them.
        transaction.execute(this);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (LOCK) {
            STORE.remove(clazz);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            store(object);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (LOCK) {
            for (RealmObject object : objects) {
                if (object == null) {
                    throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
                }
                store(object);
            }
        }
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    static <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        synchronized (LOCK) {
            List<RealmObject> stored = STORE.get(clazz);
            if (stored != null) {
                for (RealmObject object : stored) {
                    result.add(clazz.cast(object));
                }
            }
        }
        return result;
    }

    static void removeObject(RealmObject object) {
        synchronized (LOCK) {
            List<RealmObject> stored = STORE.get(object.getClass());
            if (stored == null) {
                return;
            }
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i) == object) {
                    stored.remove(i);
                    return;
                }
            }
        }
    }

    private static void store(RealmObject object) {
        List<RealmObject> stored = STORE.get(object.getClass());
        if (stored == null) {
            stored = new ArrayList<>();
            STORE.put(object.getClass(), stored);
        }
        for (RealmObject existing : stored) {
            if (existing == object) {
                return;
            }
        }
        Field key = primaryKeyField(object.getClass());
        if (key != null) {
            Object value = RealmQuery.read(key, object);
            for (int i = 0; i < stored.size(); i++) {
                if (Objects.equals(value, RealmQuery.read(key, stored.get(i)))) {
                    stored.set(i, object);
                    return;
                }
            }
        }
        stored.add(object);
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
