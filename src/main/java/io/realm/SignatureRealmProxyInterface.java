/*
 * Declares string accessor pairs for expert, fonction and phone, the fields of the object returned
 * by the Reponse signature accessor.
 */
package io.realm;

public interface SignatureRealmProxyInterface {
    public String realmGet$expert();
    public void realmSet$expert(String value);
    public String realmGet$fonction();
    public void realmSet$fonction(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
}
