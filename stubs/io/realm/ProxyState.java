/*
 * Even the constructor throws UnsupportedOperationException, unlike the library's ProxyState,
 * which holds a managed object's realm, row and creation settings.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.List;

/**
 * Stand-in for io.realm.ProxyState: compile-only, for DeclarationRealmProxy (unused by the
 * in-memory store).
 */
public final class ProxyState<E extends RealmModel> {

    ProxyState(E model) {
        throw new UnsupportedOperationException();
    }

    void setConstructionFinished() {
        throw new UnsupportedOperationException();
    }

    boolean isUnderConstruction() {
        throw new UnsupportedOperationException();
    }

    BaseRealm getRealm$realm() {
        throw new UnsupportedOperationException();
    }

    void setRealm$realm(BaseRealm realm) {
        throw new UnsupportedOperationException();
    }

    Row getRow$realm() {
        throw new UnsupportedOperationException();
    }

    void setRow$realm(Row row) {
        throw new UnsupportedOperationException();
    }

    boolean getAcceptDefaultValue$realm() {
        throw new UnsupportedOperationException();
    }

    void setAcceptDefaultValue$realm(boolean accept) {
        throw new UnsupportedOperationException();
    }

    List<String> getExcludeFields$realm() {
        throw new UnsupportedOperationException();
    }

    void setExcludeFields$realm(List<String> fields) {
        throw new UnsupportedOperationException();
    }
}
