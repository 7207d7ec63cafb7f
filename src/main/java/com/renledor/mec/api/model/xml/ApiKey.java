/*
 * Maps an XML document whose root is named root to an optional numeric code and message; unknown
 * child elements are ignored.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class ApiKey {

    @Element(name = "code", required = false)
    int code;

    @Element(name = "msg", required = false)
    String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
