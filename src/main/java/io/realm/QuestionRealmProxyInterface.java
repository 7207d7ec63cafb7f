/*
 * Declares accessor pairs for a question record keyed by a long id, with string fields such as
 * mediaArrivee, carte, synthese, question and dateCotation, and two int fields. The long id has
 * the same type as id_question in the Reponses and Rappels accessors.
 */
package io.realm;

public interface QuestionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$mediaArrivee();
    public void realmSet$mediaArrivee(String value);
    public String realmGet$carte();
    public void realmSet$carte(String value);
    public String realmGet$synthese();
    public void realmSet$synthese(String value);
    public String realmGet$international();
    public void realmSet$international(String value);
    public String realmGet$titulaire();
    public void realmSet$titulaire(String value);
    public String realmGet$question();
    public void realmSet$question(String value);
    public String realmGet$dossier();
    public void realmSet$dossier(String value);
    public String realmGet$ecrit();
    public void realmSet$ecrit(String value);
    public String realmGet$dateCotation();
    public void realmSet$dateCotation(String value);
    /**
     * hasResponse and hasRappel are ints, not booleans, so any nonzero-versus-zero meaning has to
     * be applied by the code that reads them.
     */
    public int realmGet$hasResponse();
    public void realmSet$hasResponse(int value);
    public int realmGet$hasRappel();
    public void realmSet$hasRappel(int value);
}
