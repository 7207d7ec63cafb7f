/*
 * Reads a root response carrying a configured flag, a declarations block, and a code and message.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Strict root: unlike the other models here, any unknown child element makes parsing fail.
 */
@Root(name = "root")
public class Echeancier {

    /**
     * Defaults to 1, so a response without configured counts as configured; any other value, e.g.
     * 0, does not.
     */
    @Element(name = "configured", required = false)
    int configured = 1;

    @Element(name = "declarations", required = false)
    Declarations declarations = null;

    @Element(name = "code", required = false)
    int code;

    @Element(name = "msg", required = false)
    String msg = "";

    public int getConfigured() {
        return configured;
    }

    public boolean isConfigured() {
        return getConfigured() == 1;
    }

    public Declarations getDeclarations() {
        return declarations;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
