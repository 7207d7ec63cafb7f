package io.realm.log;

/** Stand-in for io.realm.log.RealmLog: compile-only, for DeclarationRealmProxy. */
public final class RealmLog {

    public static void debug(String message, Object... args) {
        throw new UnsupportedOperationException();
    }
}
