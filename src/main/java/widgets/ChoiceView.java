package widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.vallelia.jiocandidate.model.QuizChoice;
import com.vallelia.jiocandidate.model.ScreeningQuestion;

import java.util.ArrayList;
import java.util.List;

import survey.Question;

/**
 * Answer view of a question with choices: one row per choice, a radio button each, or a check box
 * each when multi-select is on (set it before setChoices). The answer is kept in the question's
 * list of selected positions (0-based, as strings), which this view changes in place; rows start
 * checked for the positions already in it. Subclasses decide what a row shows.
 */
public class ChoiceView extends LinearLayout {

    private boolean multiSelect;
    private List<String> selectedPositions;
    private final List<CompoundButton> buttons = new ArrayList<>();

    public ChoiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setIsMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * One row per QuizChoice of the screening question, with its text and image.
     */
    public void setChoices(ScreeningQuestion question) {
        List<QuizChoice> choices = question.getListChoices();
        List<String> texts = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (QuizChoice choice : choices) {
            texts.add(choice.getChoiceText());
            images.add(choice.getChoiceImage());
        }
        showChoices(question.getListSelectedAnswerPosition(), texts, images);
    }

    /**
     * One row per option (A to H) of the survey question that is not empty, without images.
     */
    public void setChoices(Question question) {
        List<String> texts = surveyOptions(question);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            images.add(null);
        }
        showChoices(question.getListSelectedAnswerPosition(), texts, images);
    }

    static List<String> surveyOptions(Question question) {
        String[] options = {
                question.getOptionA(), question.getOptionB(), question.getOptionC(), question.getOptionD(),
                question.getOptionE(), question.getOptionF(), question.getOptionG(), question.getOptionH()
        };
        List<String> texts = new ArrayList<>();
        for (String option : options) {
            if (!TextUtils.isEmpty(option)) {
                texts.add(option);
            }
        }
        return texts;
    }

    private void showChoices(List<String> selectedPositions, List<String> texts, List<String> images) {
        this.selectedPositions = selectedPositions;
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            CompoundButton button = multiSelect ? new CheckBox(getContext()) : new RadioButton(getContext());
            button.setChecked(selectedPositions.contains(String.valueOf(position)));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChoiceClicked(position);
                }
            });
            buttons.add(button);
            addView(createRow(button, texts.get(i), images.get(i)));
        }
    }

    /**
     * The row of one choice. This one shows the text on the button.
     */
    protected View createRow(CompoundButton button, String text, String image) {
        button.setText(text);
        return button;
    }

    /**
     * Puts the button's state into the selected positions: multi-select adds or removes the
     * position; single select makes it the only one (a second click keeps it selected).
     */
    void onChoiceClicked(int position) {
        String value = String.valueOf(position);
        if (multiSelect) {
            if (buttons.get(position).isChecked()) {
                if (!selectedPositions.contains(value)) {
                    selectedPositions.add(value);
                }
            } else {
                selectedPositions.remove(value);
            }
        } else {
            selectedPositions.clear();
            selectedPositions.add(value);
            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).setChecked(i == position);
            }
        }
        onSelectionChanged(selectedPositions);
    }

    /**
     * Called after each change of the selected positions.
     */
    protected void onSelectionChanged(List<String> selectedPositions) {
    }

    /**
     * Toggles the choice's button as a click on it would.
     */
    protected void toggle(CompoundButton button) {
        button.performClick();
    }
}
