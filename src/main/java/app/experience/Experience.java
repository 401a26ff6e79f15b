/*
 * Holds each field of one experience in its own MutableLiveData, so screens can observe it and set
 * it. The fields below the blank line mostly reuse holders from the first group instead of making
 * new ones. A value set through an alias is therefore the value of its target, and an observer on
 * either name sees the change. Only action, annualCtc, currency, currentStatus, employerName,
 * experienceId, fromDate, location and toDate are separate holders.
 */
package app.experience;

import androidx.lifecycle.MutableLiveData;

/**
 * One work-experience record of the candidate profile. The first group is filled from the
 * profile reply (CandGetProfileToExpe, dates already formatted for display) and sent back by
 * RequestBuilder.buildExperienceSave; the second group holds the values the edit screens and view
 * models set and read under their own names; where such a name stands for a reply field it is
 * that field's LiveData. Every value is a String and null until set.
 */
public class Experience {
    /**
     * ExperienceAdapter reads jobTitle, employer, startDate and endDate from this group for each
     * list row.
     */
    public final MutableLiveData<String> flag = new MutableLiveData<>();
    public final MutableLiveData<String> employer = new MutableLiveData<>();
    public final MutableLiveData<String> city = new MutableLiveData<>();
    public final MutableLiveData<String> region = new MutableLiveData<>();
    public final MutableLiveData<String> regionText = new MutableLiveData<>();
    public final MutableLiveData<String> startDate = new MutableLiveData<>();
    public final MutableLiveData<String> endDate = new MutableLiveData<>();
    public final MutableLiveData<String> workingTime = new MutableLiveData<>();
    public final MutableLiveData<String> contractType = new MutableLiveData<>();
    public final MutableLiveData<String> contractText = new MutableLiveData<>();
    public final MutableLiveData<String> jobTitle = new MutableLiveData<>();
    public final MutableLiveData<String> functionalArea = new MutableLiveData<>();
    public final MutableLiveData<String> functionalAreaText = new MutableLiveData<>();
    public final MutableLiveData<String> hierarchyLevel = new MutableLiveData<>();
    public final MutableLiveData<String> hierarchyText = new MutableLiveData<>();
    public final MutableLiveData<String> industry = new MutableLiveData<>();
    public final MutableLiveData<String> industryText = new MutableLiveData<>();
    public final MutableLiveData<String> country = new MutableLiveData<>();
    public final MutableLiveData<String> countryText = new MutableLiveData<>();
    public final MutableLiveData<String> workExperienceDesc = new MutableLiveData<>();
    public final MutableLiveData<String> currentEmployer = new MutableLiveData<>();
    public final MutableLiveData<String> spanOfControl = new MutableLiveData<>();

    public final MutableLiveData<String> action = new MutableLiveData<>();
    public final MutableLiveData<String> annualCtc = new MutableLiveData<>();
    /**
     * An alias must stay declared below its target, because Java rejects a forward reference in a
     * field initializer; moving collate above startDate would not compile.
     */
    public final MutableLiveData<String> collate = startDate;
    public final MutableLiveData<String> companyName = employer;
    public final MutableLiveData<String> countryCode = country;
    public final MutableLiveData<String> countryName = countryText;
    public final MutableLiveData<String> currency = new MutableLiveData<>();
    public final MutableLiveData<String> currentStatus = new MutableLiveData<>();
    public final MutableLiveData<String> currentWorking = currentEmployer;
    /**
     * currentWorking, currentlyWorking and details are the same holder as currentEmployer, so
     * setValue(null) on any one of them clears all four names.
     */
    public final MutableLiveData<String> currentlyWorking = currentEmployer;
    public final MutableLiveData<String> designation = functionalArea;
    public final MutableLiveData<String> details = currentEmployer;
    /**
     * duration shares city's holder, so setting a duration replaces the city, and setting the city
     * changes the duration.
     */
    public final MutableLiveData<String> duration = city;
    public final MutableLiveData<String> empId = industry;
    public final MutableLiveData<String> employerName = new MutableLiveData<>();
    public final MutableLiveData<String> experienceId = new MutableLiveData<>();
    public final MutableLiveData<String> fromDate = new MutableLiveData<>();
    public final MutableLiveData<String> industryId = industry;
    /**
     * jobRole, jobRoleId and designation all write functionalArea, so a screen that sets jobRoleId
     * and then designation keeps only the second value.
     */
    public final MutableLiveData<String> jobRole = functionalArea;
    public final MutableLiveData<String> jobRoleId = functionalArea;
    /**
     * joiningDate and countryCode are both country's holder, so both names read the same string.
     */
    public final MutableLiveData<String> joiningDate = country;
    public final MutableLiveData<String> location = new MutableLiveData<>();
    public final MutableLiveData<String> operation = flag;
    public final MutableLiveData<String> orgName = employer;
    /**
     * skills shares endDate, which the adapter shows after the dash in a row's date span.
     */
    public final MutableLiveData<String> skills = endDate;
    public final MutableLiveData<String> state = regionText;
    public final MutableLiveData<String> stateCode = region;
    public final MutableLiveData<String> stateName = regionText;
    public final MutableLiveData<String> toDate = new MutableLiveData<>();
    /**
     * workingDate and stateCode both hold region, while state and stateName both hold regionText.
     */
    public final MutableLiveData<String> workingDate = region;
}
