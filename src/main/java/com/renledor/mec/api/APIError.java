/*
 * Holds a status code and a message for a failed API call, read through status() and message().
 */
package com.renledor.mec.api;

public class APIError {

    private int statusCode;
    private String message;

    public APIError(){
    }

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }
}
