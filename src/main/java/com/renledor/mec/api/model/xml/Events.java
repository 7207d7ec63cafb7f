/*
 * Reads a list response. Event entries repeat directly under the root with no wrapper element,
 * next to optional bound, code and msg. Unknown elements are tolerated. The list starts empty, so
 * it is never null when no events arrive.
 */
package com.renledor.mec.api.model.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Events {

    @ElementList(inline = true, required = false)
    List<Event> events = new ArrayList<Event>();

    @Element(required = false)
    String bound;

    @Element(name = "code", required = false)
    int code;

    @Element(name = "msg", required = false)
    String msg = "";

    public Events() {

    }

    public List<Event> getEvents() {
        return events;
    }

    public String getBound() {
        return bound;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only a code of exactly 400 counts as not configured. A missing code stays 0 and so reads as
     * configured.
     */
    public boolean isConfigured() {
        return getCode() != 400;
    }

    public String getMsg() {
        return msg;
    }

}
