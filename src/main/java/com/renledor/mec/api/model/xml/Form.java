/*
 * Maps a form entry with a name, a PDF URL and a num_cerfa string. It is parsed leniently from XML
 * and can be stored by Realm. It declares no primary key, and any absent element leaves its field
 * null.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Form implements RealmModel{

    @Element(name = "nom", required = false)
    private String nom;

    @Element(name = "url_pdf", required = false)
    private String urlPdf;

    @Element(name = "num_cerfa", required = false)
    private String numCerfa;

    public Form() {
    }

    public String getNom() {
        return nom;
    }

    public String getUrlPdf() {
        return urlPdf;
    }

    public String getNumCerfa() {
        return numCerfa;
    }

}
