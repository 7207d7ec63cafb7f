/*
 * Groups a RealmList of Rappel objects under a long id_question, with one accessor pair for each
 * of the two.
 */
package io.realm;

import com.renledor.mec.api.model.xml.Rappel;

public interface RappelsRealmProxyInterface {
    public long realmGet$id_question();
    public void realmSet$id_question(long value);
    public RealmList<Rappel> realmGet$rappels();
    public void realmSet$rappels(RealmList<Rappel> value);
}
