package com.vallelia.jiocandidate.model;

/**
 * The reply to an OTP check: Type and Message, and on success the session token and the
 * candidate id.
 */
public class AuthResponse extends ResponseStatus {
    private String token;
    private String candidateID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCandidateID(String candidateID) {
        this.candidateID = candidateID;
    }
}
