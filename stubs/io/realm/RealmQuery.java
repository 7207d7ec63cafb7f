/*
 * Keeps equality conditions as parallel field and value lists, with each field resolved by
 * reflection when added, and checks them in order against realm.snapshot only when findFirst or
 * findAll runs.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmQuery: equality conditions on fields of one stored class (in-memory,
 * for this app's tests). Conditions are checked against the store when findFirst/findAll runs.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<Object> values = new ArrayList<Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /** Finds the field (any visibility, superclasses included) and checks the value's kind. */
    private RealmQuery<E> condition(String fieldName, Object value) {
        // Field names are looked up literally, so a dotted path across a link, which Realm's
        // queries accept, ends here in IllegalArgumentException.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                Class<?> type = field.getType();
                boolean integral = type == long.class || type == int.class || type == short.class
                        || type == byte.class || type == Long.class || type == Integer.class
                        || type == Short.class || type == Byte.class;
                boolean bool = type == boolean.class || type == Boolean.class;
                if (value == null ? type.isPrimitive()
                        : value instanceof String ? type != String.class
                        : value instanceof Boolean ? !bool : !integral) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' of "
                            + clazz.getSimpleName() + " cannot be compared with " + value);
                }
                field.setAccessible(true);
                fields.add(field);
                values.add(value);
                return this;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in "
                + clazz.getSimpleName());
    }

    /** The first matching object in insertion order, or null. */
    public E findFirst() {
        List<E> found = find(true);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A snapshot of the matching objects in insertion order. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, find(false));
    }

    private List<E> find(boolean firstOnly) {
        List<E> found = new ArrayList<E>();
        for (E object : realm.snapshot(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                match = matches(Realm.read(fields.get(i), object), values.get(i));
            }
            if (match) {
                found.add(object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    /** Equality, with integral numbers compared by value whatever their boxed type. */
    static boolean matches(Object stored, Object wanted) {
        if (stored instanceof Number && wanted instanceof Number) {
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        return stored == null ? wanted == null : stored.equals(wanted);
    }
}
