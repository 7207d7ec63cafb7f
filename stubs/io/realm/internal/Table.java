/*
 * Declared abstract here, whereas Realm's Table is a concrete class backed by native code; every
 * static helper below throws UnsupportedOperationException instead of working on the native store,
 * and throwDuplicatePrimaryKeyException throws that too instead of reporting the duplicate key.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/** Stand-in for io.realm.internal.Table: compile-only, for DeclarationRealmProxy. */
public abstract class Table {

    public static final long NO_MATCH = -1;

    public abstract String getName();
    public abstract long getNativeTablePointer();
    public abstract long getColumnCount();
    public abstract String getColumnName(long column);
    public abstract long getColumnIndex(String name);
    public abstract RealmFieldType getColumnType(long column);
    public abstract boolean isColumnNullable(long column);
    public abstract boolean hasSearchIndex(long column);
    public abstract boolean hasPrimaryKey();
    public abstract long getPrimaryKey();
    public abstract Table getLinkTarget(long column);
    public abstract boolean hasSameSchema(Table other);
    public abstract long findFirstNull(long column);
    public abstract long findFirstLong(long column, long value);
    public abstract Row getUncheckedRow(long rowIndex);
    public abstract long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validate);
    public abstract void setNull(long column, long rowIndex, boolean isDefault);
    public abstract void setLong(long column, long rowIndex, long value, boolean isDefault);
    public abstract void setString(long column, long rowIndex, String value, boolean isDefault);

    public static long nativeFindFirstInt(long tablePtr, long column, long value) {
        throw new UnsupportedOperationException();
    }

    public static long nativeGetLinkView(long tablePtr, long column, long rowIndex) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetNull(long tablePtr, long column, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetLong(long tablePtr, long column, long rowIndex, long value,
            boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void nativeSetString(long tablePtr, long column, long rowIndex, String value,
            boolean isDefault) {
        throw new UnsupportedOperationException();
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new UnsupportedOperationException();
    }
}
