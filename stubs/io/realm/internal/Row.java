package io.realm.internal;

/** Stand-in for io.realm.internal.Row: compile-only, for DeclarationRealmProxy. */
public interface Row {
    long getIndex();
    Table getTable();
    long getLong(long column);
    void setLong(long column, long value);
    String getString(long column);
    void setString(long column, String value);
    void setNull(long column);
    LinkView getLinkList(long column);
}
