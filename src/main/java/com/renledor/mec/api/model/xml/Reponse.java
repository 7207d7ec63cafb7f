/*
 * Holds one reply that Simple XML reads and Realm stores. It has a sender, date, subject and body
 * as text, an optional nested Signature and a list of Attachment objects.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Reponse implements RealmModel {

    @Element(name = "from", required = false)
    private String from;


    @Element(name = "date_reponse", required = false)
    private String dateReponse;


    @Element(name = "objet", required = false)
    private String objet;


    @Element(name = "body", required = false)
    private String body;


    @Element(name = "signature", required = false)
    private Signature signature;

    /**
     * Unlike the other fields this list is required, so a reply whose XML lacks the attachments
     * element fails to parse; the entries sit inside that wrapper element.
     */
    @ElementList(name = "attachments")
    private RealmList<Attachment> attachments;

    public String getFrom() {
        return from;
    }

    public String getDateReponse() {
        return dateReponse;
    }

    public String getObjet() {
        return objet;
    }

    public String getBody() {
        return body;
    }

    public Signature getSignature() {
        return signature;
    }

    public RealmList<Attachment> getAttachments() {
        return attachments;
    }
}
