/*
 * Holds a reply's signature block from the expert, fonction and phone child elements; each is
 * optional and left null when absent.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Signature implements RealmModel {

    @Element(required = false)
    private String expert;


    @Element(required = false)
    private String fonction;


    @Element(required = false)
    private String phone;


    public String getExpert() {
        return expert;
    }

    public String getFonction() {
        return fonction;
    }

    public String getPhone() {
        return phone;
    }
}
