// Stand-in for the Realm database: a small in-memory store, not the real library.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Every Realm of one application shares one store of rows per class; a new application starts
 * empty.
 */
public class Realm {
    private static final Map<Context, Map<Class<?>, List<RealmObject>>> STORES = new WeakHashMap<>();
    private final Map<Class<?>, List<RealmObject>> tables;

    private Realm(Map<Class<?>, List<RealmObject>> tables) {
        this.tables = tables;
    }

    public static Realm getInstance(Context context) {
        synchronized (STORES) {
            Context application = context.getApplicationContext();
            Map<Class<?>, List<RealmObject>> tables = STORES.get(application);
            if (tables == null) {
                tables = new HashMap<>();
                STORES.put(application, tables);
            }
            return new Realm(tables);
        }
    }

    /** Writes apply at once to the in-memory store; there is nothing to begin or commit. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void close() {
    }

    /**
     * Stores a copy of the object and returns that stored copy; the object passed in stays
     * unmanaged.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        // Works outside a write transaction here; the real Realm throws IllegalStateException
        // then.
        E stored = (E) object.copy();
        table(object.getClass()).add(stored);
        return stored;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, new ArrayList<>((List<E>) table(clazz)));
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> rows = tables.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(clazz, rows);
        }
        return rows;
    }
}
