/*
 * Maps an XML document rooted at root whose page child carries a title and a body. Simple XML
 * fills the nested Dom, and the two getters read through it.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Page {


        @Element(name = "page", required = false)
        private Dom dom;


        /**
         * Both getters read through dom, which stays null when the page element is absent.
         */
        public String getTitle() {
            return dom.title;
        }

        public String getBody() {
            return dom.body;
        }

        @Root(name = "page", strict = false)
        public static class Dom{

            @Element(required = false)
            String title;

            @Element(required = false)
            String body;

        }


}
