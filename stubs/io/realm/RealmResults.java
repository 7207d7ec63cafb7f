package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults: a read-only snapshot of a query's matches, in insertion
 * order (in-memory, for this app's tests). Unlike the real class it does not update itself when
 * the store changes later.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes these objects from the store (inside a transaction); the results become empty. */
    public boolean deleteAllFromRealm() {
        boolean removed = realm.delete(items);
        items.clear();
        return removed;
    }
}
