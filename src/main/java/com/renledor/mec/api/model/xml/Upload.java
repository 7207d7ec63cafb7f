/*
 * Parses the reply to a file upload: a code and a message, plus a nested file element described by
 * File. The convenience getters read straight through file, so they depend on that element having
 * been present. getFile returns the element whole.
 */
package com.renledor.mec.api.model.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "root", strict = false)
public class Upload {

        @Element(name = "file", required = false)
        private File file;

        @Element(name = "code", required = false)
        private String code;

        @Element(name = "msg", required = false)
        private String msg;

        public static class File{
            @Element(required = false)
            public String id;

            @Element(required = false)
            public String type;

            @Element(required = false)
            public String filename;

            @Element(required = false)
            public String url;

            /**
             * Size as a number, 0 when the poids element is absent.
             */
            @Element(required = false)
            public long poids;

            @Element(required = false)
            public String extension;


        }


        public File getFile() {
            return file;
        }

        /**
         * file stays null when no file element came back, so check getFile before relying on this
         * and the getters below.
         */
        public String getId() {
            return file.id;
        }

        public String getType(){return file.type;}

        public String getFilename(){return file.filename;}

        public String getUrl(){return file.url;}

        public long getPoids(){return file.poids;}

        public String getExtension(){return file.extension;}

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
}
