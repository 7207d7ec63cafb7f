/*
 * Groups the replies of one question for Realm under the primary key id_question, which no XML
 * element fills, so it stays 0 unless setId_question is called. The replies appear inline under
 * the root.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Reponses implements RealmModel {

    @PrimaryKey
    private long id_question;

    @ElementList(inline = true, required = false)
    private RealmList<Reponse> reponses;

    public RealmList<Reponse> getReponses() {
        return reponses;
    }

    public void setId_question(long id_question) {
        this.id_question = id_question;
    }
}
