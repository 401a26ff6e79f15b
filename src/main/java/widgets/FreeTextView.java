/*
 * Binds one multi-line EditText to the answer key of either a ScreeningQuestion or a survey
 * Question. setChoices copies the key into the field, and then a watcher copies each edit back as
 * the field's full text. The view owns the input, and the question keeps the answer.
 */
package widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vallelia.jiocandidate.model.ScreeningQuestion;

import survey.Question;

/**
 * Answer view of a free-text question: one text field that starts with the question's answer key
 * and writes every change back into it.
 */
public class FreeTextView extends LinearLayout {

    private final EditText input;

    public FreeTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setHint("Type your answer");
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChoices(final ScreeningQuestion question) {
        // The text is set before the watcher is added, so loading the key does not write it back
        // into the question.
        input.setText(question.getAnswerKey());
        input.addTextChangedListener(new AnswerWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text replaces the key after every change, so clearing the
                // field stores an empty string.
                question.setAnswerKey(s.toString());
            }
        });
    }

    public void setChoices(final Question question) {
        input.setText(question.getAnswerKey());
        input.addTextChangedListener(new AnswerWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                question.setAnswerKey(s.toString());
            }
        });
    }

    /**
     * Empty before-change and on-change callbacks leave afterTextChanged as the only method a
     * watcher must supply.
     */
    private abstract static class AnswerWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
