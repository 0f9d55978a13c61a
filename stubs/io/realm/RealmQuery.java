// Stand-in for the Realm database: queries over the in-memory store, not the real library.
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> rows;

    RealmQuery(Class<E> clazz, List<E> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    /** Inclusive at both ends. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return filter(fieldName, from, 0, 1).filter(fieldName, to, -1, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return filter(fieldName, value, 0, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return filter(fieldName, value, 0, 1);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return filter(fieldName, value, -1, -1);
    }

    /** Keeps the rows whose field compares to the value with a sign from low to high. */
    private RealmQuery<E> filter(String fieldName, Object value, int low, int high) {
        // Rows are filtered right away, not when findAll runs as in Realm, so later writes are
        // missed.
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            int sign = Integer.signum(RealmObject.compare(row.valueOf(fieldName), value));
            if (sign >= low && sign <= high) kept.add(row);
        }
        return new RealmQuery<>(clazz, kept);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A Double for a floating-point field, a Long otherwise; 0 over no rows. */
    public Number sum(String fieldName) {
        double doubleSum = 0;
        long longSum = 0;
        for (E row : rows) {
            Number value = (Number) row.valueOf(fieldName);
            doubleSum += value.doubleValue();
            longSum += value.longValue();
        }
        Class<?> type = RealmObject.field(clazz, fieldName).getType();
        if (type == double.class || type == float.class) return doubleSum;
        return longSum;
    }

    /** The largest value of the field, or null over no rows. */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : rows) {
            Number value = (Number) row.valueOf(fieldName);
            if (max == null || RealmObject.compare(value, max) > 0) max = value;
        }
        return max;
    }
}
