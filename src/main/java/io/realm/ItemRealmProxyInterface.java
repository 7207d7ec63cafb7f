/*
 * Declares accessor pairs for a linked event, with string fields for its excerpt, date, type, file
 * URL and comment flag, plus an int key.
 */
package io.realm;

public interface ItemRealmProxyInterface {
    public String realmGet$excerptEventLinked();
    public void realmSet$excerptEventLinked(String value);
    public String realmGet$dateEventLinked();
    public void realmSet$dateEventLinked(String value);
    public String realmGet$typeEventLinked();
    public void realmSet$typeEventLinked(String value);
    public String realmGet$urlFileEventLinked();
    public void realmSet$urlFileEventLinked(String value);
    public String realmGet$flagCommentEventLinked();
    public void realmSet$flagCommentEventLinked(String value);
    /**
     * This key is an int while the Declaration and Question keys are long, so values must fit in
     * 32 bits.
     */
    public int realmGet$cleEventLinked();
    public void realmSet$cleEventLinked(int value);
}
