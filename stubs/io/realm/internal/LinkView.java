/*
 * Native statics throw here, unlike Realm's LinkView.
 */
package io.realm.internal;

/** Stand-in for io.realm.internal.LinkView: compile-only, for DeclarationRealmProxy. */
public abstract class LinkView {

    public abstract void add(long rowIndex);

    public abstract void clear();

    public static void nativeAdd(long linkViewPtr, long rowIndex) {
        throw new UnsupportedOperationException();
    }

    public static void nativeClear(long linkViewPtr) {
        throw new UnsupportedOperationException();
    }
}
