package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmException: general store error (in-memory store, for this
 * app's tests).
 */
public class RealmException extends RuntimeException {

    public RealmException(String message) {
        super(message);
    }

    public RealmException(String message, Throwable cause) {
        super(message, cause);
    }
}
