/*
 * Models one screening question: its texts and images, its choices, and the candidate's answer
 * state. It extends BaseObservable for data binding and implements Parcelable. None of its setters
 * calls notifyPropertyChanged, so bound views learn of changes through other means. The parcel
 * carries the question texts, choices, answer key, both flags and the selected positions. srNo, id
 * and displayLayout are not written to the parcel, so a copy rebuilt from a Parcel has them null.
 */
package com.vallelia.jiocandidate.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

public class ScreeningQuestion extends BaseObservable implements Parcelable {

    private String srNo;
    private String id;

    private String questionID, questionText, questionImage;
    private String info1Text,info1Image,info2Text,info2Image;

    private String noOfChoices,answerType;

    private String displayLayout;


    /**
     * The list starts empty rather than null, so the single-choice setChoicesList overload can
     * append straight away.
     */
    private ArrayList<QuizChoice> listChoices = new ArrayList<>();

    /**
     * answerKey starts as an empty string rather than null, so callers can call String methods on
     * it before it is set.
     */
    private String answerKey = "";

    private boolean isMarkedForReview;
    private boolean isFromSummary = false;


    /**
     * Selected positions are kept as Strings in a list, so a question can hold several selections
     * at once.
     */
    private ArrayList<String> listSelectedAnswerPosition=new ArrayList<>();


    public ScreeningQuestion() {
    }


    protected ScreeningQuestion(Parcel in) {
        questionID = in.readString();
        questionText = in.readString();
        questionImage = in.readString();
        info1Text = in.readString();
        info1Image = in.readString();
        info2Text = in.readString();
        info2Image = in.readString();
        noOfChoices = in.readString();
        answerType = in.readString();
        answerKey = in.readString();
        // Each boolean travels as one byte, written as 1 or 0 and read back as true for any
        // non-zero byte.
        isMarkedForReview = in.readByte() != 0;
        isFromSummary = in.readByte() != 0;
        // The last two reads must follow writeToParcel's order: first the string list, then the
        // typed list.
        listSelectedAnswerPosition = in.createStringArrayList();
        // Rebuilding the choices uses QuizChoice.CREATOR, which writeTypedList's Parcelable bound
        // also requires QuizChoice to provide.
        listChoices = in.createTypedArrayList(QuizChoice.CREATOR);
    }

    public static final Creator<ScreeningQuestion> CREATOR = new Creator<ScreeningQuestion>() {
        @Override
        public ScreeningQuestion createFromParcel(Parcel in) {
            return new ScreeningQuestion(in);
        }

        @Override
        public ScreeningQuestion[] newArray(int size) {
            return new ScreeningQuestion[size];
        }
    };

    /**
     * Replaces the choice list with the caller's own list object. Any later single-choice calls
     * then append to that same object: after setChoicesList(a) and setChoicesList(c), the list a
     * contains c.
     */
    public void setChoicesList(ArrayList<QuizChoice> listChoices){
        this.listChoices=listChoices;
    }

    /**
     * Appends one choice instead of replacing the list. If the list was earlier replaced with
     * null, this throws a NullPointerException.
     */
    public void setChoicesList(QuizChoice choice){
        this.listChoices.add(choice);
    }

    public String getAnswerKey() {
        return answerKey;
    }

    public String getAnswerType() {
        return answerType;
    }

    public String getDisplayLayout() {
        return displayLayout;
    }

    public String getId() {
        return id;
    }

    public String getInfo1Image() {
        return info1Image;
    }

    public String getInfo1Text() {
        return info1Text;
    }

    public String getInfo2Image() {
        return info2Image;
    }

    public String getInfo2Text() {
        return info2Text;
    }

    public boolean isFromSummary() {
        return isFromSummary;
    }

    public boolean isMarkedForReview() {
        return isMarkedForReview;
    }

    public ArrayList<QuizChoice> getListChoices() {
        return listChoices;
    }

    public ArrayList<String> getListSelectedAnswerPosition() {
        return listSelectedAnswerPosition;
    }

    public String getNoOfChoices() {
        return noOfChoices;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getSrNo() {
        return srNo;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public void setDisplayLayout(String displayLayout) {
        this.displayLayout = displayLayout;
    }

    public void setFromSummary(boolean fromSummary) {
        isFromSummary = fromSummary;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo1Image(String info1Image) {
        this.info1Image = info1Image;
    }

    public void setInfo1Text(String info1Text) {
        this.info1Text = info1Text;
    }

    public void setInfo2Image(String info2Image) {
        this.info2Image = info2Image;
    }

    public void setInfo2Text(String info2Text) {
        this.info2Text = info2Text;
    }

    public void setMarkedForReview(boolean markedForReview) {
        isMarkedForReview = markedForReview;
    }

    public void setNoOfChoices(String noOfChoices) {
        this.noOfChoices = noOfChoices;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setQuestionImage(String questionImage) {
        this.questionImage = questionImage;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    /**
     * Appends rather than replaces, and does not check for duplicates: calling it twice with "2"
     * leaves ["2", "2"]. To deselect, work on the list returned by getListSelectedAnswerPosition.
     */
    public void setSelectedAnswerPosition(String selectedAnswerPosition) {
        listSelectedAnswerPosition.add(selectedAnswerPosition);
    }

    public void setSrNo(String srNo) {
        this.srNo = srNo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ScreeningQuestion(Parcel) exactly. Any
        // field inserted in one place has to go into the other at the same position.
        dest.writeString(questionID);
        dest.writeString(questionText);
        dest.writeString(questionImage);
        dest.writeString(info1Text);
        dest.writeString(info1Image);
        dest.writeString(info2Text);
        dest.writeString(info2Image);
        dest.writeString(noOfChoices);
        dest.writeString(answerType);
        dest.writeString(answerKey);
        dest.writeByte((byte) (isMarkedForReview ? 1 : 0));
        dest.writeByte((byte) (isFromSummary ? 1 : 0));
        dest.writeStringList(listSelectedAnswerPosition);
        dest.writeTypedList(listChoices);
    }
}
