/*
 * Declares accessor pairs for dateRappel, held as a java.util.Date, and for timeStartRappel and
 * timeEndRappel, held as Strings, so the times are not checked against the date here.
 */
package io.realm;

import java.util.Date;

public interface RappelRealmProxyInterface {
    public Date realmGet$dateRappel();
    public void realmSet$dateRappel(Date value);
    public String realmGet$timeStartRappel();
    public void realmSet$timeStartRappel(String value);
    public String realmGet$timeEndRappel();
    public void realmSet$timeEndRappel(String value);
}
