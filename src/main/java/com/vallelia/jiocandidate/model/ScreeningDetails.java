/*
 * Bundles the settings of one screening step, such as timing, question count, dates, flags and
 * texts, with the ScreeningQuestionsResponse and ScreeningInstructions that belong to it. No field
 * is derived from another here. NoQuestions is not checked against the size of the question list,
 * and Timing here is an int while ScreeningInstructions keeps its own Timing as a String. The
 * accessors for the two nested objects are named differently from their fields.
 */
package com.vallelia.jiocandidate.model;

public class ScreeningDetails {

    private String alias;
    private String AlreadyApplied;
    /**
     * Timing and NoQuestions are ints that default to 0, unlike the String fields that default to
     * null. An unset value therefore cannot be told apart from a real 0.
     */
    private int Timing;
    private String FromDate;
    private int NoQuestions;
    private String Location;
    private String Function;
    private String ScreeningRequired;
    private String Flag;
    private String Jobid;
    /**
     * EEdu through IFreetext are Strings, and this class imposes no format on them.
     */
    private String EEdu;
    private String EExp;
    private String EJd;
    private String ELocation;
    private String ESkills;
    private String IFreetext;
    private String message;
    /**
     * count is a String while NoQuestions is an int. The two are set independently, so nothing
     * keeps them equal.
     */
    private String count;
    private String type;
    /**
     * This field has package-private access, unlike the others, so classes in this package can
     * read or replace it directly without going through setListScreeningQuestions.
     */
    ScreeningQuestionsResponse questionAnswerResponseModel;
    private ScreeningInstructions screeningInstructionsModel;

    public String getAlias() {
        return alias;
    }

    public String getAlreadyApplied() {
        return AlreadyApplied;
    }

    public String getCount() {
        return count;
    }

    public String getEEdu() {
        return EEdu;
    }

    public String getEExp() {
        return EExp;
    }

    public String getEJd() {
        return EJd;
    }

    public String getELocation() {
        return ELocation;
    }

    public String getESkills() {
        return ESkills;
    }

    public String getFlag() {
        return Flag;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getFunction() {
        return Function;
    }

    public String getIFreetext() {
        return IFreetext;
    }

    public String getJobid() {
        return Jobid;
    }

    public String getLocation() {
        return Location;
    }

    public String getMessage() {
        return message;
    }

    public int getNoQuestions() {
        return NoQuestions;
    }

    public String getScreeningRequired() {
        return ScreeningRequired;
    }

    public int getTiming() {
        return Timing;
    }

    public String getType() {
        return type;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAlreadyApplied(String alreadyApplied) {
        AlreadyApplied = alreadyApplied;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEEdu(String EEdu) {
        this.EEdu = EEdu;
    }

    public void setEExp(String EExp) {
        this.EExp = EExp;
    }

    public void setEJd(String EJd) {
        this.EJd = EJd;
    }

    public void setELocation(String ELocation) {
        this.ELocation = ELocation;
    }

    public void setESkills(String ESkills) {
        this.ESkills = ESkills;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public void setFromDate(String fromDate) {
        FromDate = fromDate;
    }

    public void setFunction(String function) {
        Function = function;
    }

    public void setIFreetext(String IFreetext) {
        this.IFreetext = IFreetext;
    }

    public void setJobid(String jobid) {
        Jobid = jobid;
    }

    /**
     * Despite its name, this setter stores a whole ScreeningQuestionsResponse rather than a list.
     * The questions themselves are reached through getListScreeningQuestions().getListQuestions(),
     * which throws a NullPointerException if this setter was never called.
     */
    public void setListScreeningQuestions(ScreeningQuestionsResponse questionAnswerResponseModel) {
        this.questionAnswerResponseModel = questionAnswerResponseModel;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNoQuestions(int noQuestions) {
        NoQuestions = noQuestions;
    }

    /**
     * Stores the reference directly, so changes made later to the same ScreeningInstructions
     * object are visible through getScreeningInstructions.
     */
    public void setScreeningInstructions(ScreeningInstructions screeningInstructionsModel) {
        this.screeningInstructionsModel = screeningInstructionsModel;
    }

    public void setScreeningRequired(String screeningRequired) {
        ScreeningRequired = screeningRequired;
    }

    public void setTiming(int timing) {
        Timing = timing;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ScreeningInstructions getScreeningInstructions() {
        return screeningInstructionsModel;
    }

    /**
     * Returns null until setListScreeningQuestions has been called with a non-null value.
     */
    public ScreeningQuestionsResponse getListScreeningQuestions() {
        return questionAnswerResponseModel;
    }
}
