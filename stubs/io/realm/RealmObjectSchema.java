package io.realm;

/**
 * Stand-in for io.realm.RealmObjectSchema: compile-only, for DeclarationRealmProxy (unused by the
 * in-memory store).
 */
public abstract class RealmObjectSchema {

    abstract void add(String name, RealmFieldType type, boolean primary, boolean indexed,
            boolean required);

    abstract void add(String name, RealmFieldType type, RealmObjectSchema linkedTo);
}
