/*
 * Every concrete method throws here, unlike Realm's working ColumnInfo.
 */
package io.realm.internal;

import java.util.Map;

/** Stand-in for io.realm.internal.ColumnInfo: compile-only, for DeclarationRealmProxy. */
public abstract class ColumnInfo implements Cloneable {

    public abstract void copyColumnInfoFrom(ColumnInfo other);

    protected final long getValidColumnIndex(String path, Table table, String className,
            String columnName) {
        throw new UnsupportedOperationException();
    }

    protected final Map<String, Long> getIndicesMap() {
        throw new UnsupportedOperationException();
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ColumnInfo clone() {
        throw new UnsupportedOperationException();
    }
}
