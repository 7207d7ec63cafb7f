package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for io.realm.RealmSchema: compile-only, for DeclarationRealmProxy (unused by the
 * in-memory store).
 */
public abstract class RealmSchema {

    abstract boolean contains(String className);

    abstract RealmObjectSchema create(String className);

    abstract RealmObjectSchema get(String className);

    abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
