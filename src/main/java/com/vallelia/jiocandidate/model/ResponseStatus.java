/*
 * Minimal response holder with a Message text and a Type string, both null until set.
 */
package com.vallelia.jiocandidate.model;

public class ResponseStatus {
    private String Message;
    private String Type;

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setType(String type) {
        Type = type;
    }
}
