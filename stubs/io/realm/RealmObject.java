package io.realm;

/**
 * Stand-in for io.realm.RealmObject: base class of storable classes (in-memory store, for this
 * app's tests).
 */
public abstract class RealmObject implements RealmModel {

    // Compile-only (used by DeclarationRealmProxy).
    static boolean isManaged(RealmModel object) {
        throw new UnsupportedOperationException();
    }

    static boolean isValid(RealmModel object) {
        throw new UnsupportedOperationException();
    }
}
