/*
 * Holds one reminder: a parsed date plus start and end times as text. Its helpers build French
 * display strings of the form "Le ..." and "entre ... et ...". Realm persists the same fields.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Rappel implements RealmModel {

    @Element(name = "date_rappel",required = false)
    private Date dateRappel;

    @Element(name = "time_start_rappel", required = false)
    private String timeStartRappel;

    @Element(name = "time_end_rappel", required = false)
    private String timeEndRappel;

    /**
     * Day unpadded, month two digits, so day 5 of month 3 starts "5-03-". Empty without a date.
     */
    public String getDateRappel() {

        if (dateRappel == null)
            return "";
        return new SimpleDateFormat("d-MM-yyyy").format(dateRappel);
    }

    public String getTimeStartRappel() {
        return timeStartRappel;
    }


    public String getTimeEndRappel() {
        return timeEndRappel;
    }


    /**
     * Returns "" when there is no date; otherwise it prefixes the formatted date, for example "Le
     * 5-03-" followed by the year.
     */
    public String getLe(){
        return dateRappel == null ? "" : "Le "+ getDateRappel();
    }

    // Shortens the stored times to their first five characters with ':' turned into 'h'
    public String getEntre(){
        // This overwrites the fields, so later getters also return the short form, and a repeat
        // call leaves "14h00" unchanged. Each time needs at least five characters, and a null time
        // is printed as "null".
        if(timeStartRappel != null)
        timeStartRappel = timeStartRappel.substring(0, 5).replace(":", "h");
        if(timeEndRappel != null)
        timeEndRappel = timeEndRappel.substring(0, 5).replace(":", "h");


        return "entre " + timeStartRappel + " et " + timeEndRappel;
    }


}
