package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One notification preference of the user: the setting's name and 1 (on) or 0 (off).
 */
@Root(name = "item", strict = false)
public class Preference {

    @Element(name = "name", required = false)
    private String name;

    @Element(name = "value", required = false)
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
