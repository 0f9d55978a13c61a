// Stand-in for the Realm database: the base of stored classes, not the real library.
package io.realm;

import java.lang.reflect.Field;

public abstract class RealmObject implements Cloneable {

    RealmObject copy() {
        try {
            return (RealmObject) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of the named field, as queries and sorts read it. */
    Object valueOf(String fieldName) {
        try {
            return field(getClass(), fieldName).get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field field(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        // Realm follows a dotted link path; here it throws, since no field has that name.
        throw new IllegalArgumentException("No field " + fieldName + " in " + clazz.getName());
    }

    /** Numbers compare by value, so -0.0 equals 0.0; other values by their natural order. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue() + 0.0, ((Number) b).doubleValue() + 0.0);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
