/*
 * Shows one experience-rating question at a time, with a rating bar, selectable chips and an
 * optional comment box, then submits the answer and either moves to the next question or leaves
 * the screen. The question codes and the 1-based current position live on the Application object:
 * setupQuestion reads the position from there and navigateNext writes it back. setupQuestion gets
 * the view model and observes its state LiveData, whose ProfileStateHolder reaches bindSurvey
 * through surveyObserver and is kept in survey for the rating, chip and submit handlers. The Next
 * button runs validateAndSubmit, submitRating posts the feedback, and the result dialog's callback
 * calls navigateNext.
 */
package app.survey;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.ProfileBinding;
import submit.SubmitResult;
import app.onboarding.DocumentStateHolder;
import app.onboarding.ProfileStateHolder;
import app.onboarding.TeamStateHolder;
import onboarding.OnBoardingExperienceViewModel;
import onboarding.OnBoardingViewModelFactory;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.experienceSurvey.ExperienceDashboard;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.List;

public class ExperienceSurveyFragment extends BaseFragment implements View.OnClickListener {

    private ProfileBinding binding;
    /**
     * Question codes from the application's tab items; the first character of each String chooses
     * the prompt in setupQuestion.
     */
    private List experiences;
    /**
     * currentIndex is 1-based, because setupQuestion reads experiences.get(currentIndex-1);
     * totalCount is the size of experiences.
     */
    private int currentIndex, totalCount;
    /**
     * experienceType is the code passed to loadState and submitFeedback. An empty flow selects the
     * standalone sequence in navigateNext; any other value selects the dashboard-hosted exit.
     */
    private String experienceType, flow = "";
    private OnBoardingExperienceViewModel viewModel;
    /**
     * Last state bound by bindSurvey; it is null until the first state arrives, which is why
     * onRatingChanged and validateAndSubmit check it.
     */
    private ProfileStateHolder survey;


    /**
     * The observers are fields, so the same instance is passed each time; each one forwards to a
     * static handler that calls back into this fragment.
     */
    private final Observer<String> errorObserver = it ->
            handleError(this, it);

    private final Observer<ProfileStateHolder> surveyObserver = surveyStateHolder ->
            handleSurvey(this, surveyStateHolder);

    private final Observer<SubmitResult> submitObserver = submitResult ->
            handleSubmit(this, submitResult);



    public static void handleSurvey(ExperienceSurveyFragment fragment, ProfileStateHolder surveyStateHolder) {
        fragment.bindSurvey(surveyStateHolder);
    }

    public static void handleSubmit(ExperienceSurveyFragment fragment, SubmitResult submitResult) {
        fragment.showResultDialog(submitResult);
    }


    public static void handleError(ExperienceSurveyFragment fragment, String error) {
        fragment.showMessage(error);
    }

    /**
     * taskStatusCode becomes experienceType, which setupQuestion replaces with the current
     * question code when experiences is non-empty.
     */
    public static Fragment newInstance(String taskStatusCode, String flow) {

        ExperienceSurveyFragment fragment = new ExperienceSurveyFragment();
        fragment.experienceType = taskStatusCode;
        fragment.flow = flow;
        return fragment;
    }

    private void showMessage(String error) {

        // Null messages are ignored, so only real text produces a snackbar.
        if (error != null) {

            showSnackbar(error);

        }
    }

    private void bindSurvey(ProfileStateHolder surveyStateHolder) {

        if (surveyStateHolder != null) {

            binding.setProfileHandler(surveyStateHolder);
            // teamData holds the avatar as Base64 text; it is decoded to bytes and Glide loads the
            // image from that array.
            byte[] decodedString = Base64.decode(surveyStateHolder.teamData.getValue(), Base64.DEFAULT);
            Glide.with(this).load(decodedString).into(binding.avatarImage);
            this.survey = surveyStateHolder;
            // locationData is the chip list; when it is null the row is cleared, so chips from an
            // earlier question don't remain.
            if (this.survey.locationData.getValue() != null)
                renderChips(this.survey.locationData.getValue());
            else
                binding.skillsLayout.removeAllViews();
        }
    }


