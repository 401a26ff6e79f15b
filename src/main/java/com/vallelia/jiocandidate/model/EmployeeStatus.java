/*
 * Holds a boolean Status with PID, employee name, email ID and message strings. The full
 * constructor takes status first, then PID, name, email and message; the empty constructor leaves
 * the strings null and Status false. Fields are package-private, so classes in the model package
 * can read them directly.
 */
package com.vallelia.jiocandidate.model;

public class EmployeeStatus {
    String PID;
    boolean Status;
    String EmployeeName;
    String EmailID;
    String Message;

    public EmployeeStatus(boolean status,String PID, String employeeName, String emailID, String message) {
        this.PID = PID;
        Status = status;
        EmployeeName = employeeName;
        EmailID = emailID;
        Message = message;
    }

    public EmployeeStatus() {

    }


    public String getEmailID() {
        return EmailID;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getMessage() {
        return Message;
    }

    public String getPID() {
        return PID;
    }

    /**
     * Bean-style boolean getter for Status; there is no getStatus.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
