/*
 * Reads the response for a single Info post, together with the optional bound, code and msg
 * elements. info is null when the response carries no info element.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class InfoDetail {

    @Element(required = false)
    Info info = null;

    @Element(required = false)
    String bound;

    @Element(name = "code", required = false)
    int code;

    @Element(name = "msg", required = false)
    String msg = "";

    public InfoDetail() {

    }

    public Info getInfo() {
        return info;
    }

    public String getBound() {
        return bound;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns "" instead of null, so callers can use the message without a null check.
     */
    public String getMsg() {
        return msg == null ? "" : msg;
    }
}
