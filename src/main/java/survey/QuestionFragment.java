/*
 * Shows one survey question as a page of the parent's pager. The arguments carry only the page
 * position and a read-only flag. onCreateView reads the question list from the SurveyViewModel
 * held by the parent fragment and takes the question at that position. It then shows the
 * question's two-digit number and title and adds an input view, chosen by the question's type, to
 * rowFour. The host activity must be a CESDashboard, and the parent must have created
 * SurveyViewModel through its factory before this page inflates.
 */
package survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.AbstractChecklistBinding;

import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

import widgets.ChoiceView;
import widgets.ImageChoiceView;
import widgets.FreeTextView;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class QuestionFragment extends BaseFragment
{
    private Question question;

    /**
     * Also restored from the arguments in onCreateView, so the value survives the fragment being
     * recreated, which resets this field.
     */
    private boolean readOnly;

     private CESDashboard dashboard;

    private static View createChoiceView(Context context, Question currentPos)
    {
        ChoiceView choiceView = new ChoiceView(context);
        boolean multiselect = false;
        if (currentPos.getType() != null)
        {
            // Exact, case-sensitive match: type "M" gives multi-select, while "m" or a null type
            // gives single-select.
            multiselect = currentPos.getType().equals("M");
        }
        choiceView.setIsMultiSelect(multiselect);


        choiceView.setChoices(currentPos);
        return choiceView;
    }

    private static View createImageChoice(Context context, Question currentPos)
    {
        ImageChoiceView choiceView = new ImageChoiceView(context);

        choiceView.setChoices(currentPos);
        return choiceView;
    }

    /**
     * Only the position and the read-only flag go into the arguments. The question itself is read
     * later from the parent's view model.
     */
    public static QuestionFragment newInstance(int currentPosition, ArrayList<Question> questions,boolean readOnly)
    {
        Bundle args = new Bundle();
        args.putInt("CURRENT_POSITION", currentPosition);
        args.putBoolean("READ_ONLY", readOnly);

        QuestionFragment mFragment = new QuestionFragment();
        mFragment.setArguments(args);
        mFragment.readOnly = readOnly;



        return mFragment;
    }

    /**
     * Picks the input view by type, ignoring case: "I" gives a FreeTextView, "S" an
     * ImageChoiceView, and any other type, null included, a ChoiceView.
     */
    public static void addQuestionView(Context context, Question currentPos, AbstractChecklistBinding binding) {

        View questionView;

        if(currentPos.getType() != null) {

            if (currentPos.getType().equalsIgnoreCase("I")){
                questionView = createTextInput(context, currentPos);
            } else if(currentPos.getType().equalsIgnoreCase("S")) {
                questionView = createImageChoice(context, currentPos);
            } else
                questionView = createChoiceView(context,currentPos);

        } else
            questionView = createChoiceView(context,currentPos);

        binding.rowFour.addView(questionView);
    }

    private static View createTextInput(Context context, Question currentPos) {

        FreeTextView textInputView = new FreeTextView(context);

        textInputView.setChoices(currentPos);
        return textInputView;
    }

    private void bindPosition(int currentPosition,AbstractChecklistBinding binding) {

        // Pads one-digit page numbers: position 0 shows "01", position 8 shows "09", position 9
        // shows "10".
        String number = (currentPosition + 1) < 10 ? "0" + (currentPosition + 1) : (currentPosition + 1) + "";
        binding.textFive.setText(number);
        // Mode "X" in any case shows the title trimmed; other modes show it unchanged.
        if(question.getMode().equalsIgnoreCase("X"))
        binding.textFour.setText(question.getTitle().trim());
        else
            binding.textFour.setText(question.getTitle());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dashboard = (CESDashboard)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        LayoutInflater inflater1 = LayoutInflater.from(getActivity());

        AbstractChecklistBinding binding = DataBindingUtil.inflate(inflater1, R.layout.item_assessment_test_container, container, false);
        binding.setLifecycleOwner(this);

        // Falls back to the value newInstance stored in the field when the key is absent.
        if (getArguments() != null) {
            readOnly = getArguments().getBoolean("READ_ONLY", readOnly);
        }


        if (readOnly) {
            binding.rowOne.setVisibility(View.GONE);
        } else
            binding.rowOne.setVisibility(View.VISIBLE);


        int currentPosition = 0;
        if (getArguments() != null) {
            currentPosition = getArguments().getInt("CURRENT_POSITION");
        }


        // Looks the view model up in the parent fragment's store without a factory, so it only
        // finds the instance the parent already created. This is how every page sees the same
        // loaded question list.
        SurveyViewModel viewModel = ViewModelProviders.of(getParentFragment()).get(SurveyViewModel.class);

        ArrayList<Question> questions = viewModel.getQuestions();

        // The position defaults to 0 when there are no arguments.
        question = questions.get(currentPosition);

        bindPosition(currentPosition,binding);

        addQuestionView(getActivity(), question, binding);

        return binding.getRoot();

    }
}
