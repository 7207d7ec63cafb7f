package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A follow-up file of the client; the spinner shows its libelle and the form sends its value.
 */
@Root(strict = false)
public class Dossier {

    @Element(name = "value", required = false)
    private String value;

    @Element(name = "libelle", required = false)
    private String libelle;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    @Override
    public String toString() {
        return libelle;
    }
}
