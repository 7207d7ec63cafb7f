/*
 * Wraps the text content of one end slot element as a string, defaulting to "". Slots are compared
 * by that text and shown in a short hour form.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class SlotEnd {
    private String text = "";

    @Text
    public String getText() {
        return text;
    }

    @Text
    public void setText(String text) {
        this.text = text;
    }

    // Drops the trailing seconds and shows ':' as 'h'
    @Override
    public String toString() {
        // For "18:30:00" the last three characters go, giving "18:30", then "18h30"; text without
        // ':' is returned as is.
        return text.contains(":") ? text.substring(0, text.length() - 3).replace(":", "h") : text;
    }

    @Override
    public boolean equals(Object obj){

        if(obj instanceof SlotEnd) {
            SlotEnd other = (SlotEnd)obj;
            if(other.getText().equals(text)) return true;
        }
        return false;
    }
}
