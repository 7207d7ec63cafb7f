/*
 * Keeps one Store per configuration path in the static STORES map; every Realm opened on that path
 * shares it and its writer field, which beginTransaction and commitTransaction guard under the
 * store's lock. Writes change the store at once, so nothing is rolled back, unlike the library,
 * which commits or cancels a transaction as a whole.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for io.realm.Realm: an in-memory object store (one per configuration path) for this
 * app's tests. Objects are stored by reference, so changes made to a stored object are seen by
 * later queries. One thread at a time may hold the write transaction of a store.
 */
public class Realm extends BaseRealm {

    /** A block of writes run inside one transaction, e.g. a configuration's initial data. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one configuration path, by exact class, in insertion order. */
    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<Class<?>, List<Object>>();
        Thread writer;
    }

    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    /**
     * Remembers the app's files directory and sets a default configuration without initial data.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File getFilesDir() {
        if (filesDir == null) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException(
                    "Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the store of the configuration's path; a new store first runs the initial data. */
    private static Realm getInstance(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getPath());
            if (store != null) {
                // Returns a new instance on every call, whereas the library hands back the same
                // reference-counted instance for repeated opens on one thread.
                return new Realm(configuration, store);
            }
            Realm realm = new Realm(configuration, new Store());
            Transaction initialData = configuration.getInitialData();
            if (initialData != null) {
                realm.beginTransaction();
                try {
                    initialData.execute(realm);
                } finally {
                    realm.commitTransaction();
                }
            }
            STORES.put(configuration.getPath(), realm.store);
            return realm;
        }
    }

    /** Drops the store of this configuration; the next open starts empty and runs initial data. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            // Drops the store even while instances are still open on it; the library's deleteRealm
            // throws IllegalStateException for an open Realm.
            return STORES.remove(configuration.getPath()) != null;
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Closes this instance; a transaction this thread still holds is given up (not rolled back).
     */
    public void close() {
        synchronized (store) {
            if (store.writer == Thread.currentThread()) {
                store.writer = null;
                store.notifyAll();
            }
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void checkIfValid() {
        // Checks only that this instance is open; the library also throws when an instance is used
        // from a thread other than the one that opened it.
        if (closed) {
            throw new IllegalStateException(
                    "This Realm instance has already been closed, making it unusable.");
        }
    }

    /** Waits while another thread holds the write transaction of this store. */
    public void beginTransaction() {
        checkIfValid();
        synchronized (store) {
            if (store.writer == Thread.currentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            while (store.writer != null) {
                try {
                    store.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted waiting for the transaction", e);
                }
            }
            store.writer = Thread.currentThread();
        }
    }

    /** Ends the transaction; writes were applied when made, so nothing more happens here. */
    public void commitTransaction() {
        checkIfValid();
        synchronized (store) {
            if (store.writer != Thread.currentThread()) {
                throw new IllegalStateException("No write transaction is open on this thread.");
            }
            store.writer = null;
            store.notifyAll();
        }
    }

    private void checkInTransaction() {
        if (store.writer != Thread.currentThread()) {
            throw new IllegalStateException(
                    "Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /** Builds an object with the given primary key and stores it; the key must be new. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new RealmException(clazz.getSimpleName() + " does not have a primary key.");
        }
        synchronized (store) {
            checkInTransaction();
            if (indexOfKey(table(clazz), key, primaryKeyValue) >= 0) {
                throw new RealmException("Primary key value already exists: " + primaryKeyValue);
            }
            try {
                // Builds a plain instance through the no-argument constructor, not the managed
                // proxy the library returns, so the caller holds the stored object itself.
                Constructor<E> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                E object = constructor.newInstance();
                key.set(object, convert(primaryKeyValue, key.getType()));
                fillLists(object);
                table(clazz).add(object);
                return object;
            } catch (ReflectiveOperationException e) {
                throw new RealmException("Could not create an instance of " + clazz.getName(), e);
            }
        }
    }

    /** Stores the object itself, replacing a stored object of its class with the same key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            checkInTransaction();
            fillLists(object);
            List<Object> table = table(object.getClass());
            Field key = primaryKey(object.getClass());
            // A class with no primary key is appended as a new object here, whereas the library's
            // copyToRealmOrUpdate throws IllegalArgumentException for such a class.
            int index = key == null ? -1 : indexOfKey(table, key, read(key, object));
            if (index >= 0) {
                table.set(index, object);
            } else {
                table.add(object);
            }
            return object;
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<E>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    /** The stored objects of the class, in insertion order (a copy). */
    @SuppressWarnings("unchecked")
    <E> List<E> snapshot(Class<E> clazz) {
        checkIfValid();
        synchronized (store) {
            return new ArrayList<E>((List<E>) table(clazz));
        }
    }

    /** Removes the given objects (by identity) from the store. */
    boolean delete(Collection<?> objects) {
        checkIfValid();
        boolean removed = false;
        synchronized (store) {
            checkInTransaction();
            for (Object object : objects) {
                List<Object> table = table(object.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        removed = true;
                        break;
                    }
                }
            }
        }
        return removed;
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = store.tables.get(clazz);
        if (table == null) {
            table = new ArrayList<Object>();
            store.tables.put(clazz, table);
        }
        return table;
    }

    private static int indexOfKey(List<Object> table, Field key, Object value) {
        for (int i = 0; i < table.size(); i++) {
            if (RealmQuery.matches(read(key, table.get(i)), value)) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** Sets every null RealmList field of the object to an empty list. */
    private static void fillLists(Object object) {
        for (Class<?> c = object.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == RealmList.class
                        && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    if (read(field, object) == null) {
                        try {
                            field.set(object, new RealmList<RealmModel>());
                        } catch (IllegalAccessException e) {
                            throw new RealmException("Cannot set " + field.getName(), e);
                        }
                    }
                }
            }
        }
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + field.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            }
        }
        return value;
    }
}
