package io.realm.internal;

/** Stand-in for io.realm.internal.SharedRealm: compile-only, for DeclarationRealmProxy. */
public abstract class SharedRealm {

    public abstract String getPath();

    public abstract boolean hasTable(String name);

    public abstract Table getTable(String name);
}
