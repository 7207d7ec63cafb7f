package com.renledor.mec.classes;

/**
 * Text of the first row of a card list (the question above its answers, the reminders' title).
 */
public class Header {

    private String header;

    public Header(String header) {
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
