/*
 * Maps one declaration element onto fields that are also stored in Realm under the cle_declaration
 * key. Every element is optional: an absent string or list stays null, and an absent number stays
 * zero. Dates, texts and URLs are kept as the raw strings from the XML, with no parsing here.
 */
package com.renledor.mec.api.model.xml;

import com.renledor.mec.api.model.CursorModel;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Declaration implements RealmModel, CursorModel {

    /**
     * Realm primary key: storing a second object with an existing key needs an update-style
     * insert, and a declaration with no cle_declaration element keeps key 0, so two such
     * declarations share one key.
     */
    @Element(name = "cle_declaration", required = false)
    @PrimaryKey
    private long cleDeclaration;

    @Element(name = "nom", required = false)
    private String nom;

    @Element(name = "num_cerfa", required = false)
    private String numCerfa;

    @Element(name = "date_echeance", required = false)
    private String dateEcheance;

    @Element(name = "texte_alerte", required = false)
    private String texteAlerte;

    @Element(name = "changement", required = false)
    private String changement;

    @Element(name = "points_vigilence", required = false)
    private String pointsVigilence;

    @Element(name = "url_pdf", required = false)
    private String urlPdf;

    @Element(name = "url_notice", required = false)
    private String urlNotice;

    @Element(name = "societe", required = false)
    private String societe;

    @Element(name = "titre", required = false)
    private String titre;

    @Element(name = "formulaire_name", required = false)
    private String formulaireName;

    @Element(name = "formulaire_principal", required = false)
    private String formulairePrincipal;

    @Element(name = "notice_name", required = false)
    private String noticeName;

    @Element(name = "notice_principal", required = false)
    private String noticePrincipal;

    /**
     * An int, so an absent echeance_rappel reads as 0, the same as an explicit 0.
     */
    @Element(name = "echeance_rappel", required = false)
    private int cheanceRappel;

    @Element(name = "periodicite", required = false)
    private String periodicite;

    /**
     * Wrapped list: entries sit inside a forms element, and the list stays null when that element
     * is absent.
     */
    @ElementList(name = "forms", required = false)
    private RealmList<Form> forms;

    @ElementList(name = "notices", required = false)
    private RealmList<Notice> notices;

    public long getCleDeclaration() {
        return cleDeclaration;
    }

    public String getNom() {
        return nom;
    }

    public String getNumCerfa() {
        return numCerfa;
    }

    public String getDateEcheance() {
        return dateEcheance;
    }

    public String getTexteAlerte() {
        return texteAlerte;
    }

    public String getChangement() {
        return changement;
    }

    public String getPointsVigilence() {
        return pointsVigilence;
    }

    public String getUrlPdf() {
        return urlPdf;
    }

    public String getUrlNotice() {
        return urlNotice;
    }

    public String getSociete() {
        return societe;
    }

    public String getTitre() {
        return titre;
    }

    public String getFormulaireName() {
        return formulaireName;
    }

    public String getFormulairePrincipal() {
        return formulairePrincipal;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticePrincipal() {
        return noticePrincipal;
    }

    public int getCheanceRappel() {
        return cheanceRappel;
    }

    public String getPeriodicite() {
        return periodicite;
    }

    public RealmList<Form> getForms() {
        return forms;
    }

    public RealmList<Notice> getNotices() {
        return notices;
    }

    /**
     * Always false: a declaration never reports a further page.
     */
    @Override
    public boolean hasMore() {
        return false;
    }
}
