/*
 * Wraps one optional declaration element; getDeclaration returns null when the response lacks it.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class DeclarationDetail {

    @Element(required = false)
    private Declaration declaration;

    public Declaration getDeclaration() {
        return declaration;
    }
}
