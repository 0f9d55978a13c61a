// Stand-in for the Realm database: the rows a query found, not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A fixed, writable copy, unlike Realm's live, read-only results.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> rows) {
        super(rows);
    }

    /** Orders the rows ascending by the named field, in place. */
    public void sort(final String fieldName) {
        Collections.sort(this, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return RealmObject.compare(a.valueOf(fieldName), b.valueOf(fieldName));
            }
        });
    }
}
