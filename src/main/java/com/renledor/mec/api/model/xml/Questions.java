/*
 * Collects every Question element repeated directly under the root, with no wrapper element, into
 * one list returned as parsed.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Questions {

    @ElementList(inline = true, required = false)
    List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