    /**
     * Advances the shared 1-based position and then either shows the next question or ends the
     * sequence. Example: with totalCount 3, moving from 2 to 3 passes 3 <= 3 and shows question 3;
     * moving from 3 to 4 fails the test and leaves.
     */
    private void navigateNext() {
        // The result is set before branching, so the calling activity receives RESULT_OK on every
        // path.
        mActivity.setResult(Activity.RESULT_OK);
        currentIndex=currentIndex+1;
        ((JioCandidateApp) mActivity.getApplication()).setTabIndex(currentIndex);
        if (flow.equals("")) {
            if(currentIndex<=totalCount)
            {
                // Clearing the comment and hiding its box stops the previous answer from carrying
                // into the next question.
                binding.editText.setText("");
                binding.rightLayout.setVisibility(View.GONE);
                setupQuestion();
                return;
            }
            ((JioCandidateApp) mActivity.getApplication()).setTabIndex(0);
            ((JioCandidateApp) mActivity.getApplication()).setTabItems(new ArrayList<>());
            // The position and question list on the application were reset just above, so a later
            // survey starts fresh; the activity finishes before the next screen is chosen.
            mActivity.finish();
            CandidateSession candidateSession = ((JioCandidateApp) mActivity.getApplication()).getProfileModel();
            // Session flags pick the next screen in order, and the first match wins; each test is
            // a case-insensitive comparison with "X". Example: discover and profile flags both X
            // open the sign-in intent, while the profile flag alone opens MainActivity.
            if (candidateSession.getDiscoverJio().equalsIgnoreCase("X") && candidateSession.getCandProfile().equalsIgnoreCase("X")) {
                startActivity(MainActivity.createGoogleSignInIntent(mActivity, true));
            } else if (candidateSession.getCandProfile().equalsIgnoreCase("X")) {
                mActivity.navigateTo(MainActivity.class);
            } else if (!candidateSession.getJoinExp().equalsIgnoreCase("X") && !candidateSession.getPreboardSubmit().equalsIgnoreCase("X") && candidateSession.getDiscoverJio().equalsIgnoreCase("X")) {
                // Reached only when the join and preboard flags are not X but the discover flag
                // is.
                startActivity(OnBoardingDashboard.createIntent(mActivity, true));
            } else if (candidateSession.getCesSurvey().equalsIgnoreCase("X")) {
                mActivity.navigateTo(CESDashboard.class);
            } else if (candidateSession.getGaldelix().equalsIgnoreCase("X")) {
                startActivity(CESDashboard.createIntent(mActivity, true));
            } else if (candidateSession.getJoinExp().equalsIgnoreCase("X")) {
                mActivity.navigateTo(OnBoardingDashboard.class);
            } else if (candidateSession.getPreboardSubmit().equalsIgnoreCase("X")) {
                startActivity(OnBoardingDashboard.createIntent(mActivity, true));
            }else {
                mActivity.navigateTo(CESDashboard.class);
            }
        } else {
            ((ExperienceDashboard) getActivity()).getNavigator().clearBackStack();
            // For a non-empty flow, the hosting dashboard's back stack is cleared first, then it
            // finishes and the onboarding dashboard opens.
            getActivity().finish();
            startActivity(OnBoardingDashboard.createIntent(getActivity(), true));
        }


    }

    private void showResultDialog(SubmitResult submitResult) {

        if (submitResult != null) {


            // navigateNext runs from the dialog's callback, not right after the submit result
            // arrives.
            DialogHelper.showGaldelixCompleteDialog(mActivity, submitResult.getResponse().getMessage(),() -> {
                navigateNext();
            });


        }
    }

