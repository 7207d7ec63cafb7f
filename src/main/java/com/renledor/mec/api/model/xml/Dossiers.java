/*
 * Maps a dossiers element holding Dossier entries; getDossiers returns null when that element is
 * absent.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Dossiers {

    @ElementList(name = "dossiers", required = false)
    private List<Dossier> dossiers;

    public List<Dossier> getDossiers() {
        return dossiers;
    }
}
