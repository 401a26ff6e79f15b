/*
 * A Gson data model for a candidate's onboarding details. Gson fills the private fields from the
 * upper-case JSON keys named in each SerializedName annotation. Each getter returns the stored
 * string exactly as it came, or null if the key was absent. The setters let code build or change
 * an instance without parsing JSON.
 */
package app.onboarding;

import com.google.gson.annotations.SerializedName;

public class OnboardingDetails {

    @SerializedName("CAND_NAME")
    private String candidateName;

    @SerializedName("DESIGNATION")
    private String designation;

    /**
     * The joining date stays a string, and this class never parses it.
     */
    @SerializedName("DOJ")
    private String dateOfJoining;

    /**
     * Latitude and longitude are kept as strings. Callers must convert them before using them as
     * coordinates.
     */
    @SerializedName("LATITUDE")
    private String latitude;

    @SerializedName("LONGITUDE")
    private String longitude;

    @SerializedName("MANAGER")
    private String manager;

    @SerializedName("OFF_ADDRESS")
    private String officeAddress;

    @SerializedName("REPORT_LOC")
    private String reportLocation;

    @SerializedName("TEAM")
    private String team;

    @SerializedName("URL")
    private String url;

    /**
     * The verification status is passed through as received, and its values are not checked here.
     */
    @SerializedName("VERIF_STATUS")
    private String verifStatus;

    public String getVerifStatus() {
        return verifStatus;
    }

    // --- Getters ---
    public String getDesignation() {
        return designation;
    }

    public String getDateOfJoining() {
        return dateOfJoining;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getManager() {
        return manager;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public String getReportLocation() {
        return reportLocation;
    }

    public String getTeam() {
        return team;
    }

    public String getUrl() {
        return url;
    }

    public String getCandidateName() {
        return candidateName;
    }

    // --- Setters ---
    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDateOfJoining(String dateOfJoining) {
        this.dateOfJoining = dateOfJoining;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setReportLocation(String reportLocation) {
        this.reportLocation = reportLocation;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerifStatus(String verifStatus) {
        this.verifStatus = verifStatus;
    }
}
