/*
 * Renders one assessment question as a page. onCreateView reads the question index and read-only
 * flag from the arguments set by newInstance, and takes the question object from the parent
 * fragment's AssessmentViewModel. It fills in the number, HTML text, optional image and two
 * optional info rows, then adds the answer view chosen by attachAnswerView. The review checkbox
 * writes straight into that shared question object. A link shown only for questions opened from
 * the summary hands navigation back to the parent fragment.
 */
package app.assessment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.velbeno.R;

import app.databinding.AbstractChecklistBinding;

import app.common.ImageUtils;
import app.common.PdfHelper;

import screening.ScreeningQuestionsFragment;

import widgets.ChoiceView;
import widgets.FreeTextView;
import widgets.ImageChoiceView;

import app.util.StringUtils;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class QuestionFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Same instance as in the view model's list, so changes such as the review mark are made on it
     * in place.
     */
    private ScreeningQuestion question;
    /**
     * Kept in a field and in the argument bundle. A fragment re-instantiated from its arguments
     * therefore restores it in onCreateView.
     */
    private boolean readOnly;

    /**
     * Free-text input, used when the answer type is "F" in any letter case.
     */
    private static View buildFreeTextView(Context context, ScreeningQuestion question) {
        FreeTextView view = new FreeTextView(context);
        view.setChoices(question);
        return view;
    }

    /**
     * Used when the first choice has an image but empty text. Multi-select applies only for answer
     * type exactly "M", so "m" gives single select. There is no null check on the type, and
     * attachAnswerView only calls this when the type is non-null.
     */
    private static View buildCheckboxView(Context context, ScreeningQuestion question) {
        ChoiceView view = new ChoiceView(context);
        view.setIsMultiSelect(question.getAnswerType().equals("M"));
        view.setChoices(question);
        return view;
    }

    /**
     * Fallback choice view; a null answer type is treated as single select.
     */
    private static View buildRadioView(Context context, ScreeningQuestion question) {
        ChoiceView view = new ChoiceView(context);
        view.setIsMultiSelect((question.getAnswerType() == null) ? false : question.getAnswerType().equals("M"));
        view.setChoices(question);
        return view;
    }
    /**
     * Click handler for the summary link: it returns to the last question or the result page
     * depending on the parent's type, and any other parent ignores the click.
     */
    private void onNavigateClicked(View clicked) {
        if (getParentFragment() instanceof QuestionAnswerFragment) {
            ((QuestionAnswerFragment) getParentFragment()).showLastQuestion();
        } else if (getParentFragment() instanceof ScreeningQuestionsFragment) {
            ((ScreeningQuestionsFragment)getParentFragment()).showResultPage();
        }
    }
    /**
     * Used when the first choice has both image and text; the multi-select rule is the same as in
     * buildCheckboxView.
     */
    private static View buildImageChoiceView(Context context, ScreeningQuestion question) {
        ImageChoiceView view = new ImageChoiceView(context);
        view.setIsMultiSelect(question.getAnswerType().equals("M"));
        view.setChoices(question);
        return view;
    }

    /**
     * Index and mode go into the arguments so a recreated fragment gets them back; the field is
     * also set directly for the first onCreateView.
     */
    public static QuestionFragment newInstance(int questionIndex, boolean readOnlyMode) {
        Bundle args = new Bundle();
        args.putInt("CURRENT_POSITION", questionIndex);
        args.putBoolean("READ_ONLY", readOnlyMode);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        fragment.readOnly = readOnlyMode;
        return fragment;
    }

    // The answer view depends on the answer type and on whether the first choice has an image and/or text.
    public static void attachAnswerView(Context context, ScreeningQuestion question, AbstractChecklistBinding binding) {
        View answerView = null;
        // Only the first choice decides the layout, so non-free-text questions need at least one
        // choice whose image and text strings are non-null; for example image "" with text "Yes"
        // falls through to the radio view.
        if (question.getAnswerType() != null) {
            if (question.getAnswerType().equalsIgnoreCase("F")) {
                answerView = buildFreeTextView(context, question);
            } else if (question.getListChoices().get(0).getChoiceImage().trim().length() > 0
                    && question.getListChoices().get(0).getChoiceText().trim().length() > 0) {
                answerView = buildImageChoiceView(context, question);
            }  else if (question.getListChoices().get(0).getChoiceImage().trim().length() > 0
                    && question.getListChoices().get(0).getChoiceText().trim().length() == 0) {
                answerView = buildCheckboxView(context, question);
            } else {
                answerView = buildRadioView(context, question);
            }
        } else {
            answerView = buildRadioView(context, question);
        }
        // The view is appended, so calling this twice on one binding adds two answer views.
        binding.rowFour.addView(answerView);
    }

    /**
     * The stored mark is applied before the listener is attached, so restoring it does not call
     * onCheckedChanged.
     */
    private void bindReviewCheckbox(AbstractChecklistBinding binding) {
        binding.checkBox.setChecked(question.isMarkedForReview());
        binding.checkBox.setOnCheckedChangeListener(QuestionFragment.this);
    }

    private void bindQuestion(int questionIndex, AbstractChecklistBinding binding) {
        // Two-digit numbering: index 0 shows "01", index 8 shows "09", index 9 shows "10", and
        // there is no padding from 10 upward.
        binding.textFive.setText(String.valueOf((questionIndex + 1) < 10 ? "0" + (questionIndex + 1) : (questionIndex + 1)));
        // Parsed twice so escaped markup renders: "&lt;b&gt;Hi&lt;/b&gt;" becomes the text
        // "<b>Hi</b>" after the first pass and bold Hi after the second, with surrounding
        // whitespace trimmed between passes.
        binding.textFour.setText(Html.fromHtml(Html.fromHtml(question.getQuestionText())
                .toString().trim()));
        // The Base64 image is decoded on the main thread; a null or blank value hides the view.
        if (question.getQuestionImage() != null && question.getQuestionImage().trim().length() != 0) {
            Bitmap bitmap = ImageUtils.decodeBase64Bitmap(question.getQuestionImage());
            binding.iconThree.setImageBitmap(bitmap);
        } else {
            binding.iconThree.setVisibility(View.GONE);
        }


        // An info row is hidden only when both its image and its text are empty per
        // StringUtils.isEmpty; otherwise each part is shown or hidden on its own.
        if (StringUtils.isEmpty(question.getInfo1Image()) && StringUtils.isEmpty(question.getInfo1Text())) {
            binding.rowTwo.setVisibility(View.GONE);
        } else {
            binding.rowTwo.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(question.getInfo1Image())) {
                binding.iconOne.setVisibility(View.VISIBLE);
                Bitmap info1 = ImageUtils.decodeBase64Bitmap(question.getInfo1Image());
                binding.iconOne.setImageBitmap(info1);
            } else {
                binding.iconOne.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(question.getInfo1Text())) {
                binding.textOne.setVisibility(View.VISIBLE);
                binding.textOne.setText(question.getInfo1Text());
            } else {
                binding.textOne.setVisibility(View.GONE);
            }
        }

        // The second info row follows the same rules with its own fields.
        if (StringUtils.isEmpty(question.getInfo2Image()) && StringUtils.isEmpty(question.getInfo2Text())) {
            binding.rowThree.setVisibility(View.GONE);
        } else {
            binding.rowThree.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(question.getInfo2Image())) {
                binding.iconTwo.setVisibility(View.VISIBLE);

                Bitmap info2 = ImageUtils.decodeBase64Bitmap(question.getInfo2Image());
                binding.iconTwo.setImageBitmap(info2);
            } else {
                binding.iconTwo.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(question.getInfo2Text())) {
                binding.textTwo.setVisibility(View.VISIBLE);
                binding.textTwo.setText(question.getInfo2Text());
            } else {
                binding.textTwo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Updates the shared question object in place; SummaryAdapter reads isMarkedForReview to
        // label and colour the entry.
        question.setMarkedForReview(checked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to the first question when no arguments are present.
        int currentQuestion = 0;
        LayoutInflater inflaterlocal = LayoutInflater.from(getActivity());
        AbstractChecklistBinding binding = DataBindingUtil.inflate(inflaterlocal, R.layout.item_assessment_test_container, container, false);
        binding.setHandler(this);
        if (getArguments() != null) {
            // The argument wins, and the field is used only when the key is absent.
            readOnly = getArguments().getBoolean("READ_ONLY", readOnly);
        }
        if (readOnly) {
            binding.rowOne.setVisibility(View.GONE);
        } else {
            binding.rowOne.setVisibility(View.VISIBLE);
        }
        if (getArguments() != null) {
            currentQuestion = getArguments().getInt("CURRENT_POSITION");
        }
        // The view model is looked up in the parent fragment's store without a factory, so the
        // parent must already have created it with one and loaded the questions.
        ScreeningQuestionsResponse item = ViewModelProviders.of(getParentFragment()).get(AssessmentViewModel.class).getAssessment();
        question = item.getListQuestions().get(currentQuestion);
        // The back link appears only when the response was opened from the summary.
        int value = item.isFromSummary() ? View.VISIBLE : View.GONE;
        binding.textThree.setVisibility(value);
        binding.textThree.setOnClickListener(view -> onNavigateClicked(view));
        bindQuestion(currentQuestion, binding);
        attachAnswerView(getActivity(), question, binding);
        bindReviewCheckbox(binding);

        binding.textFive.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // Screen readers hear "Question Number" followed by the padded number passed
                // through PdfHelper.spellDigits instead of the bare digits.
                info.setText("Question Number" + PdfHelper.spellDigits(binding.textFive.getText().toString()));
            }
        });

        return binding.getRoot();
    }
}
