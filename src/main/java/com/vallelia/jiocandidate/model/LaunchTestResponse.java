/*
 * Holds launchTest and launchTestJob strings with message and type. The constructor takes (type,
 * message, launchTestJob, launchTest), the reverse of field order, so arguments passed in field
 * order would land in the wrong fields.
 */
package com.vallelia.jiocandidate.model;

public class LaunchTestResponse {
    private String launchTest;
    private String launchTestJob;
    private String message;
    private String type;

    public LaunchTestResponse(String type, String message, String launchTestJob, String launchTest) {
        this.launchTest = launchTest;
        this.launchTestJob = launchTestJob;
        this.message = message;
        this.type = type;
    }

    public String getLaunchTest() {
        return launchTest;
    }

    public String getLaunchTestJob() {
        return launchTestJob;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public void setLaunchTest(String launchTest) {
        this.launchTest = launchTest;
    }

    public void setLaunchTestJob(String launchTestJob) {
        this.launchTestJob = launchTestJob;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }
}
