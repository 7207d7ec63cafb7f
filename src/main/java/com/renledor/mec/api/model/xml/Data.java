/*
 * Holds an inline list of item elements, mapped from XML and storable in Realm; the list stays
 * null when no item appears.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Data implements RealmModel {

    @ElementList(inline = true, required = false)
    private RealmList<Item> items;

    public RealmList<Item> getItems() {
        return items;
    }
}
