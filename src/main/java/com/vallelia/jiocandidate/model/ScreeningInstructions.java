/*
 * Holds the text and settings shown before a screening as nine String properties, with plain
 * accessors and no checks. Timing and NoOfQues are Strings even though they look numeric. Numeric
 * use needs parsing, for example Integer.parseInt, which throws NumberFormatException on null or
 * on text such as "10 min".
 */
package com.vallelia.jiocandidate.model;

public class ScreeningInstructions {

    private String Timing;
    private String NoOfQues;
    private String VideoText;
    private String Video;
    private String TimingText;
    private String QuesText;
    /**
     * There are three fixed numbered text slots rather than a list, so adding a fourth means
     * adding a new field and a new accessor pair.
     */
    private String AssessText1;
    private String AssessText2;
    private String AssessText3;

    public String getAssessText1() {
        return AssessText1;
    }

    public String getAssessText2() {
        return AssessText2;
    }

    public String getAssessText3() {
        return AssessText3;
    }

    public String getNoOfQues() {
        return NoOfQues;
    }

    public String getQuesText() {
        return QuesText;
    }

    public String getTiming() {
        return Timing;
    }

    public String getTimingText() {
        return TimingText;
    }

    public String getVideo() {
        return Video;
    }

    public String getVideoText() {
        return VideoText;
    }

    public void setAssessText1(String assessText1) {
        AssessText1 = assessText1;
    }

    public void setAssessText2(String assessText2) {
        AssessText2 = assessText2;
    }

    public void setAssessText3(String assessText3) {
        AssessText3 = assessText3;
    }

    public void setNoOfQues(String noOfQues) {
        NoOfQues = noOfQues;
    }

    public void setQuesText(String quesText) {
        QuesText = quesText;
    }

    public void setTiming(String timing) {
        Timing = timing;
    }

    public void setTimingText(String timingText) {
        TimingText = timingText;
    }

    /**
     * Video is stored exactly as given, with no trimming or null check.
     */
    public void setVideo(String video) {
        Video = video;
    }

    public void setVideoText(String videoText) {
        VideoText = videoText;
    }
}