    /**
     * Rating n shows designationData entry n-1 in textView5, and textView1 shows managerData entry
     * 0 for ratings 1 to 4 or entry 1 for rating 5. Any other value, such as 0 after setupQuestion
     * resets the bar, hides the card. Rating 5 needs five designation entries and two manager
     * entries.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        if (this.survey != null) {

            for (int i = 0; i < this.survey.designationData.getValue().size(); i++) {

            }

            for (int i = 0; i < this.survey.managerData.getValue().size(); i++) {

            }

            if (ratingBar.getRating() == 1) {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.textView5.setText((this.survey.designationData.getValue().get(0)).secondaryData.getValue());
                binding.textView1.setText((this.survey.managerData.getValue().get(0)).rightData.getValue());
            } else if (ratingBar.getRating() == 2) {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.textView5.setText((this.survey.designationData.getValue().get(1)).secondaryData.getValue());
                binding.textView1.setText((this.survey.managerData.getValue().get(0)).rightData.getValue());

            } else if (ratingBar.getRating() == 3) {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.textView5.setText((this.survey.designationData.getValue().get(2)).secondaryData.getValue());
                binding.textView1.setText((this.survey.managerData.getValue().get(0)).rightData.getValue());

            } else if (ratingBar.getRating() == 4) {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.textView5.setText((this.survey.designationData.getValue().get(3)).secondaryData.getValue());
                binding.textView1.setText((this.survey.managerData.getValue().get(0)).rightData.getValue());


            } else if (ratingBar.getRating() == 5) {
                binding.cardView.setVisibility(View.VISIBLE);
                binding.textView5.setText((this.survey.designationData.getValue().get(4)).secondaryData.getValue());
                binding.textView1.setText((this.survey.managerData.getValue().get(1)).rightData.getValue());

            } else {
                // The placeholders match the ones onViewCreated sets before anything has been
                // rated.
                binding.cardView.setVisibility(View.GONE);
                binding.textView5.setText("Please Rate");
                binding.textView1.setText("Please Rate");
            }
        }


    }

    /**
     * Flips the loaded flag of the chip whose list index is stored in the clicked view's tag by
     * renderChips.
     */
    private void onChipClick(List documentStateHolders, TextView textView, View view) {

        int index = (int) view.getTag();

        if ((((DocumentStateHolder) documentStateHolders.get(index))).loaded) {
            ((DocumentStateHolder) documentStateHolders.get(index)).loaded = false;
            textView.setBackground(getResources().getDrawable(R.drawable.blue_circular_sel_button));
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ((DocumentStateHolder) documentStateHolders.get(index)).loaded = true;
            textView.setBackground(getResources().getDrawable(R.drawable.grey_circular_button));
            textView.setTextColor(getResources().getColor(R.color.color_100_101_102));
        }
        // the "099" option shows the comment box
        if (((DocumentStateHolder) documentStateHolders.get(index)).documentData.getValue().equals("099")) {
            if (((DocumentStateHolder) documentStateHolders.get(index)).loaded) {
                binding.rightLayout.setVisibility(View.VISIBLE);
                binding.scrollView.fullScroll(View.FOCUS_DOWN);
            } else {
                binding.rightLayout.setVisibility(View.GONE);
                binding.scrollView.fullScroll(View.FOCUS_UP);
            }
        }

        // Rebuilding the row redraws every chip from its loaded flag, blue when selected and grey
        // otherwise, so that flag decides the final look.
        renderChips(documentStateHolders);

        // Writing the list back keeps locationData current for validateAndSubmit and submitRating,
        // which read it through getValue.
        this.survey.locationData.setValue(documentStateHolders);
    }


