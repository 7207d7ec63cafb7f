/*
 * Maps a root element holding a slots_end wrapper whose children become the SlotEnd list; the list
 * stays null when the wrapper is missing.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class SlotsEnd {


    @ElementList(name = "slots_end", required = false)
    List<SlotEnd> slotsEnd;

    public List<SlotEnd> getSlotsEnd() {
        return slotsEnd;
    }
}
