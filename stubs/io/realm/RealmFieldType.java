package io.realm;

/**
 * Stand-in for io.realm.RealmFieldType: compile-only, for DeclarationRealmProxy (unused by the
 * in-memory store).
 */
public enum RealmFieldType {
    INTEGER, STRING, LIST
}
