/*
 * Plain holder for a device's name, code and request token, with public fields and an empty
 * constructor.
 */
package com.renledor.mec.db.model;

public class Device {
    public String code;
    public String name;
    public String req_token;

    public Device() {}

    public Device(String name, String code, String req_token) {
        this.name = name;
        this.code = code;
        this.req_token = req_token;
    }
}
