/*
 * Keeps one candidate's session state as a flat set of String properties, each reached only
 * through a plain getter and setter pair. There is no constructor, validation or conversion, so
 * every property starts as null and holds exactly the reference last passed to its setter. Flags
 * and identifiers are both kept as text, so callers compare string values rather than booleans or
 * numbers. No property depends on another, so callers may set them in any order and may leave any
 * of them unset.
 */
package com.vallelia.jiocandidate.model;

public class CandidateSession {
    /**
     * sessionId, CdcyId, candidateId, userId, ReqId and CandEmpno are separate values, and none is
     * derived from another here, so each one has to be set on its own.
     */
    private String sessionId;
    private String cesSurvey;
    private String CdcyId;
    private String candProfile;
    private String candidateId;
    private String discoverJio;
    private String message;
    /**
     * message and temp are free text, and this class imposes no format on either.
     */
    private String temp;
    private String userId;
    private String ReqId;
    /**
     * The fields from joinFlag down to VideoInt hold flag-like values as Strings, so an unset flag
     * reads as null rather than false. Putting the constant on the left of equals avoids a
     * NullPointerException when the field is null.
     */
    private String joinFlag;
    private String PreboardStage2;
    private String CandEmpno;
    private String galdelix;
    private String preboardSubmit;
    private String joinExp;
    private String ExEnableEc;
    private String ExEnableOnb;
    private String DjExempt;
    private String VideoSeenFlag;
    private String MedicalExempt;
    /**
     * Authenticated is also a String rather than a boolean, and it stays null until
     * setAuthenticated is called.
     */
    private String Authenticated;
    private String VideoInt;

    public String getAuthenticated() {
        return Authenticated;
    }

    public String getCandEmpno() {
        return CandEmpno;
    }

    public String getCandProfile() {
        return candProfile;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public String getCdcyId() {
        return CdcyId;
    }

    public String getCesSurvey() {
        return cesSurvey;
    }

    public String getDiscoverJio() {
        return discoverJio;
    }

    public String getDjExempt() {
        return DjExempt;
    }

    public String getExEnableEc() {
        return ExEnableEc;
    }

    public String getExEnableOnb() {
        return ExEnableOnb;
    }

    public String getJoinExp() {
        return joinExp;
    }

    public String getJoinFlag() {
        return joinFlag;
    }

    public String getMedicalExempt() {
        return MedicalExempt;
    }

    public String getMessage() {
        return message;
    }

    public String getPreboardStage2() {
        return PreboardStage2;
    }

    public String getPreboardSubmit() {
        return preboardSubmit;
    }

    public String getGaldelix() {
        return galdelix;
    }

    public String getReqId() {
        return ReqId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTemp() {
        return temp;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoInt() {
        return VideoInt;
    }

    public String getVideoSeenFlag() {
        return VideoSeenFlag;
    }

    /**
     * The field is capitalised and the parameter is not, so the bare name already refers to the
     * field and no this qualifier is needed.
     */
    public void setAuthenticated(String authenticated) {
        Authenticated = authenticated;
    }

    public void setCandEmpno(String candEmpno) {
        CandEmpno = candEmpno;
    }

    public void setCandProfile(String candProfile) {
        // Here the parameter has the same name as the field, so the this qualifier is what makes
        // the assignment reach the field. Without it the parameter would be assigned to itself and
        // the field would stay null.
        this.candProfile = candProfile;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setCdcyId(String cdcyId) {
        CdcyId = cdcyId;
    }

    public void setCesSurvey(String cesSurvey) {
        this.cesSurvey = cesSurvey;
    }

    public void setDiscoverJio(String discoverJio) {
        this.discoverJio = discoverJio;
    }

    public void setDjExempt(String djExempt) {
        DjExempt = djExempt;
    }

    public void setExEnableEc(String exEnableEc) {
        ExEnableEc = exEnableEc;
    }

    public void setExEnableOnb(String exEnableOnb) {
        ExEnableOnb = exEnableOnb;
    }

    public void setJoinExp(String joinExp) {
        this.joinExp = joinExp;
    }

    public void setJoinFlag(String joinFlag) {
        this.joinFlag = joinFlag;
    }

    public void setMedicalExempt(String medicalExempt) {
        MedicalExempt = medicalExempt;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPreboardStage2(String preboardStage2) {
        PreboardStage2 = preboardStage2;
    }

    public void setPreboardSubmit(String preboardSubmit) {
        this.preboardSubmit = preboardSubmit;
    }

    public void setGaldelix(String galdelix) {
        this.galdelix = galdelix;
    }

    public void setReqId(String reqId) {
        ReqId = reqId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoInt(String videoInt) {
        VideoInt = videoInt;
    }

    /**
     * Like every setter here, it stores the reference without copying it. Because Strings are
     * immutable, the caller cannot change the stored value afterwards.
     */
    public void setVideoSeenFlag(String videoSeenFlag) {
        VideoSeenFlag = videoSeenFlag;
    }


}