    /**
     * Gathers the selected chips and packs the chosen rating's primary and secondary values into a
     * TeamStateHolder. validateAndSubmit calls this only with a rating of at least 1, so one of
     * the branches below fills the holder.
     */
    private void submitRating() {

        List documentStateHolders = new ArrayList();
        TeamStateHolder holder = new TeamStateHolder();
        for (int i = 0; i < this.survey.locationData.getValue().size(); i++) {

            if ((this.survey.locationData.getValue().get(i)).loaded) {

                DocumentStateHolder documentStateHolder = null;

                if ((this.survey.locationData.getValue().get(i)).documentData.getValue().equals("099")) {
                    // A fresh holder carries the typed comment as statusData, so the chip keeps
                    // its label, which renderChips shows from statusData.
                    documentStateHolder = new DocumentStateHolder();
                    documentStateHolder.statusData.setValue(binding.editText.getText().toString());
                    documentStateHolder.verificationData.setValue("OTHERS");
                    documentStateHolder.documentData.setValue("099");
                } else {
                    documentStateHolder = this.survey.locationData.getValue().get(i);
                }

                documentStateHolders.add(documentStateHolder);

            }
        }
        if (binding.ratingBar.getRating() == 1) {

            holder.primaryData.setValue(this.survey.designationData.getValue().get(0).primaryData.getValue());
            holder.secondaryData.setValue(this.survey.designationData.getValue().get(0).secondaryData.getValue());
        } else if (binding.ratingBar.getRating() == 2) {
            holder.primaryData.setValue(this.survey.designationData.getValue().get(1).primaryData.getValue());
            holder.secondaryData.setValue(this.survey.designationData.getValue().get(1).secondaryData.getValue());

        } else if (binding.ratingBar.getRating() == 3) {
            holder.primaryData.setValue(this.survey.designationData.getValue().get(2).primaryData.getValue());
            holder.secondaryData.setValue(this.survey.designationData.getValue().get(2).secondaryData.getValue());

        } else if (binding.ratingBar.getRating() == 4) {
            holder.primaryData.setValue(this.survey.designationData.getValue().get(3).primaryData.getValue());
            holder.secondaryData.setValue(this.survey.designationData.getValue().get(3).secondaryData.getValue());


        } else if (binding.ratingBar.getRating() == 5) {
            holder.primaryData.setValue(this.survey.designationData.getValue().get(4).primaryData.getValue());
            holder.secondaryData.setValue(this.survey.designationData.getValue().get(4).secondaryData.getValue());

        }
        // Observing the returned LiveData delivers the outcome to showResultDialog through
        // submitObserver.
        viewModel.submitFeedback(documentStateHolders, holder, experienceType).observe(
                this,
                submitObserver);
    }

    private void setupQuestion() {
        currentIndex=((JioCandidateApp) mActivity.getApplication()).getTabIndex();
        totalCount=experiences.size();
        binding.textView2.setText("Please rate your ");
        // Resetting the bar to 0 fires onRatingChanged, which hides the card until a new rating is
        // chosen.
        binding.ratingBar.setRating(0);
        if(experiences!=null&&!experiences.isEmpty()) {
            if (((String) experiences.get(currentIndex-1)).charAt(0) == 'I') {
                binding.textView2.setText("Please rate your interviewing experience");
                binding.leftLayout.setVisibility(View.VISIBLE);
            } else if (((String) experiences.get(currentIndex-1)).charAt(0) == 'R') {
                binding.textView2.setText("Please rate your recruiter experience");
                binding.leftLayout.setVisibility(View.VISIBLE);
            } else {
                binding.textView2.setText("Please rate your joining experience");
                binding.leftLayout.setVisibility(View.GONE);
            }
            binding.textView4.setText(currentIndex + "/" + totalCount);

        }
        else
        {
            // With no codes, the recruiter prompt is shown as the only question and experienceType
            // keeps the value given to newInstance.
            binding.textView2.setText("Please rate your recruiter experience");
            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.textView4.setText("1/1");
        }

        // ViewModelProviders.of returns the same view model for this fragment on later calls, so a
        // new question reuses it, and the factory is used only the first time.
        viewModel =
                ViewModelProviders.of(
                        this,
                        new OnBoardingViewModelFactory(
                                mActivity.getApplication(), RepositoryProvider
                                .createDialogFactory(mActivity)))
                        .get(OnBoardingExperienceViewModel.class);


        // title carries messages that errorObserver shows as snackbars.
        viewModel.title.observe(
                this,
                errorObserver);


        binding.setViewModelState(viewModel);
        binding.setClickHandler(this);


        // experienceType follows the current question code; loadState then sends that question's
        // state to bindSurvey.
        if(!experiences.isEmpty())
            experienceType=(String)experiences.get(currentIndex-1);
        viewModel.loadState(experienceType).observe(
                this,
                surveyObserver);

    }

