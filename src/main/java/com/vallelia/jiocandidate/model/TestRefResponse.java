/*
 * Holds a test reference ID together with message and type strings; all three are null until set,
 * and nothing validates the ID.
 */
package com.vallelia.jiocandidate.model;

public class TestRefResponse {
    private String message;
    private String testRefId;
    private String type;

    public String getMessage() {
        return message;
    }

    public String getTestRefId() {
        return testRefId;
    }

    public String getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTestRefId(String testRefId) {
        this.testRefId = testRefId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
