package io.realm;

/**
 * Stand-in for io.realm.RealmModel: marker interface of storable classes (in-memory store, for this
 * app's tests).
 */
public interface RealmModel {
}
