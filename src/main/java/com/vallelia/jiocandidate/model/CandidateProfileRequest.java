/*
 * Request body for a candidate profile call, mapped to JSON by Gson through each field's
 * @SerializedName key. The constructor fills user ID, alias and one important-link entry; every
 * other section starts as an empty list or a nested object holding one constant empty-string
 * field. Because none of these are null, Gson writes every key, as [] or as an object like
 * {"Title":""}, instead of leaving it out.
 */
package com.vallelia.jiocandidate.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CandidateProfileRequest implements Serializable {
    @SerializedName("Alias")
    String alias;
    @SerializedName("UserId")
    String userId;
    /**
     * Starts as "R" and has no setter, so it is sent with that value unless code in this package
     * changes the field directly.
     */
    @SerializedName("IvFlag")
    String IvFlag = "R";

    @SerializedName("CandGetProfileToAddr")
    List<Object> candGetProfileToAddr = new ArrayList<>();
    @SerializedName("CandGetProfileToDocDet")
    List<Object> candGetProfileToDocDet = new ArrayList<>();
    @SerializedName("CandGetProfileToEdu")
    List<Object> candGetProfileToEdu = new ArrayList<>();
    @SerializedName("CandGetProfileToExpe")
    List<Object> candGetProfileToExpe = new ArrayList<>();
    /**
     * The CandGetProfileToPref key carries a ProfileExperience, so its JSON is {"Expyrs":""}.
     */
    @SerializedName("CandGetProfileToPref")
    ProfileExperience CandGetProfileToPref = new ProfileExperience();
    @SerializedName("CandGetProfileToRef")
    ProfileReference candGetProfileToRef = new ProfileReference();
    @SerializedName("CandProfToAddInfo")
    ProfileAddInfo candProfToAddInfo = new ProfileAddInfo();
    @SerializedName("CandProfToBackground")
    ProfileBackground candProfToBackground = new ProfileBackground();
    @SerializedName("CandProfToEdu")
    ProfileTypeInfo CandProfToEdu = new ProfileTypeInfo();
    @SerializedName("CandProfToExp")
    ProfileTypeInfo candProfToExp = new ProfileTypeInfo();
    @SerializedName("CandProfToFioriMes")
    ProfileTypeInfo candProfToFioriMes = new ProfileTypeInfo();
    @SerializedName("CandProfToVisa")
    ProfileVisa candProfToVisa = new ProfileVisa();
    @SerializedName("CandProfToSMLink")
    List<Object> candProfToSMLink = new ArrayList<>();
    @SerializedName("CandProfToImpSMLink")
    List<ProfileImpLink> candProfToImpSMLink = new ArrayList<>();


    /**
     * Adds exactly one ProfileImpLink, so candProfToImpSMLink holds a single entry carrying
     * candid; userId comes first and alias second in the parameter list.
     */
    public CandidateProfileRequest(String userId, String alias, String candid) {
        candProfToImpSMLink.add(new ProfileImpLink(candid));
        this.userId = userId;
        this.alias = alias;
    }

    /**
     * Like the other nested sections, holds one final empty-string field, so Gson writes it as
     * {"Type":""}.
     */
    public static class ProfileTypeInfo implements Serializable {
        @SerializedName("Type")
        private final String Type = "";
    }

    public static class ProfileReference implements Serializable {
        @SerializedName("Ref1phone")
        private final String Ref1phone = "";
    }

    public static class ProfileExperience implements Serializable {
        @SerializedName("Expyrs")
        private final String Expyrs = "";
    }

    public static class ProfileAddInfo implements Serializable {
        @SerializedName("Title")
        private final String Title = "";
    }

    public static class ProfileBackground implements Serializable {
        @SerializedName("BgQuestion")
        private final String BgQuestion = "";
    }

    public static class ProfileVisa implements Serializable {
        @SerializedName("Validpass")
        private final String Validpass = "";
    }

    /**
     * The only nested section with a variable value; it serializes as an object with one Candid
     * key holding the constructor's argument.
     */
    public static class ProfileImpLink implements Serializable {
        @SerializedName("Candid")
        private final String candid;

        public ProfileImpLink(String candid) {
            this.candid = candid;
        }
    }
}
