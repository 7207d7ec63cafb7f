package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Stand-in for io.realm.internal.RealmObjectProxy: compile-only, for DeclarationRealmProxy. */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    final class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        /**
         * Throws here; Realm's constructor stores minDepth and object.
         */
        public CacheData(int minDepth, E object) {
            throw new UnsupportedOperationException();
        }
    }
}
