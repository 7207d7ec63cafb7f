/*
 * Maps a document made of a title, a list of anchors and a body of blocs, where each bloc carries
 * a heading, an anchor string and HTML content. The nested static classes follow the XML nesting.
 * Every element is optional, so the title, list and body getters return null when their element is
 * absent.
 */
package com.renledor.mec.api.model.xml;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class Cgu {

    @Element(name = "title", required = false)
    private String title;

    /**
     * Wrapped list: the anchor entries sit inside an anchors element.
     */
    @ElementList(name = "anchors", required = false)
    private List<Anchor> anchors;

    @Element(name = "body", required = false)
    private Body body;

    public String getTitle() {
        return title;
    }

    public List<Anchor> getAnchors() {
        return anchors;
    }

    public Body getBody() {
        return body;
    }

    @Root(strict = false)
    public static class Body{

        /**
         * Inline list: bloc elements sit directly under body, with no wrapping element.
         */
        @ElementList(required = false, inline = true)
        private List<Bloc> blocs;

        public List<Bloc> getBlocs() {
            return blocs;
        }

        @Root(strict = false)
        public static class Bloc{

            @Element(name = "h1", required = false)
            private String h1;
            @Element(name = "anchor", required = false)
            private String anchor;
            @Element(name = "content", required = false)
            private String content;

            public String getAnchor() {
                return anchor;
            }

            public String getH1() {
                return h1;
            }

            /**
             * Rewrites the stored field: opening and closing p tags both become br tags, so later
             * calls return the same text. Null when the bloc has no content.
             */
            public String getContent() {
                if (content == null)
                    return null;
                content = content.replaceAll("<p>","<br/>");
                content = content.replaceAll("</p>","<br/>");
                return content;
            }
        }
    }


    @Root(strict = false)
    public static class Anchor{

        /**
         * Starts as an empty string rather than null.
         */
        private String text = "";

        @Text
        public String getText() {
            return text;
        }

        @Text
        public void setText(String text) {
            this.text = text;
        }

        /**
         * Equal only to another Anchor whose text matches; any non-Anchor, null included, is
         * unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof Anchor) {
                Anchor other = (Anchor) o;
                if (other.getText().equals(this.text)) {
                    return true;
                }
            }
            return false;
        }
    }

}
