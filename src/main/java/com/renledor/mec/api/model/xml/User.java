/*
 * Holds a user profile that Simple XML parses and Realm stores, keyed by the carte value, with
 * read-only access to everything except the key.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class User implements RealmModel {


    @Element(name = "nom", required = false)
    private String nom;

    @Element(name = "prenom", required = false)
    private String prenom;


    /**
     * Primary key; setCarte lets the caller assign it when the XML lacks carte.
     */
    @Element(name = "carte", required = false)
    @PrimaryKey
    private String carte;

    @Element(name = "code_profil", required = false)
    private String codeProfil;


    @Element(name = "typo_client", required = false)
    private String typoClient;


    /**
     * Starts four text fields at "", so elements missing from the XML leave empty strings rather
     * than null. typoClient has no default and stays null when absent.
     */
    public User(){
        carte = "";
        nom = "";
        prenom = "";
        codeProfil = "";
    }


    public String getNom() {
        return nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public String getCarte() {
        return carte;
    }

    public void setCarte(String carte) {
        this.carte = carte;
    }

    public String getCodeProfil() {
        return codeProfil;
    }

    public String getTypoClient() {
        return typoClient;
    }
}
