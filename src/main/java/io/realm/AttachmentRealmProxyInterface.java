/*
 * Declares matching get and set accessors for an attachment record: an int id and four string
 * fields, filename, url, path and fileLabel.
 */
package io.realm;

public interface AttachmentRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$fileLabel();
    public void realmSet$fileLabel(String value);
}
