/*
 * Reads a root element whose user child is required, so parsing fails without it.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Client {

    @Element(name = "user")
    User user;

    public User getUser() {
        return user;
    }
}
