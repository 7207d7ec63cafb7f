package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A day (yyyy-MM-dd) on which no phone appointment can be taken.
 */
@Root(strict = false)
public class DayOff {
    private String text = "";

    @Text
    public String getText() {
        return text;
    }

    @Text
    public void setText(String text) {
        this.text = text;
    }
}
