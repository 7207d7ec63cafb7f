/*
 * Describes a downloadable file, both as an XML element and as a Realm-stored object, and works
 * out where that file lands on local storage. getPath builds a local file name from filename, or
 * from the URL when filename is empty. It always takes the extension from the URL and puts the
 * name under the download library's default save root. isDownloaded checks whether a file exists
 * at that path.
 */
package com.renledor.mec.api.model.xml;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.renledor.mec.global.Utils;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.File;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
@RealmClass
public class Attachment implements RealmModel {

    @Element(name = "id_attachment", required = false)
    private int id;

    @Element(name = "url_attachment", required = false)
    private String url;

    @Element(name = "filename_attachment", required = false)
    private String filename = "";

    private String fileLabel = "";

    String path;

    public Attachment() {
    }

    public Attachment(int id, String url, String fileLabel, String filename) {
        this.id = id;
        this.url = url;
        this.fileLabel = fileLabel;
        this.filename = filename;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * An empty label falls back to the filename; fileLabel must not be null, since isEmpty is
     * called on it.
     */
    public String getFileLabel() {
        if(fileLabel.isEmpty()){
            return getFilename();
        }else{
            return fileLabel;
        }
    }

    public void setFileLabel(String fileLabel) {
        this.fileLabel = fileLabel;
    }

    public String getPath() {
        String filename = getFilename();
        if(filename.isEmpty()){
            filename = getUrl().substring( getUrl().lastIndexOf('/') + 1, getUrl().lastIndexOf(".") );
        }else{
            filename = Utils.slugify(getFilename());
        }
        // The extension, dot included, comes from the URL even when the name comes from filename,
        // e.g. filename "My File" with url .../x.pdf gives a slugified name plus .pdf.
        String extension = getUrl().substring(getUrl().lastIndexOf("."));
        // Names over 125 characters are cut to their first 124 and slugified again.
        if (filename.length() > 125) {
            filename = Utils.slugify(filename.substring(0,124));
        }
        // Also stores the result in the path field, so that field holds whatever the last call
        // computed.
        path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + filename + extension;
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isDownloaded(){
        return new File(getPath()).exists();
    }
}
