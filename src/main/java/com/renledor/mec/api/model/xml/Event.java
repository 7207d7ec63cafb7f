/*
 * Maps one event record from XML into an object that Realm can also store under the numeric key
 * cle. Every element is optional, so an absent string field stays null and an absent number stays
 * 0. Most methods only return the parsed fields. Two methods derive display text from them:
 * getImpactPayeEvent turns the payroll flag into a label, and getTypeEventString joins the type
 * label, number, filing date and that label into one uppercased line with an HTML span.
 */
package com.renledor.mec.api.model.xml;

import android.text.TextUtils;

import com.renledor.mec.api.model.CursorModel;
import com.renledor.mec.global.DateUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
@RealmClass
public class Event implements CursorModel, RealmModel {


    @Element(name = "date_event", required = false)
    private String dateEvent;

    @Element(name = "libelle_event", required = false)
    private String libelleEvent;

    @Element(name = "libelle_court", required = false)
    private String libelleCourt;

    @Element(name = "idcc", required = false)
    private String idcc;

    @Element(name = "type_event", required = false)
    private String typeEvent;

    @Element(name = "libelle_type_event", required = false)
    private String libelleTypeEvent;

    /**
     * Realm primary key, so stored events are told apart by cle. When the element is absent, cle
     * stays 0.
     */
    @Element(name = "cle", required = false)
    @PrimaryKey
    private long cle;

    @Element(name = "bocc_event", required = false)
    private String boccEvent;

    @Element(name = "date_depot", required = false)
    private String dateDepot;

    /**
     * Read as an int flag; only the value 1 produces the "Impact Paye" label below.
     */
    @Element(name = "impact_paye_event", required = false)
    private int impactPayeEvent;

    @Element(name = "title_champ_appli_event", required = false)
    private String titleChampAppliEvent;

    @Element(name = "champ_appli_event", required = false)
    private String champAppliEvent;

    @Element(name = "title_objet_accord", required = false)
    private String titleObjetAccord;

    @Element(name = "obj_accord_event", required = false)
    private String objAccordEvent;

    @Element(name = "title_entree_vigueur", required = false)
    private String titleEntreeVigueur;

    @Element(name = "entree_vigueur_event", required = false)
    private String entreeVigueurEvent;

    @Element(name = "excerpt_event", required = false)
    private String excerptEvent;

    @Element(name = "flag_comment_event", required = false)
    private String flagCommentEvent;

    @Element(name = "url_file_event", required = false)
    private String urlFileEvent;

    @Element(name = "data", required = false)
    private Data data;

    public Event() {
    }

    public long getCle() {
        return cle;
    }

    public String getDateEvent() {
        return dateEvent;
    }

    public String getLibelleEvent() {
        return libelleEvent;
    }

    public String getLibelleCourt() {
        return libelleCourt;
    }

    public String getIdcc() {
        return idcc;
    }

    public String getLibelleTypeEvent() {
        return libelleTypeEvent;
    }

    public String getTypeEvent() {
        return typeEvent;
    }

    public String getBoccEvent() {
        return boccEvent;
    }

    public String getDateDepot() {
        return dateDepot;
    }

    /**
     * Raw flag, for callers that need the number rather than the display label.
     */
    public int getImpactPayeEventValue() {
        return impactPayeEvent;
    }

    /**
     * Any value other than 1, including the default 0, gives an empty string, which makes
     * getTypeEventString skip the segment.
     */
    public String getImpactPayeEvent() {
        return (impactPayeEvent == 1) ? "Impact Paye" : "";
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so each missing part is left out. Every part
     * after the first is prefixed with " | ", so a missing type label leaves the result starting
     * with " | ". Example: label "Avenant", bocc "12", no filing date and flag 1 gives "AVENANT |
     * N°12 | <B><FONT COLOR='#103A71'>IMPACT PAYE</FONT></B>".
     */
    public String getTypeEventString() {
        String s = "";
        if (!TextUtils.isEmpty(getLibelleTypeEvent())) {
            s += "" + getLibelleTypeEvent();
        }
        if (!TextUtils.isEmpty(getBoccEvent())) {
            s += " | N°" + getBoccEvent();
        }
        if (!TextUtils.isEmpty(getDateDepot())) {
            // The raw date_depot string is passed through DateUtils.toString before it is
            // appended.
            s += " | DÉPÔT LE " + DateUtils.toString(getDateDepot());
        }
        if (!TextUtils.isEmpty(getImpactPayeEvent())) {
            s += " | <b><font color='#103a71'>" + getImpactPayeEvent() + "</font></b>";
        }
        // The uppercasing also applies to the HTML markup and colour code. HTML tag and attribute
        // names are case-insensitive.
        return s.toUpperCase();
    }

    public String getTitleChampAppliEvent() {
        return titleChampAppliEvent;
    }

    public String getChampAppliEvent() {
        return champAppliEvent;
    }

    public String getTitleObjetAccord() {
        return titleObjetAccord;
    }

    public String getObjAccordEvent() {
        return objAccordEvent;
    }

    public String getTitleEntreeVigueur() {
        return titleEntreeVigueur;
    }

    public String getEntreeVigueurEvent() {
        return entreeVigueurEvent;
    }

    public String getExcerptEvent() {
        return excerptEvent;
    }

    public String getFlagCommentEvent() {
        return flagCommentEvent;
    }

    public String getUrlFileEvent() {
        return urlFileEvent;
    }

    public Data getData() {
        return data;
    }

    /**
     * Always false, whatever fields were parsed.
     */
    @Override
    public boolean hasMore() {
        return false;
    }
}
