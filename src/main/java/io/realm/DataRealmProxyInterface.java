/*
 * Exposes one accessor pair that reads or replaces a RealmList of Item objects.
 */
package io.realm;

import com.renledor.mec.api.model.xml.Item;

public interface DataRealmProxyInterface {
    public RealmList<Item> realmGet$items();
    public void realmSet$items(RealmList<Item> value);
}
