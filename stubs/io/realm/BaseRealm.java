/*
 * Realm below implements getPath and checkIfValid; getTable, createObjectInternal and copyToRealm
 * throw UnsupportedOperationException, where the library's versions work on the database.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.List;

/**
 * Stand-in for io.realm.BaseRealm: superclass of Realm (in-memory store, for this app's tests).
 * Everything but getPath and checkIfValid is compile-only, for DeclarationRealmProxy.
 */
public abstract class BaseRealm {

    public abstract String getPath();

    public abstract void checkIfValid();

    // Compile-only.
    static final ThreadLocal<RealmObjectContext> objectContext =
            new ThreadLocal<RealmObjectContext>();
    RealmSchema schema;
    long threadId;

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException();
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue,
            boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException();
    }

    <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException();
    }

    abstract static class RealmObjectContext {
        abstract void set(BaseRealm realm, Row row, ColumnInfo columnInfo,
                boolean acceptDefaultValue, List<String> excludeFields);

        abstract void clear();

        abstract BaseRealm getRealm();

        abstract Row getRow();

        abstract ColumnInfo getColumnInfo();

        abstract boolean getAcceptDefaultValue();

        abstract List<String> getExcludeFields();
    }
}
