/*
 * Holds a candidate's status as flat String properties with plain getters and setters, and no
 * constructor or checks, so every property starts as null. Most property names match
 * CandidateSession. Here, though, the candidate is identified through candId, candidacyID and
 * requisitionId, there is an extra candName, and there is no sessionId. Neither class refers to
 * the other, so copying values between them means pairing fields such as candId with candidateId
 * and candidacyID with CdcyId yourself.
 */
package com.vallelia.jiocandidate.model;

public class CandidateStatus {
    /**
     * This field is lower-case authenticated, while CandidateSession uses Authenticated. Both are
     * still reached through getAuthenticated and setAuthenticated.
     */
    private String authenticated;
    private String cesSurvey;
    private String candProfile;
    private String candidacyID;
    private String discoverJio;
    private String message;
    private String temp;
    private String userId;
    private String candId;
    private String requisitionId;
    /**
     * candName is the only property here with no counterpart field in CandidateSession.
     */
    private String candName;
    /**
     * The fields from joinFlag onward are flag-like values stored as Strings, so an unset one
     * reads as null rather than false or zero.
     */
    private String joinFlag;
    private String PreboardStage2;
    private String galdelix;
    private String preboardSubmit;
    private String joinExp;
    private String ExEnableEc;
    private String ExEnableOnb;
    private String DjExempt;
    private String VideoSeenFlag;
    /**
     * CandEmpno is capitalised differently from its neighbours, but its accessors still follow the
     * usual getCandEmpno and setCandEmpno pattern.
     */
    private String CandEmpno;
    private String MedicalExempt;
    private String VideoInt;

    public String getAuthenticated() {
        return authenticated;
    }

    public String getCandEmpno() {
        return CandEmpno;
    }

    public String getCandId() {
        return candId;
    }

    public String getCandName() {
        return candName;
    }

    public String getCandProfile() {
        return candProfile;
    }

    public String getCandidacyID() {
        return candidacyID;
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

    public String getRequisitionId() {
        return requisitionId;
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

    public void setAuthenticated(String authenticated) {
        // The parameter has the field's name, so the this qualifier is required. Without it the
        // assignment would change only the parameter.
        this.authenticated = authenticated;
    }

    public void setCandEmpno(String candEmpno) {
        // The capitalised field name differs from the parameter, so a bare assignment reaches the
        // field.
        CandEmpno = candEmpno;
    }

    public void setCandId(String candId) {
        this.candId = candId;
    }

    public void setCandName(String candName) {
        this.candName = candName;
    }

    public void setCandProfile(String candProfile) {
        this.candProfile = candProfile;
    }

    public void setCandidacyID(String candidacyID) {
        this.candidacyID = candidacyID;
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

    public void setRequisitionId(String requisitionId) {
        this.requisitionId = requisitionId;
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

    public void setVideoSeenFlag(String videoSeenFlag) {
        // The value is stored as given, with no trimming or null check, so getVideoSeenFlag
        // returns exactly this reference.
        VideoSeenFlag = videoSeenFlag;
    }
}
