/*
 * Each method throws UnsupportedOperationException; Realm's generated proxy instead builds the
 * schema and copies, inserts or parses Forms.
 */
package io.realm;

import android.util.JsonReader;

import com.renledor.mec.api.model.xml.Form;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for Realm's generated io.realm.FormRealmProxy: compile-only, for DeclarationRealmProxy.
 */
final class FormRealmProxy {

    static void createRealmObjectSchema(RealmSchema schema) {
        throw new UnsupportedOperationException();
    }

    static Form createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    static Form createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }

    static Form copyOrUpdate(Realm realm, Form object, boolean update, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static long insert(Realm realm, Form object, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static long insertOrUpdate(Realm realm, Form object, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }

    static Form createDetachedCopy(Form object, int depth, int maxDepth, Map<?, ?> cache) {
        throw new UnsupportedOperationException();
    }
}
