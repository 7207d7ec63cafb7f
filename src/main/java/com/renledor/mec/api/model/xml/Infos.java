/*
 * Reads a list of Info posts that repeat inline under the root, along with optional bound, code
 * and msg. The list and msg start non-null, so an empty response gives an empty list and "".
 */
package com.renledor.mec.api.model.xml;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Infos {

    @ElementList(inline = true, required = false)
    List<Info> infos = new ArrayList<>();

    @Element(required = false)
    String bound;

    @Element(name = "code", required = false)
    int code;

    /**
     * Keeps "" only when the element is absent. Unlike InfoDetail.getMsg, there is no null guard
     * on the getter.
     */
    @Element(name = "msg", required = false)
    String msg = "";

    public Infos() {

    }

    public List<Info> getInfos() {
        return infos;
    }

    public String getBound() {
        return bound;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
