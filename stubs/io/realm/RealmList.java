package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

/**
 * Stand-in for io.realm.RealmList: a plain list of model objects (in-memory, for this app's
 * tests). Changing it does not require a transaction.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    // Compile-only (used by DeclarationRealmProxy).
    RealmList(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        throw new UnsupportedOperationException();
    }

    boolean isManaged() {
        throw new UnsupportedOperationException();
    }
}
