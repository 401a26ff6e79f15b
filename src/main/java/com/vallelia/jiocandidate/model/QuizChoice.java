/*
 * Parcelable quiz answer option with text, image, MIME type and ID strings. Only text and image go
 * through the Parcel, written and read in that order, so after a round trip choiceId and
 * choiceMimeType come back null. Three constructors cover (ID, text, image), (text, image) and an
 * empty instance.
 */
package com.vallelia.jiocandidate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizChoice implements Parcelable {

    /**
     * Reads choiceText then choiceImage, matching the write order in writeToParcel; changing one
     * order without the other swaps the two values.
     */
    protected QuizChoice(Parcel in) {
        choiceText = in.readString();

        choiceImage = in.readString();
    }

    public static final Creator<QuizChoice> CREATOR = new Creator<QuizChoice>() {
        @Override
        public QuizChoice createFromParcel(Parcel in) {
            return new QuizChoice(in);
        }

        @Override
        public QuizChoice[] newArray(int size) {
            return new QuizChoice[size];
        }
    };

    public String getChoiceText() {
        return choiceText;
    }

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public String getChoiceImage() {
        return choiceImage;
    }

    public void setChoiceImage(String choiceImage) {
        this.choiceImage = choiceImage;
    }

    String choiceText;
    String choiceImage;
    String choiceMimeType;
    String choiceId;

    /**
     * Argument order is ID, text, image; the MIME type stays null until setChoiceMimeType.
     */
    public QuizChoice(String choiceId, String choiceText, String choiceImage) {
        this.choiceId = choiceId;
        this.choiceImage = choiceImage;
        this.choiceText = choiceText;
    }

    public QuizChoice(String choiceText, String choiceImage) {
        this.choiceImage = choiceImage;
        this.choiceText = choiceText;
    }

    public QuizChoice() {
    }

    public String getChoiceMimeType() {
        return choiceMimeType;
    }

    public void setChoiceMimeType(String choiceMimeType) {
        this.choiceMimeType = choiceMimeType;
    }

    public String getChoiceId() {
        return choiceId;
    }

    public void setChoiceId(String choiceId) {
        this.choiceId = choiceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choiceText);
        dest.writeString(choiceImage);
    }
}
