/*
 * Runs the pre-boarding rating screen. It gets an OnBoardingExperienceViewModel from
 * OnBoardingViewModelFactory, asks it for the feedback state using the app's join flag, and keeps
 * the delivered ProfileStateHolder in the state field. The holders in state.locationData are drawn
 * as toggleable chips in flexSkills. The star rating picks which designationData and managerData
 * entries fill the title and subtitle, and later the team values on submit. Submitting checks the
 * rating, the chip selection and the comment box in that order, then passes the selected chips to
 * submitFeedback. When a result arrives, it shows a completion dialog that leads to
 * OnBoardingDetailsFragment.
 */
package onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.SkillsFormBinding;
import app.onboarding.DocumentStateHolder;
import app.onboarding.ProfileStateHolder;
import app.onboarding.TeamStateHolder;
import submit.SubmitResult;
import app.util.StringUtils;
import com.vallelia.jiocandidate.views.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingExperienceFragment extends BaseFragment implements View.OnClickListener {

    private SkillsFormBinding binding;
    private OnBoardingExperienceViewModel viewModel;
    /**
     * Latest state from the view model. It stays null until the first load arrives, and until then
     * rating changes do nothing.
     */
    private ProfileStateHolder state;

    /**
     * Kept as fields so every observe call passes the same observer instance to LiveData.
     */
    private final Observer<String> errorMessageObserver = value -> showError(value);
    private final Observer<ProfileStateHolder> stateObserver = value -> applyState(value);
    private final Observer<SubmitResult> submitObserver = value -> handleSubmitResult(value);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_on_boarding_exp, container, false);
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
        ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the state load. The result arrives later through stateObserver, so the chips
        // appear after this method has returned.
        setupUI();

        // Both labels start on the prompt text, which onRatingChanged restores for any rating
        // outside 1 to 5.
        binding.tvSubtitle.setText("Please Rate");
        binding.tvTitle.setText("Please Rate");

        // The comment box and skills card stay hidden until a rating is chosen or the "099" chip
        // is selected.
        binding.llContainer.setVisibility(View.GONE);
        binding.cardSkills.setVisibility(View.GONE);

        binding.btnSubmit.setOnClickListener(this::onClick);
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            onRatingChanged(ratingBar, rating, fromUser);
        });

    }

    /**
     * Keeps the holder for later clicks and rating changes and draws its locationData list as
     * chips; a null value is ignored.
     */
    private void applyState(final ProfileStateHolder state) {
        if (state != null) {
            this.state = state;
            renderChips(state.locationData.getValue());
        }

    }

    /**
     * Shows messages posted to the view model's title as a snackbar; null shows nothing.
     */
    private void showError(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Marks the host activity's result as OK before moving on to the details screen.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        mFragmentNavigation.showFragment(new OnBoardingDetailsFragment());
    }

    /**
     * Rating n shows designationData entry n-1 as the subtitle, and managerData entry 0 as the
     * title for 1 to 4 or entry 1 for 5. For example, 3 stars shows
     * designationData.get(2).secondaryData with managerData.get(0).rightData. These lookups need
     * at least five designation entries and two manager entries.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if(state != null) {
            if (ratingBar.getRating() == 1) {
                binding.cardSkills.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(state.designationData.getValue().get(0).secondaryData.getValue());
                binding.tvTitle.setText(state.managerData.getValue().get(0).rightData.getValue());
            } else if (ratingBar.getRating() == 2) {
                binding.cardSkills.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(state.designationData.getValue().get(1).secondaryData.getValue());
                binding.tvTitle.setText(state.managerData.getValue().get(0).rightData.getValue());
            } else if (ratingBar.getRating() == 3) {
                binding.cardSkills.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(state.designationData.getValue().get(2).secondaryData.getValue());
                binding.tvTitle.setText(state.managerData.getValue().get(0).rightData.getValue());
            } else if (ratingBar.getRating() == 4) {
                binding.cardSkills.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(state.designationData.getValue().get(3).secondaryData.getValue());
                binding.tvTitle.setText(state.managerData.getValue().get(0).rightData.getValue());
            } else if (ratingBar.getRating() == 5) {
                binding.cardSkills.setVisibility(View.VISIBLE);
                binding.tvSubtitle.setText(state.designationData.getValue().get(4).secondaryData.getValue());
                binding.tvTitle.setText(state.managerData.getValue().get(1).rightData.getValue());
            } else {
                binding.cardSkills.setVisibility(View.GONE);
                binding.tvSubtitle.setText("Please Rate");
                binding.tvTitle.setText("Please Rate");
            }
        }

    }

    /**
     * Flips the loaded flag of the holder whose index is stored in the clicked view's tag, and
     * shows or hides the comment box for the "099" entry. It then redraws all chips. The list is
     * the same one renderChips received, so the flag change lands in the holders kept in
     * state.locationData.
     */
    private void onChipClicked(List chips, TextView chip, View view) {
        // The tag is the Integer index set by renderChips, so it addresses chips directly.
        int index = (int) view.getTag();
        if ((((DocumentStateHolder) chips.get(index)).loaded)) {
            ((DocumentStateHolder) chips.get(index)).loaded = false;
            chip.setBackground(getResources().getDrawable(R.drawable.blue_circular_sel_button));
            chip.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            ((DocumentStateHolder) chips.get(index)).loaded = true;
            chip.setBackground(getResources().getDrawable(R.drawable.grey_circular_button));
            chip.setTextColor(getResources().getColor(R.color.color_100_101_102));
        }

        // "099" is the free-text "others" option, which needs the comment input
        if (((DocumentStateHolder) chips.get(index)).documentData.getValue().equals("099")) {
            if (((DocumentStateHolder) chips.get(index)).loaded) {
                binding.llContainer.setVisibility(View.VISIBLE);
            } else {
                binding.llContainer.setVisibility(View.GONE);
            }
        }

        // Redrawing rebuilds every chip from the loaded flags, so the views match the holders; the
        // list is then stored back into locationData.
        renderChips(chips);
        state.locationData.setValue(chips);
    }

    /**
     * A null result is ignored, which skips the null the view model puts into submitResult in its
     * constructor.
     */
    private void handleSubmitResult(SubmitResult submitResult) {
        if (submitResult != null) {
            // finishWithSuccess runs only through the dialog's callback, not directly after the
            // result arrives.
            DialogHelper.showGaldelixCompleteDialog(mActivity, submitResult.getResult().getMessage(), () -> finishWithSuccess());
        }
    }

    /**
     * Replaces all chip views with one TextView per holder, showing its statusData text, styled
     * blue when loaded and grey otherwise. An empty list leaves the current views in place. Each
     * chip's tag is its index, so onChipClicked can find the holder again.
     */
    private void renderChips(final List chips) {
        if (!chips.isEmpty()) {
            binding.flexSkills.removeAllViews();
            for (int idx = 0; idx < chips.size(); idx++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding here are raw pixels, not density-scaled units.
                params.setMargins(10, 10, 10, 10);
                TextView chip = new TextView(mActivity);
                chip.setBackground(mActivity.getDrawable(R.drawable.ripple_chip_view));
                chip.setGravity(Gravity.CENTER);
                chip.setTextSize(12);
                chip.setPadding(25, 25, 25, 25);
                chip.setTag(idx);
                chip.setText(((DocumentStateHolder) chips.get(idx)).statusData.getValue());
                chip.setLayoutParams(params);
                if (((DocumentStateHolder) chips.get(idx)).loaded) {
                    chip.setBackground(getResources().getDrawable(R.drawable.blue_circular_sel_button));
                    chip.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    chip.setBackground(getResources().getDrawable(R.drawable.grey_circular_button));
                    chip.setTextColor(getResources().getColor(R.color.color_100_101_102));
                }

                // The listener captures this same list, so later clicks change and redraw it.
                chip.setOnClickListener(view -> onChipClicked(chips, chip, view));

                binding.flexSkills.addView(chip);

            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only a view with the btnNext id starts the submit checks; other ids are ignored.
        if(view.getId() == R.id.btnNext) {
            onNextClicked();
        }
    }

    /**
     * Runs three checks and stops at the first that fails: no rating, no chip selected, or a
     * visible comment box left blank. With no chip selected, the message comes from managerData,
     * entry 1 above four stars and entry 0 otherwise. For example, 5 stars shows
     * managerData.get(1).rightData, the same text onRatingChanged put in the title. Relies on
     * state having been loaded.
     */
    private void onNextClicked() {
        boolean isTrue = false;
        for (int i = 0; i < state.locationData.getValue().size(); i++) {
            if ((state.locationData.getValue().get(i).loaded)) {
                isTrue = true;
                break;
            }
        }

        if (binding.ratingBar.getRating() < 1) {
            showSnackbar("Please rate to proceed");
        } else if (!isTrue) {
            String message = "";
            if (binding.ratingBar.getRating() > 4) {
                message = state.managerData.getValue().get(1).rightData.getValue();
            } else {
                message = state.managerData.getValue().get(0).rightData.getValue();
            }
            showSnackbar(message);
        } else if (binding.llContainer.getVisibility() == View.VISIBLE && StringUtils.isBlank(binding.etSkillInput.getText().toString())) {
            showSnackbar("Please enter comments");
        } else {
            submitFeedback();
        }
    }

    /**
     * Collects the selected holders and a TeamStateHolder for the rating, then sends both with the
     * app's join flag. A selected "099" entry is replaced by a new holder carrying the typed
     * comment as statusData and "OTHERS" as verificationData. Other selected holders are passed as
     * the same objects.
     */
    private void submitFeedback() {

        List<DocumentStateHolder> chips = new ArrayList();
        TeamStateHolder team = new TeamStateHolder();

        for (int i = 0; i < state.locationData.getValue().size(); i++) {
            if ((state.locationData.getValue().get(i).loaded)) {

                DocumentStateHolder chip = null;
                if (state.locationData.getValue().get(i).documentData.getValue().equals("099")) {
                    chip = new DocumentStateHolder();

                    chip.statusData.setValue(binding.etSkillInput.getText().toString());
                    chip.verificationData.setValue("OTHERS");
                    chip.documentData.setValue("099");
                } else {
                    chip = state.locationData.getValue().get(i);
                }


                chips.add(chip);
            }
        }

        // Rating n copies primaryData and secondaryData from designationData entry n-1; for
        // example, 4 stars uses get(3). A rating that is not a whole value from 1 to 5 leaves team
        // as constructed.
        if (binding.ratingBar.getRating() == 1) {
            team.primaryData.setValue(state.designationData.getValue().get(0).primaryData.getValue());
            team.secondaryData.setValue(state.designationData.getValue().get(0).secondaryData.getValue());
        } else if (binding.ratingBar.getRating() == 2) {
            team.primaryData.setValue(state.designationData.getValue().get(1).primaryData.getValue());
            team.secondaryData.setValue(state.designationData.getValue().get(1).secondaryData.getValue());
        } else if (binding.ratingBar.getRating() == 3) {
            team.primaryData.setValue(state.designationData.getValue().get(2).primaryData.getValue());
            team.secondaryData.setValue(state.designationData.getValue().get(2).secondaryData.getValue());
        } else if (binding.ratingBar.getRating() == 4) {
            team.primaryData.setValue(state.designationData.getValue().get(3).primaryData.getValue());
            team.secondaryData.setValue(state.designationData.getValue().get(3).secondaryData.getValue());
        } else if (binding.ratingBar.getRating() == 5) {
            team.primaryData.setValue(state.designationData.getValue().get(4).primaryData.getValue());
            team.secondaryData.setValue(state.designationData.getValue().get(4).secondaryData.getValue());
        }


        // The returned LiveData is the view model's submitResult, so handleSubmitResult runs once
        // a successful reply sets it.
        viewModel.submitFeedback(chips, team, ((JioCandidateApp) mActivity.getApplication()).getProfileModel().getJoinFlag()).observe(OnBoardingExperienceFragment.this, submitObserver);
    }

    /**
     * Builds the view model through OnBoardingViewModelFactory, binds it to the layout, routes
     * title messages to snackbars and starts loadState.
     */
    private void setupUI() {
        // ViewModelProviders scopes the instance to this fragment, so it survives configuration
        // changes and the factory only runs when no instance exists yet.
        ViewModelProvider factory = ViewModelProviders.of(OnBoardingExperienceFragment.this, new OnBoardingViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity)));
        viewModel = factory.get(OnBoardingExperienceViewModel.class);
        viewModel.title.observe(OnBoardingExperienceFragment.this, errorMessageObserver);
        binding.setSkillsViewModel(viewModel);
        // Setting the lifecycle owner lets expressions in the layout observe LiveData.
        binding.setLifecycleOwner(this);

        viewModel.loadState(((JioCandidateApp) mActivity.getApplication()).getProfileModel().getJoinFlag()).observe(OnBoardingExperienceFragment.this, stateObserver);
    }

}
