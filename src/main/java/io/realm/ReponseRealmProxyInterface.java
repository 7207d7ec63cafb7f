/*
 * Declares accessor pairs for a reply record: string fields dateReponse, from, objet and body, one
 * linked Signature object and a RealmList of Attachment objects.
 */
package io.realm;

import com.renledor.mec.api.model.xml.Attachment;
import com.renledor.mec.api.model.xml.Signature;

public interface ReponseRealmProxyInterface {
    public String realmGet$dateReponse();
    public void realmSet$dateReponse(String value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$objet();
    public void realmSet$objet(String value);
    public String realmGet$body();
    public void realmSet$body(String value);
    /**
     * The signature is a single object and the attachments are a list, so a reply carries at most
     * one signature but any number of attachments.
     */
    public Signature realmGet$signature();
    public void realmSet$signature(Signature value);
    public RealmList<Attachment> realmGet$attachments();
    public void realmSet$attachments(RealmList<Attachment> value);
}
