/*
 * Parcelable, data-binding-observable record of one survey question: its text, title, up to eight
 * option labels, extra fields, mode, answer key, selected positions and choice list. The Parcel
 * constructor and writeToParcel must handle fields in exactly the same order, since Parcel values
 * are read back by position. Adding a field means inserting it at the same spot in both.
 * SurveyFragment reads the answer key or the selected positions to decide whether a question
 * counts as answered.
 */
package survey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.vallelia.jiocandidate.model.QuizChoice;

import java.util.ArrayList;

public class Question extends BaseObservable implements Parcelable {
    private String questionId;
    private String questionText;
    private String type;
    private String extra;
    private String title;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;

    private String optionE;
    private String optionF;
    private String optionG;
    private String optionH;

    private String extraA;
    private String extraB;
    private String mode;


    /**
     * Starts as an empty string, so a question built with the no-arg constructor fails
     * SurveyFragment's isEmpty() answered check until a key is set.
     */
    private String answerKey = "";

    /**
     * Returned as-is by getListSelectedAnswerPosition, so any change a caller makes to that list
     * is a change to this question.
     */
    private ArrayList<String> selectedPositions = new ArrayList<>();
    private ArrayList<QuizChoice> choices = new ArrayList<>();

    public void setExtra(String extra) {
        this.extra = extra;

    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Question() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side would shift
     * every later value into the wrong field.
     */
    public Question(Parcel in) {
        questionId = in.readString();
        questionText = in.readString();
        type = in.readString();
        extra = in.readString();
        title = in.readString();
        optionA = in.readString();
        optionB = in.readString();
        optionC = in.readString();
        optionD = in.readString();
        optionE = in.readString();
        optionF = in.readString();
        optionG = in.readString();
        optionH = in.readString();
        extraA = in.readString();
        extraB = in.readString();
        answerKey = in.readString();
        mode = in.readString();
        selectedPositions = in.createStringArrayList();
        // Rebuilds the choice list with QuizChoice.CREATOR, matching the writeTypedList call in
        // writeToParcel.
        choices = in.createTypedArrayList(QuizChoice.CREATOR);
    }

    /**
     * Used by Android to rebuild a Question from a Parcel, for example when it travels in a Bundle
     * or Intent.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionF() {
        return optionF;
    }

    public String getOptionG() {
        return optionG;
    }

    public String getOptionH() {
        return optionH;
    }


    public String getAnswerKey() {
        return answerKey;
    }

    public ArrayList<String> getListSelectedAnswerPosition() {
        return selectedPositions;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public void setOptionF(String optionF) {
        this.optionF = optionF;
    }

    public void setOptionG(String optionG) {
        this.optionG = optionG;
    }

    public void setOptionH(String optionH) {
        this.optionH = optionH;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }


    /**
     * The order here defines the Parcel layout that the Parcel constructor reads: seventeen
     * strings, then the selected-positions list, then the typed choice list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(questionText);
        dest.writeString(type);
        dest.writeString(extra);
        dest.writeString(title);
        dest.writeString(optionA);
        dest.writeString(optionB);
        dest.writeString(optionC);
        dest.writeString(optionD);
        dest.writeString(optionE);
        dest.writeString(optionF);
        dest.writeString(optionG);
        dest.writeString(optionH);
        dest.writeString(extraA);
        dest.writeString(extraB);
        dest.writeString(answerKey);
        dest.writeString(mode);
        dest.writeStringList(selectedPositions);
        dest.writeTypedList(choices);
    }
}
