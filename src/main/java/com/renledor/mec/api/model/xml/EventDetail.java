/*
 * Wraps the response for a single event: one optional Event element and an optional bound string.
 * Either getter returns null when its element is absent.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class EventDetail {

    @Element(required = false)
    private Event event;

    @Element(required = false)
    private String bound;

    public EventDetail() {
    }

    public Event getEvent() {
        return event;
    }

    public String getBound() {
        return bound;
    }
}
