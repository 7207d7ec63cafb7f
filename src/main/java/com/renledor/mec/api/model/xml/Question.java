/*
 * Describes one question that Simple XML parses and Realm persists, keyed by its id_question
 * value. The root is not strict, so unknown elements are ignored. Every element is optional, so a
 * missing string stays null and a missing number stays 0. Getters and setters expose each field
 * directly, and hasMore comes from CursorModel.
 */
package com.renledor.mec.api.model.xml;

import com.renledor.mec.api.model.CursorModel;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Question implements CursorModel, RealmModel {

    /**
     * Realm primary key taken from id_question; a question without that element gets 0, so two
     * such questions would share one key.
     */
    @PrimaryKey
    @Element(name = "id_question", required = false)
    private long id;

    @Element(name = "carte", required = false)
    private String carte;

    @Element(name = "date_cotation", required = false)
    private String dateCotation;

    @Element(name = "question", required = false)
    private String question;

    /**
     * A numeric flag rather than a boolean; it keeps whatever integer has_rappel holds, and 0 when
     * the element is absent.
     */
    @Element(name = "has_rappel", required = false)
    private int hasRappel;

    /**
     * Filled from the has_reponse element, whatever the field's spelling.
     */
    @Element(name = "has_reponse", required = false)
    private int hasResponse;

    @Element(name = "dossier", required = false)
    private String dossier;

    @Element(name = "titulaire", required = false)
    private String titulaire;

    @Element(name = "media_arrivee", required = false)
    private String mediaArrivee;

    @Element(name = "synthese", required = false)
    private String synthese;

    @Element(name = "ecrit", required = false)
    private String ecrit;

    @Element(name = "international", required = false)
    private String international;


    /**
     * Returns a fixed false whatever was parsed, so a Question never reports more through
     * CursorModel.
     */
    @Override
    public boolean hasMore(){
        return false;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCarte() {
        return carte;
    }

    public void setCarte(String carte) {
        this.carte = carte;
    }

    public String getDateCotation() {
        return dateCotation;
    }

    public void setDateCotation(String dateCotation) {
        this.dateCotation = dateCotation;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDossier() {
        return dossier;
    }

    public void setDossier(String dossier) {
        this.dossier = dossier;
    }

    public String getTitulaire() {
        return titulaire;
    }

    public void setTitulaire(String titulaire) {
        this.titulaire = titulaire;
    }

    public String getMediaArrivee() {
        return mediaArrivee;
    }

    public void setMediaArrivee(String mediaArrivee) {
        this.mediaArrivee = mediaArrivee;
    }

    public String getSynthese() {
        return synthese;
    }

    public void setSynthese(String synthese) {
        this.synthese = synthese;
    }

    public String getEcrit() {
        return ecrit;
    }

    public void setEcrit(String ecrit) {
        this.ecrit = ecrit;
    }

    public String getInternational() {
        return international;
    }

    public void setInternational(String international) {
        this.international = international;
    }

    /**
     * Returns the raw integer flag, so callers compare it with numbers rather than test it as a
     * boolean.
     */
    public int getHasRappel() {
        return hasRappel;
    }

    public void setHasRappel(int hasRappel) {
        this.hasRappel = hasRappel;
    }

    public int getHasResponse() {
        return hasResponse;
    }

    public void setHasResponse(int hasResponse) {
        this.hasResponse = hasResponse;
    }
}
