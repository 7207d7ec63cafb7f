/*
 * Maps a list of declarations plus two integer counters, nb_formulaire and nb_aff_item, which read
 * as 0 when absent.
 */
package com.renledor.mec.api.model.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class Declarations {

    /**
     * Inline list that starts empty, so getItems returns an empty list rather than null when no
     * declaration appears.
     */
    @ElementList(name="declaration", required=false, inline=true)
    public List<Declaration> declarations = new ArrayList<>();
    @Element(name = "nb_formulaire", required = false)
    int nbFormulaire;
    @Element(name = "nb_aff_item", required = false)
    int nbAffItem;

    public List<Declaration> getItems() {
        return declarations;
    }

    public int getNbFormulaire() {
        return nbFormulaire;
    }

    public int getNbAffItem() {
        return nbAffItem;
    }
}
