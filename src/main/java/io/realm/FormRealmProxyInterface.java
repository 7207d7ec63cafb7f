/*
 * Declares accessor pairs for three string properties, urlPdf, numCerfa and nom, which match
 * same-named fields in the Declaration accessors.
 */
package io.realm;

public interface FormRealmProxyInterface {
    public String realmGet$urlPdf();
    public void realmSet$urlPdf(String value);
    public String realmGet$numCerfa();
    public void realmSet$numCerfa(String value);
    public String realmGet$nom();
    public void realmSet$nom(String value);
}