    /**
     * Rebuilds the chip row from scratch with one TextView per entry, labelled with statusData and
     * styled by loaded; a null or empty list leaves the row empty.
     */
    private void renderChips(List t1) {

        binding.skillsLayout.removeAllViews();
        if (t1 != null && !t1.isEmpty()) {
            List<DocumentStateHolder> documentCategories1 = t1;
            for (int i = 0; i < documentCategories1.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 10, 10, 10);
                TextView textView = new TextView(mActivity);
                textView.setBackground(mActivity.getDrawable(R.drawable.ripple_chip_view));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(12);
                textView.setPadding(25, 25, 25, 25);
                // The tag is the list index, which onChipClick uses to find the entry this chip
                // stands for.
                textView.setTag(i);
                textView.setText(documentCategories1.get(i).statusData.getValue());
                textView.setLayoutParams(lp);
                if (documentCategories1.get(i).loaded) {
                    textView.setBackground(getResources().getDrawable(R.drawable.blue_circular_sel_button));
                    textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    textView.setBackground(getResources().getDrawable(R.drawable.grey_circular_button));
                    textView.setTextColor(getResources().getColor(R.color.color_100_101_102));
                }

                // The lambda captures this exact list, so a click toggles the same objects that
                // onChipClick then stores in locationData.
                textView.setOnClickListener(view -> {
                    onChipClick(documentCategories1, textView, view);
                });


                binding.skillsLayout.addView(textView);
            }
        }
    }


    /**
     * The checks run in order and stop at the first failure: a rating of at least 1, then at least
     * one selected chip, then non-blank text when the comment box is visible. Example: rating 3
     * with no chip selected shows managerData entry 0's text.
     */
    private void validateAndSubmit() {

        if (this.survey == null) {
            return;
        }
        boolean show = false;
        for (int i = 0; i < this.survey.locationData.getValue().size(); i++) {
            if ((this.survey.locationData.getValue().get(i)).loaded) {

                show = true;
                break;
            }
        }
        if (binding.ratingBar.getRating() < 1) {
            showSnackbar("Please rate to proceed");
        } else if (!show) {
            // Only rating 5 passes this test, so the message comes from managerData entry 1;
            // ratings 1 to 4 use entry 0.
            if (binding.ratingBar.getRating() > 4) {
                showSnackbar(this.survey.managerData.getValue().get(1).rightData.getValue());
            } else {
                showSnackbar(this.survey.managerData.getValue().get(0).rightData.getValue());
            }
        } else if (binding.rightLayout.getVisibility() == View.VISIBLE) {
            if (!StringUtils.isBlank(binding.editText.getText().toString())) {
                submitRating();
            } else {
                showSnackbar("Please enter comments");
            }
        } else
            submitRating();

    }


    @Override
    public void onClick(View view) {

        // Only the btnNext id triggers validation; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.btnNext:

                validateAndSubmit();

                break;
            default:
                break;
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to container; the fragment host adds the
        // returned root.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_generic_exp, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The question list comes from the application; if fetching it throws, the exception
            // is printed and experiences keeps its previous value.
            experiences = ((JioCandidateApp) mActivity.getApplication()).getTabItems();
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        // setupQuestion runs first, and the placeholder texts, hidden comment box and hidden card
        // are set after it for the first question only.
        setupQuestion();
        binding.textView5.setText("Please Rate");
        binding.textView1.setText("Please Rate");
        binding.rightLayout.setVisibility(View.GONE);
        binding.cardView.setVisibility(View.GONE);
        // onClick acts only when the clicked view's id is btnNext.
        binding.button.setOnClickListener(this::onClick);


        // Every rating change, including the programmatic reset to 0, updates the card through
        // onRatingChanged.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                    onRatingChanged(ratingBar, rating, fromUser);
                }
        );
    }



}
