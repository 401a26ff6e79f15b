/*
 * Wraps a list of ScreeningQuestion items with a type, a message and an isFromSummary flag. The
 * list stays null until set and is kept by reference.
 */
package com.vallelia.jiocandidate.model;

import java.util.ArrayList;

public class ScreeningQuestionsResponse {

    private String type;
    private ArrayList<ScreeningQuestion> listQuestions;
    private String message;

    /**
     * This flag is separate from each ScreeningQuestion's own isFromSummary. Setting this one
     * leaves the questions unchanged, and changing a question leaves this one unchanged.
     */
    private boolean isFromSummary = false;


    public String getMessage() {
        return message;
    }

    public ArrayList<ScreeningQuestion> getListQuestions() {
        return listQuestions;
    }

    public String getType() {
        return type;
    }

    public boolean isFromSummary() {
        return isFromSummary;
    }

    public void setFromSummary(boolean fromSummary) {
        isFromSummary = fromSummary;
    }

    public void setListQuestions(ArrayList<ScreeningQuestion> listQuestions) {
        this.listQuestions = listQuestions;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(String type) {
        this.type = type;
    }


}
