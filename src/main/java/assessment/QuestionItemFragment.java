/*
 * Shows one quiz question as a page. onCreateView reads the page position from the arguments and
 * takes the question at that index from the quiz held by the parent fragment's QuizViewModel. It
 * fills in the question number, its HTML text and an optional Base64 image, then adds one answer
 * widget, chosen by the answer type and the first choice. The review checkbox writes straight back
 * into that shared question object. A finish link appears only for quizzes opened from the
 * summary, and what it does depends on the parent fragment's type.
 */
package assessment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import widgets.FreeTextView;
import widgets.ImageChoiceView;
import widgets.ImageTextChoiceView;
import widgets.ChoiceView;
import app.common.ImageUtils;
import app.databinding.AbstractChecklistBinding;
import app.assessment.QuestionAnswerFragment;
import screening.ScreeningQuestionsFragment;

public class QuestionItemFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the shared quiz in onCreateView, so review marks set here change the same object
     * the view model holds.
     */
    private ScreeningQuestion question;

    private static View createFreeTextView(Context context, ScreeningQuestion question) {
        FreeTextView view = new FreeTextView(context);

        view.setChoices(question);

        return view;
    }

    private static View createImageChoiceView(Context context, ScreeningQuestion question) {
        ImageChoiceView view = new ImageChoiceView(context);

        // Multi-select only when the answer type is exactly "M", matched case-sensitively, unlike
        // the "F" test in populateChoices. This builder is only reached with a non-null type.
        view.setIsMultiSelect(question.getAnswerType().equals("M"));
        view.setChoices(question);

        return view;
    }

    private static View createSingleChoiceView(Context context, ScreeningQuestion question) {
        ChoiceView view = new ChoiceView(context);

        // Unlike the other builders, this one guards against a null type, because populateChoices
        // falls back to it when the answer type is absent.
        view.setIsMultiSelect(question.getAnswerType() != null && question.getAnswerType().equals("M"));
        view.setChoices(question);

        return view;
    }

    private static View createImageTextChoiceView(Context context, ScreeningQuestion question) {
        ImageTextChoiceView view = new ImageTextChoiceView(context);

        view.setIsMultiSelect(question.getAnswerType().equals("M"));
        view.setChoices(question);

        return view;
    }

    /**
     * A QuestionAnswerFragment parent jumps to its last question and a ScreeningQuestionsFragment
     * parent shows its result page. Under any other parent the click does nothing.
     */
    private void onFinishClicked(View view) {

        if (this.getParentFragment() instanceof QuestionAnswerFragment) {
            ((QuestionAnswerFragment) this.getParentFragment()).showLastQuestion();
        } else if (this.getParentFragment() instanceof ScreeningQuestionsFragment) {
            ((ScreeningQuestionsFragment) this.getParentFragment()).showResultPage();
        }
    }

    /**
     * The position is the only argument. onCreateView uses it to index the quiz's question list,
     * so it must be a valid index there.
     */
    public static QuestionItemFragment newInstance(int position) {
        Bundle bundle = new Bundle();

        bundle.putInt("CURRENT_POSITION", position);

        QuestionItemFragment fragment = new QuestionItemFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Tests run in order. Type "F", in any case, gives free text. Otherwise the first choice
     * decides, so every other question needs at least one choice. A first choice with non-blank
     * image and text gives image-and-text, a non-blank image with blank text gives image-only, and
     * anything else, or a null type, gives plain choices.
     */
    public static void populateChoices(Context context, ScreeningQuestion question, AbstractChecklistBinding binding) {
        View view = null;
        if(question.getAnswerType()!= null) {
            if (question.getAnswerType().equalsIgnoreCase("F")) {
              view = createFreeTextView(context,question);
            }
            else if (question.getListChoices().get(0).getChoiceImage().trim().length() > 0 && question.getListChoices().get(0).getChoiceText().trim().length()>0 ) {
                view = createImageTextChoiceView(context, question);
            }
            else if (question.getListChoices().get(0).getChoiceImage().trim().length() > 0 && question.getListChoices().get(0).getChoiceText().trim().length()==0) {
                view = createImageChoiceView(context, question);
            }
            else
                view = createSingleChoiceView(context,question);
        }
        else
            view = createSingleChoiceView(context,question);



        // The widget is appended to rowFour, so calling this twice on one binding stacks two
        // widgets.
        binding.rowFour.addView(view);
    }

    private void bindReviewCheckbox(AbstractChecklistBinding binding) {
        binding.checkBox.setChecked(question.isMarkedForReview());
        // The listener is attached after the saved mark is restored, so restoring it does not fire
        // onCheckedChanged.
        binding.checkBox.setOnCheckedChangeListener(this);
    }

    private void bindQuestion(int position, AbstractChecklistBinding binding) {
        // Two-digit, one-based number: position 0 shows "01", position 8 shows "09" and position 9
        // shows "10".
        binding.textFive.setText((position + 1) < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
        binding.textFour.setText(Html.fromHtml(question.getQuestionText()));

        // A null or blank image hides the icon. Otherwise the string is decoded as Base64 into a
        // bitmap.
        if (question.getQuestionImage() == null || question.getQuestionImage().trim().length() == 0)
            binding.iconThree.setVisibility(View.GONE);
        else {
            Bitmap bitmap = ImageUtils.decodeBase64Bitmap(question.getQuestionImage());
            binding.iconThree.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        question.setMarkedForReview(isChecked);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu below would not run and logout would stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.menu_logout).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        AbstractChecklistBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.item_assessment_test_container, container, false);
        binding.setLifecycleOwner(this);

        binding.rowOne.setVisibility(View.GONE);
        // Falls back to the first question when no arguments were set.
        int position = 0;

        if (getArguments() != null) {
            position = getArguments().getInt("CURRENT_POSITION");
        }

        // Scoped to the parent, so every page shares the quiz the parent loaded. No factory is
        // passed here, so the parent must already have created the instance with its own.
        QuizViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(QuizViewModel.class);
        ScreeningQuestionsResponse quiz = viewModel.getQuiz();
        question = quiz.getListQuestions().get(position);

        // The finish link is shown only when the quiz was opened from the summary.
        if (quiz.isFromSummary()) {
            binding.textThree.setVisibility(View.VISIBLE);
        } else {
            binding.textThree.setVisibility(View.GONE);
        }


        binding.textThree.setOnClickListener(view -> onFinishClicked(view));

        bindQuestion(position, binding);
        populateChoices(getActivity(), question, binding);
        bindReviewCheckbox(binding);

        return binding.getRoot();
    }


}
