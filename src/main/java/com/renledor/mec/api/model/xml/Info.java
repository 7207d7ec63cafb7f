/*
 * Maps one information post from XML: date, title, media and file URLs, a click text with its
 * link, and a sent flag. The object is also a Realm model keyed by id. Fields are public as well
 * as exposed through getters. Only getYoutubeId derives anything: it passes urlYoutube through
 * Utils.getYoutubeVideoId. Unknown elements are ignored because the root is non-strict.
 */
package com.renledor.mec.api.model.xml;

import com.renledor.mec.api.model.CursorModel;
import com.renledor.mec.global.Utils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Info implements RealmModel, CursorModel {

    /**
     * Realm primary key. A post without an id element gets 0.
     */
    @Element(name = "id", required = false)
    @PrimaryKey
    public long id ;

    @Element(name = "post_date", required = false)
    public String postDate;

    @Element(name = "post_title", required = false)
    public String postTitle;

    @Element(name = "url_youtube", required = false)
    public String urlYoutube;

    @Element(name = "url_img", required = false)
    public String urlImg;

    @Element(name = "post_excerpt", required = false)
    public String postExcerpt;

    @Element(name = "url_file", required = false)
    public String urlFile;

    @Element(name = "txt_click", required = false)
    public String txtClick;

    @Element(name = "url_click", required = false)
    public String urlClick;

    @Element(name = "flag_sent", required = false)
    public String flagSent;

    public Info() {
    }

    public long getId() {
        return id;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getUrlYoutube() {
        return urlYoutube;
    }

    /**
     * Computed on each call from urlYoutube, which may be null when the element was absent. The ID
     * is not stored.
     */
    public String getYoutubeId() {
        return Utils.getYoutubeVideoId(urlYoutube);
    }

    public String getUrlImg() {
        return urlImg;
    }

    public String getPostExcerpt() {
        return postExcerpt;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public String getTxtClick() {
        return txtClick;
    }

    public String getUrlClick() {
        return urlClick;
    }

    public String getFlagSent() {
        return flagSent;
    }

    /**
     * Always false, as in Event.
     */
    @Override
    public boolean hasMore() {
        return false;
    }
}
