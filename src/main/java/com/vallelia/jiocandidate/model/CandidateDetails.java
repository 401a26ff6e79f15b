/*
 * Serializable holder for a candidate's ID, session ID, first, middle and last name, mobile number
 * and additional info, plus type, message and valid status strings. It has only getters and
 * setters with no checks, so any field is null until set, and valid is stored as text rather than
 * a boolean.
 */
package com.vallelia.jiocandidate.model;

import java.io.Serializable;

public class CandidateDetails implements Serializable {

    private String type;
    private String message;
    private String candidateID;
    private String sessionID;
    /**
     * FirstName, MiddleName, LastName and AdditionalInfo keep capitalized field names while their
     * accessors use camel case, so anything that maps by field name sees the capitalized form.
     */
    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String mobileNo;
    private String AdditionalInfo;
    private String valid;

    public String getAdditionalInfo() {
        return AdditionalInfo;
    }

    public String getCandidateID() {
        return candidateID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMessage() {
        return message;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getType() {
        return type;
    }

    public String getValid() {
        return valid;
    }

    public void setAdditionalInfo(String additionalInfo) {
        AdditionalInfo = additionalInfo;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
