/*
 * Declares accessor pairs for three string properties, nom, numCerfa and urlNotice, which match
 * the notice fields on the Declaration accessors.
 */
package io.realm;

public interface NoticeRealmProxyInterface {
    public String realmGet$nom();
    public void realmSet$nom(String value);
    public String realmGet$numCerfa();
    public void realmSet$numCerfa(String value);
    public String realmGet$urlNotice();
    public void realmSet$urlNotice(String value);
}
