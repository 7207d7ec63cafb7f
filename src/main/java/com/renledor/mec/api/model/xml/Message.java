/*
 * Reads a root response with a string code and a msg element. The msg element goes through
 * CustomConverter, which joins the msg text with the text of the node that follows it. Simple
 * applies @Convert only when the Persister is built with an AnnotationStrategy. getMsg reads
 * through msgList, so it can only be used when a msg element was parsed.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

@Root(name = "root", strict = false)
public class Message {

    @Element(name = "code", required = false)
    String code;

    @Element(name = "msg", required = false)
    Msg msgList;

    public Message() {
    }

    public String getCode() {
        return code;
    }

    /**
     * msgList is null when the response has no msg element.
     */
    public String getMsg() {
        return msgList.getContent();
    }

    /**
     * Mixed-content message: its text joined with the text of the following node.
     */
    @Root(name = "msg", strict = false)
    @Convert(CustomConverter.class)
    static class Msg {
        /**
         * Starts as "", so appending the second node's text works even when the first value was
         * null.
         */
        String content = "";

        public Msg() {
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * read takes the value of the msg node and then appends the value of the next node, if there
     * is one. Example: "Erreur " followed by a node with "interne" gives "Erreur interne". A null
     * value from either node is skipped.
     */
    public static class CustomConverter implements Converter<Msg> {

        @Override
        public Msg read(InputNode node) throws Exception {
            Msg msg = new Msg();
            String value = node.getValue();
            if (value != null) {
                msg.content = value;
            }
            InputNode next = node.getNext();
            if (next != null) {
                value = next.getValue();
                if (value != null) {
                    msg.content += value;
                }
            }
            return msg;
        }

        @Override
        public void write(OutputNode output, Msg value) throws Exception {
        }

    }

}
