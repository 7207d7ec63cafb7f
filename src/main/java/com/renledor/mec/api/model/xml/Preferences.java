/*
 * Maps a root element whose repeated item children are collected, with no wrapping element, into a
 * list of Preference.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Preferences {

        @ElementList(entry = "item", inline = true, required = false)
        private List<Preference> preferences;

        public List<Preference> getPreferences() {
            return preferences;
        }

}
