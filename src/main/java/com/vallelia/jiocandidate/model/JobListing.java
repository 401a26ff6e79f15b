/*
 * Describes one job posting as eleven String properties and implements Parcelable so it can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The two lists must be kept in step.
 */
package com.vallelia.jiocandidate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JobListing implements Parcelable {

    private String jobTitle,functionalArea,jobLocation,workExp,postDate;

    private String objID,jobId,region;

    /**
     * hotJob and corpJob are Strings, not booleans, so an unset value is null rather than false.
     */
    private String hotJob,corpJob;

    private String days;

    /**
     * The no-argument constructor leaves all eleven fields null, ready to be filled through the
     * setters.
     */
    public JobListing() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding a field means adding
     * a read here and a write there at the same position; if one is missed, every later field
     * receives its neighbour's value. readString returns null when null was written, so unset
     * fields come back as null.
     */
    protected JobListing(Parcel in) {
        jobTitle = in.readString();
        functionalArea = in.readString();
        jobLocation = in.readString();
        workExp = in.readString();
        postDate = in.readString();
        objID = in.readString();
        jobId = in.readString();
        region = in.readString();
        hotJob = in.readString();
        corpJob = in.readString();
        days = in.readString();
    }

    /**
     * Parcel finds this factory through the public static field named CREATOR, so the field's name
     * and modifiers must stay as they are.
     */
    public static final Creator<JobListing> CREATOR = new Creator<JobListing>() {
        @Override
        public JobListing createFromParcel(Parcel in) {
            return new JobListing(in);
        }

        @Override
        public JobListing[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the Parcel machinery
            // fills it.
            return new JobListing[size];
        }
    };

    public String getCorpJob() {
        return corpJob;
    }

    public String getDays() {
        return days;
    }

    public String getFunctionalArea() {
        return functionalArea;
    }

    public String getHotJob() {
        return hotJob;
    }

    public String getJobId() {
        return jobId;
    }

    public String getJobLocation() {
        return jobLocation;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getObjID() {
        return objID;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getRegion() {
        return region;
    }

    public String getWorkExp() {
        return workExp;
    }

    public void setCorpJob(String corpJob) {
        this.corpJob = corpJob;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setFunctionalArea(String functionalArea) {
        this.functionalArea = functionalArea;
    }

    public void setHotJob(String hotJob) {
        this.hotJob = hotJob;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setJobLocation(String jobLocation) {
        this.jobLocation = jobLocation;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public void setObjID(String objID) {
        this.objID = objID;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object writes only Strings and holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in JobListing(Parcel): jobTitle first and days
        // last.
        dest.writeString(jobTitle);
        dest.writeString(functionalArea);
        dest.writeString(jobLocation);
        dest.writeString(workExp);
        dest.writeString(postDate);
        dest.writeString(objID);
        dest.writeString(jobId);
        dest.writeString(region);
        dest.writeString(hotJob);
        dest.writeString(corpJob);
        dest.writeString(days);
    }
}
