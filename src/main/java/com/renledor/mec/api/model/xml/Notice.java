/*
 * Holds one notice entry that Simple XML reads and Realm stores. It carries the url_notice, nom
 * and num_cerfa elements, each optional and left null when absent, and exposes them only through
 * getters.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Notice implements RealmModel {

    @Element(name = "url_notice", required = false)
    private String urlNotice;

    @Element(name = "nom", required = false)
    private String nom;

    @Element(name = "num_cerfa", required = false)
    private String numCerfa;

    public String getNom() {
        return nom;
    }

    public String getUrlNotice() {
        return urlNotice;
    }

    public String getNumCerfa() {
        return numCerfa;
    }
}
