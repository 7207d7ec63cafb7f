/*
 * Reads a flat root response whose code is an int and whose msg is plain text. An absent msg keeps
 * "".
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Msg {

    @Element(name = "code", required = false)
    int code;
    @Element(name = "msg", required = false)
    String msg = "";

    public Msg() {
        super();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
