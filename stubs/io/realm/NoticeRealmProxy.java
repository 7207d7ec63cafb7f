/*
 * All of these throw UnsupportedOperationException, while Realm's generated proxy creates the
 * schema and copies, inserts or parses Notice objects.
 */
package io.realm;

import android.util.JsonReader;

import com.renledor.mec.api.model.xml.Notice;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for Realm's generated io.realm.NoticeRealmProxy: compile-only, for
 * DeclarationRealmProxy.
 */
final class NoticeRealmProxy {

    static void createRealmObjectSchema(RealmSchema schema) {
        throw new UnsupportedOperationException();
    }

    static Notice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    static Notice createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }

    static Notice copyOrUpdate(Realm realm, Notice object, boolean update, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static long insert(Realm realm, Notice object, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static long insertOrUpdate(Realm realm, Notice object, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static Notice createDetachedCopy(Notice object, int depth, int maxDepth, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }
}
