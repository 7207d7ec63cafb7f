/*
 * Declares accessor pairs for three string properties, name, value and label, with no numeric or
 * list fields.
 */
package io.realm;

public interface NotificationOptionRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
}
