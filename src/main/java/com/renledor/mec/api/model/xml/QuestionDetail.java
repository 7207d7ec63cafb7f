/*
 * Wraps a response whose question child is parsed into a Question; getQuestion returns null when
 * that child is missing.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class QuestionDetail {


    @Element(required = false)
    private Question question;


    public Question getQuestion() {
        return question;
    }
}
