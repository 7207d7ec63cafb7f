/*
 * Groups the reminders of one question for Realm, keyed by id_question, which no XML element
 * fills; it stays 0 unless setId_question is called. This root is strict, so unmapped XML content
 * makes parsing fail.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
@RealmClass
public class Rappels implements RealmModel {

    @PrimaryKey
    private long id_question;

    @ElementList(inline = true, required = false)
    private RealmList<Rappel> rappels;

    public RealmList<Rappel> getRappels() {
        return rappels;
    }

    public void setId_question(long id_question) {
        this.id_question = id_question;
    }
}
