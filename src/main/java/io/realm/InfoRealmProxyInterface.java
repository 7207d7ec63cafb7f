/*
 * Declares accessor pairs for a post record keyed by a long id, with string fields for its title,
 * date, image URL, excerpt, YouTube and file URLs, a click URL with its text, and a sent flag.
 */
package io.realm;

public interface InfoRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$postTitle();
    public void realmSet$postTitle(String value);
    /**
     * postDate is a String, so no date format is enforced at this level.
     */
    public String realmGet$postDate();
    public void realmSet$postDate(String value);
    public String realmGet$urlImg();
    public void realmSet$urlImg(String value);
    public String realmGet$postExcerpt();
    public void realmSet$postExcerpt(String value);
    public String realmGet$urlYoutube();
    public void realmSet$urlYoutube(String value);
    public String realmGet$urlFile();
    public void realmSet$urlFile(String value);
    public String realmGet$urlClick();
    public void realmSet$urlClick(String value);
    public String realmGet$txtClick();
    public void realmSet$txtClick(String value);
    /**
     * flagSent is typed as String rather than boolean, so its possible values are whatever text is
     * stored.
     */
    public String realmGet$flagSent();
    public void realmSet$flagSent(String value);
}
