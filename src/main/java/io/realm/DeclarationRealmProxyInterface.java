/*
 * Declares accessor pairs for a declaration record with a long key, one int field, many string
 * fields and two RealmList collections holding Form and Notice objects. Every property is declared
 * as a realmGet$ and realmSet$ pair sharing one type, so an implementing class must supply both
 * methods for each. Form and Notice have accessor interfaces of their own that repeat nom,
 * numCerfa and a URL field.
 */
package io.realm;

import com.renledor.mec.api.model.xml.Form;
import com.renledor.mec.api.model.xml.Notice;

public interface DeclarationRealmProxyInterface {
    /**
     * The key is a long, unlike the int id used by the Attachment and Item accessors.
     */
    public long realmGet$cleDeclaration();
    public void realmSet$cleDeclaration(long value);
    public String realmGet$societe();
    public void realmSet$societe(String value);
    public String realmGet$nom();
    public void realmSet$nom(String value);
    public String realmGet$titre();
    public void realmSet$titre(String value);
    public int realmGet$cheanceRappel();
    public void realmSet$cheanceRappel(int value);
    /**
     * dateEcheance is a String rather than a Date, so parsing or comparing due dates is left to
     * callers.
     */
    public String realmGet$dateEcheance();
    public void realmSet$dateEcheance(String value);
    public String realmGet$formulairePrincipal();
    public void realmSet$formulairePrincipal(String value);
    public String realmGet$noticePrincipal();
    public void realmSet$noticePrincipal(String value);
    public String realmGet$formulaireName();
    public void realmSet$formulaireName(String value);
    public String realmGet$noticeName();
    public void realmSet$noticeName(String value);
    public String realmGet$periodicite();
    public void realmSet$periodicite(String value);
    public String realmGet$urlPdf();
    public void realmSet$urlPdf(String value);
    public String realmGet$urlNotice();
    public void realmSet$urlNotice(String value);
    public String realmGet$numCerfa();
    public void realmSet$numCerfa(String value);
    public String realmGet$texteAlerte();
    public void realmSet$texteAlerte(String value);
    public String realmGet$changement();
    public void realmSet$changement(String value);
    public String realmGet$pointsVigilence();
    public void realmSet$pointsVigilence(String value);
    /**
     * Forms and notices are lists, so one declaration can hold any number of each next to the
     * single formulairePrincipal and noticePrincipal strings.
     */
    public RealmList<Form> realmGet$forms();
    public void realmSet$forms(RealmList<Form> value);
    public RealmList<Notice> realmGet$notices();
    public void realmSet$notices(RealmList<Notice> value);
}
