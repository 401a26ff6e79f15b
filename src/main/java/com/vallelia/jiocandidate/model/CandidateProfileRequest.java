package com.vallelia.jiocandidate.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import json.JsonField;

public class CandidateProfileRequest implements Serializable {
    @JsonField("Alias")
    String alias;
    @JsonField("UserId")
    String userId;
    @JsonField("IvFlag")
    String IvFlag = "R";

    /**
     * List sections start empty rather than null.
     */
    @JsonField("CandGetProfileToAddr")
    List<Object> candGetProfileToAddr = new ArrayList<>();
    @JsonField("CandGetProfileToDocDet")
    List<Object> candGetProfileToDocDet = new ArrayList<>();
    @JsonField("CandGetProfileToEdu")
    List<Object> candGetProfileToEdu = new ArrayList<>();
    @JsonField("CandGetProfileToExpe")
    List<Object> candGetProfileToExpe = new ArrayList<>();
    /**
     * The CandGetProfileToPref key carries a ProfileExperience, whose only key is Expyrs.
     */
    @JsonField("CandGetProfileToPref")
    ProfileExperience CandGetProfileToPref = new ProfileExperience();
    @JsonField("CandGetProfileToRef")
    ProfileReference candGetProfileToRef = new ProfileReference();
    @JsonField("CandProfToAddInfo")
    ProfileAddInfo candProfToAddInfo = new ProfileAddInfo();
    @JsonField("CandProfToBackground")
    ProfileBackground candProfToBackground = new ProfileBackground();
    /**
     * Three keys share ProfileTypeInfo, each sending Type as "".
     */
    @JsonField("CandProfToEdu")
    ProfileTypeInfo CandProfToEdu = new ProfileTypeInfo();
    @JsonField("CandProfToExp")
    ProfileTypeInfo candProfToExp = new ProfileTypeInfo();
    @JsonField("CandProfToFioriMes")
    ProfileTypeInfo candProfToFioriMes = new ProfileTypeInfo();
    @JsonField("CandProfToVisa")
    ProfileVisa candProfToVisa = new ProfileVisa();
    @JsonField("CandProfToSMLink")
    List<Object> candProfToSMLink = new ArrayList<>();
    @JsonField("CandProfToImpSMLink")
    List<ProfileImpLink> candProfToImpSMLink = new ArrayList<>();


    /**
     * candid is not kept as a request field. It goes only into the single ProfileImpLink added to
     * candProfToImpSMLink.
     */
    public CandidateProfileRequest(String userId, String alias, String candid) {
        candProfToImpSMLink.add(new ProfileImpLink(candid));
        this.userId = userId;
        this.alias = alias;
    }

    /**
     * Each nested class holds one final field fixed to "", so every such object carries exactly
     * that key with an empty value.
     */
    public static class ProfileTypeInfo implements Serializable {
        @JsonField("Type")
        private final String Type = "";
    }

    public static class ProfileReference implements Serializable {
        @JsonField("Ref1phone")
        private final String Ref1phone = "";
    }

    public static class ProfileExperience implements Serializable {
        @JsonField("Expyrs")
        private final String Expyrs = "";
    }

    public static class ProfileAddInfo implements Serializable {
        @JsonField("Title")
        private final String Title = "";
    }

    public static class ProfileBackground implements Serializable {
        @JsonField("BgQuestion")
        private final String BgQuestion = "";
    }

    public static class ProfileVisa implements Serializable {
        @JsonField("Validpass")
        private final String Validpass = "";
    }

    /**
     * The only nested type with a caller-supplied value, sent under the key Candid.
     */
    public static class ProfileImpLink implements Serializable {
        @JsonField("Candid")
        private final String candid;

        public ProfileImpLink(String candid) {
            this.candid = candid;
        }
    }
}
