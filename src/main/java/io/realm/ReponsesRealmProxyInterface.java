/*
 * Groups a RealmList of Reponse objects under a long id_question, with one accessor pair for each
 * of the two.
 */
package io.realm;

import com.renledor.mec.api.model.xml.Reponse;

public interface ReponsesRealmProxyInterface {
    public long realmGet$id_question();
    public void realmSet$id_question(long value);
    public RealmList<Reponse> realmGet$reponses();
    public void realmSet$reponses(RealmList<Reponse> value);
}
