/*
 * Maps a linked-event entry to an event cle, a type, a date, an excerpt, a file URL and a comment
 * flag. It is parsed leniently from XML and stored by Realm without a primary key. The getters
 * only return the parsed values, so absent strings come back null.
 */
package com.renledor.mec.api.model.xml;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Item implements RealmModel{

    /**
     * Declared as int, while Event.cle is a long. A missing element leaves 0.
     */
    @Element(name = "cle_event_linked", required = false)
    private int cleEventLinked;

    @Element(name = "type_event_linked", required = false)
    private String typeEventLinked;

    @Element(name = "date_event_linked", required = false)
    private String dateEventLinked;

    @Element(name = "excerpt_event_linked", required = false)
    private String excerptEventLinked;

    @Element(name = "url_file_event_linked", required = false)
    private String urlFileEventLinked;

    @Element(name = "flag_comment_event_linked", required = false)
    private String flagCommentEventLinked;

    public Item() {
    }

    public int getCleEventLinked() {
        return cleEventLinked;
    }

    public String getTypeEventLinked() {
        return typeEventLinked;
    }

    public String getDateEventLinked() {
        return dateEventLinked;
    }

    public String getExcerptEventLinked() {
        return excerptEventLinked;
    }

    public String getUrlFileEventLinked() {
        return urlFileEventLinked;
    }

    public String getFlagCommentEventLinked() {
        return flagCommentEventLinked;
    }
}
