/*
 * Holds the outcome of an IFSC check as strings: bank name, branch name, ExValid, Message and
 * Type. There is no constructor besides the default one, so every value is null until its setter
 * runs, and ExValid stays text rather than a boolean.
 */
package com.vallelia.jiocandidate.model;

public class IfscDetails {
    private String ExValid;
    private String IfscBankName;
    private String IfscBranchName;
    private String Message;
    private String Type;


    public String getExValid() {
        return ExValid;
    }

    public String getIfscBankName() {
        return IfscBankName;
    }

    public String getIfscBranchName() {
        return IfscBranchName;
    }

    public String getMessage() {
        return Message;
    }

    public String getType() {
        return Type;
    }

    public void setExValid(String exValid) {
        ExValid = exValid;
    }

    public void setIfscBankName(String ifscBankName) {
        IfscBankName = ifscBankName;
    }

    public void setIfscBranchName(String ifscBranchName) {
        IfscBranchName = ifscBranchName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setType(String type) {
        Type = type;
    }
}
