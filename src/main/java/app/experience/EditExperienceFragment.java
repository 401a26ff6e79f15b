/*
 * Edits or inserts one work-experience record in a data-bound form and sends it to
 * CandidateViewModel.saveRecordDetail with the action code given to newInstance. setupUI fills the
 * fields from the Experience and wires the date, country, state and save clicks. It also observes
 * activity-scoped lookup data, which fills the job-role and industry spinners and the country
 * list. Picking a country reloads that country's states through observeStates, and the picked
 * country and state come back through onActivityResult into the Experience object. Save runs
 * validateInput and then submitExperience, whose status response opens a dialog that on success
 * closes the form and flags the list to rebuild.
 */
package app.experience;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.databinding.BaseExperienceFormBinding;

import app.common.ApiConstants;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;

import app.picker.StatePickerDialog;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.CountryListFragment;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;

import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data2.PreboardViewModelFactory;

import app.util.StringUtils;

import adapter.DropdownAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class EditExperienceFragment extends BaseFragment
        implements DateDialogs.DateChooser, DateDialogs.DateReceiver {

    /**
     * Set by newInstance. setupUI parses its last four characters as an integer, so it must be at
     * least four characters long and end in digits, or setupUI throws.
     */
    private String dateText;
    private BaseExperienceFormBinding binding;
    private Menu menu;
    private View rootView;
    private CandidateViewModel viewModel;
    private OnboardingViewModel lookupViewModel;

    private String action;
    /**
     * The same Experience reference passed to newInstance. The form fields are filled from it, and
     * onActivityResult writes the picked country and state back into it.
     */
    private Experience experience;
    /**
     * jobRoles and industries each hold a placeholder at index 0 followed by PreboardPageStates
     * from the lookup data. countries and states hold the lookup and state lists as delivered.
     */
    private List jobRoles;
    private List industries;
    private List states;
    private List countries;

    /**
     * Status responses from saveRecordDetail and error text from viewModel.title are routed to the
     * handlers below. They are held as fields so the same observer instances are reused on each
     * registration.
     */
    private final Observer<StatusResponse2> statusObserver = status -> showSubmitResult(status);
    private final Observer<String> errorObserver = message -> showMessage(message);
    /**
     * Runs each time the activity-scoped survey data emits, and rebuilds the spinners and the
     * country field from it.
     */
    private final Observer lookupObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(final PreboardSectionStates data) {

            jobRoles = new ArrayList();
            jobRoles.add(createPlaceholderItem());
            // Index 0 is the placeholder, so validateInput's position check (< 1) rejects a form
            // left on it.
            jobRoles.addAll((Collection) data.familyDetails.getValue());

            if (!jobRoles.isEmpty()) {
                final DropdownAdapter<PreboardPageStates> adapter = new DropdownAdapter(
                        mActivity, R.layout.item_drop_down, jobRoles);

                binding.spinnerDesignation.setAdapter(adapter);

                // Selects the entry whose code equals the saved job role. With a null saved value,
                // equals is false for each entry and the spinner keeps its default first position,
                // the placeholder.
                for (int i = 0; i < jobRoles.size(); i++) {
                    if (((PreboardPageStates) jobRoles.get(i)).experienceState.getValue()
                            .equals(experience.jobRole.getValue())) {
                        binding.spinnerDesignation.setSelection(i);
                        break;
                    }
                }
            }

            // Unlike the two spinner lists, countries has no placeholder. It feeds the country
            // picker and the name-to-code lookup in submitExperience.
            countries = (List) data.skills.getValue();

            // Without a saved country code, India is preselected
            if (!StringUtils.isEmpty((CharSequence) experience.countryCode.getValue())) {
                // Matches the saved code case-insensitively, shows that country's display name and
                // starts loading its states.
                for (int i = 0; i < countries.size(); i++) {
                    if (((PreboardPageStates) countries.get(i)).experienceState.getValue()
                            .equalsIgnoreCase(experience.countryCode.getValue())) {
                        binding.etCountry.setText((CharSequence) ((PreboardPageStates) countries.get(i)).educationState.getValue());
                        observeStates(viewModel.fetchRecords(((PreboardPageStates) countries.get(i)).experienceState.getValue()));
                    }
                }
            } else {
                for (int i = 0; i < countries.size(); i++) {
                    if (((PreboardPageStates) countries.get(i)).educationState.getValue()
                            .equalsIgnoreCase("India")) {
                        binding.etCountry.setText((CharSequence) ((PreboardPageStates) countries.get(i)).educationState.getValue());
                        observeStates(viewModel.fetchRecords(((PreboardPageStates) countries.get(i)).experienceState.getValue()));
                    }
                }
            }
            // Set again on each emission, so the picker always receives the current countries
            // list.
            binding.etCountry.setOnClickListener(view -> showCountryPicker(view));


            industries = new ArrayList();
            industries.add(createPlaceholderItem());
            industries.addAll((Collection) data.contacts.getValue());

            if (!industries.isEmpty()) {
                final DropdownAdapter<PreboardPageStates> adapter = new DropdownAdapter(
                        mActivity, R.layout.item_drop_down, industries);

                binding.spinnerIndustry.setAdapter(adapter);

                // Same selection rule as the job-role spinner, applied to the saved industry code.
                for (int i = 0; i < industries.size(); i++) {
                    if (((PreboardPageStates) industries.get(i)).experienceState.getValue()
                            .equals(experience.industry.getValue())) {
                        binding.spinnerIndustry.setSelection(i);
                        break;
                    }
                }
            }
        }
    };

    /**
     * The LiveData whose states the form currently listens to. It is kept so the previous source
     * can be detached.
     */
    private LiveData stateSource;

    /**
     * Detaching the old source first means a late result for a previously chosen country cannot
     * overwrite the states of the current one. The new source is observed against this fragment's
     * lifecycle.
     */
    private void observeStates(LiveData source) {
        if (stateSource != null) stateSource.removeObserver(stateObserver);
        stateSource = source;
        source.observe(this, stateObserver);
    }

    /**
     * A null list is ignored, which leaves the previous states and click listener in place.
     */
    private final Observer stateObserver = new Observer<ArrayList>() {
        @Override
        public void onChanged(final ArrayList stateList) {
            if (stateList != null) {
                states = stateList;
                // Replaced on each new list so the dialog always shows the latest states. The
                // dialog reports back with request code 105, which onActivityResult handles.
                binding.etState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        StatePickerDialog dialog = StatePickerDialog.newInstance(stateList);
                        dialog.setTargetFragment(EditExperienceFragment.this, 105);
                        dialog.show(mActivity.getSupportFragmentManager(), "");
                    }
                });
            }
        }
    };


    /**
     * The placeholder has display text "-- Select --" and empty codes, so selecting it yields an
     * empty job role or industry code.
     */
    private PreboardPageStates createPlaceholderItem() {
        PreboardPageStates item = new PreboardPageStates();
        item.educationState.setValue("-- Select --");
        item.experienceState.setValue("");
        item.personalState.setValue("");
        return item;
    }

    @Override
    public void acceptDate(String date) {
        binding.tvEndDate.setText(date);
    }

    @Override
    public void receiveDate(String date) {
        binding.tvStartDate.setText(date);
    }

    /**
     * Builds the save request from the widgets. Call it only after validateInput passes, because
     * both spinner selections are then real entries rather than the placeholder.
     */
    private void submitExperience() {

        String jobRole = ((PreboardPageStates) binding.spinnerDesignation.getSelectedItem()).experienceState.getValue();
        String industry = ((PreboardPageStates) binding.spinnerIndustry.getSelectedItem()).experienceState.getValue();

        // The country code is found by matching the displayed name against countries. Without a
        // match it stays empty.
        String countryCode = "";
        for (int i = 0; i < countries.size(); i++) {
            if ((((PreboardPageStates) countries.get(i)).educationState.getValue()).equalsIgnoreCase(binding.etCountry.getText().toString())) {
                countryCode = ((PreboardPageStates) countries.get(i)).experienceState.getValue();
                break;
            }
        }

        // If no state list has been delivered, the saved state code is kept. Otherwise the code
        // comes from the State whose name matches the field, ignoring case, and stays empty when
        // none matches. For example, field text "goa" against a State named "Goa" yields that
        // State's ID.
        String stateCode = "";
        if (states == null && experience.stateCode.getValue() != null) {
            stateCode = experience.stateCode.getValue();
        }
        for (int i = 0; states != null && i < states.size(); i++) {
            if ((((State) states.get(i)).getStateName()).equalsIgnoreCase(binding.etState.getText().toString())) {
                stateCode = ((State) states.get(i)).getStateID();
                break;
            }
        }
        // "X" marks a current job; an unchecked box sends an empty flag.
        String currentWorking = "";
        if (binding.cbCurrentWorking.isChecked()) {
            currentWorking = "X";
        }
        String endDate = binding.tvEndDate.getText().toString();
        // A current job is saved with an open-ended end date
        if (currentWorking.equalsIgnoreCase("X")) {
            endDate = "31 Dec 9999";
        }
        // The response LiveData is observed anew on each call, and each result reaches
        // showSubmitResult through statusObserver.
        viewModel.saveRecordDetail(experience,
                binding.tvCompanyName.getText().toString(), industry, jobRole,
                binding.tvStartDate.getText().toString(),
                endDate, countryCode, stateCode, binding.etCity.getText().toString(), currentWorking, action)
                .observe(this, statusObserver);
    }

    /**
     * action is passed unchanged to saveRecordDetail. The list fragment passes "I" with a new
     * Experience and "U" with an existing one.
     */
    public static Fragment newInstance(Experience experience, String action, String dateText) {
        EditExperienceFragment fragment = new EditExperienceFragment();
        fragment.experience = experience;
        fragment.action = action;
        fragment.dateText = dateText;
        return fragment;
    }

    /**
     * reloadExperiences makes ExperienceListFragment inflate a fresh view when it is shown again,
     * and fifthSectionUpdated tells MainActivity that data changed.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.reloadExperiences = true;
        MainActivity.fifthSectionUpdated = true;
        getActivity().onBackPressed();
    }

    /**
     * Used after a non-success response: the result is set, but the form stays open for
     * correction.
     */
    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * A null status is ignored. Type "S" closes the form through finishWithSuccess once the dialog
     * is dismissed, and any other type shows the message in the same dialog but keeps the form.
     */
    private void showSubmitResult(StatusResponse2 status) {
        if (status != null) {
            if (status.getType().equals("S"))
                DialogHelper.showDetailedSuccessDialog(mActivity,
                        "Experience Info", status.getMessage(), () -> finishWithSuccess());
            else DialogHelper.showDetailedSuccessDialog(mActivity,
                    "Experience Info", status.getMessage(), () -> setResultOk());

        }
    }

    private void showMessage(String message) {
        if (message != null) showSnackbar(message);
    }

    /**
     * Opens the picker seeded with the current start text and the offset computed in setupUI. The
     * chosen date arrives in receiveDate.
     */
    private void pickStartDate(int yearDiff, View view) {
        String startDate = binding.tvStartDate.getText().toString();
        DateDialogs.showAdultOffsetPicker(mActivity, this, startDate, yearDiff);
    }

    /**
     * Same as pickStartDate, but for the end field. The chosen date arrives in acceptDate.
     */
    private void pickEndDate(int yearDiff, View view) {
        String endDate = binding.tvEndDate.getText().toString();
        DateDialogs.showAdultOffsetChooserPicker(mActivity, this, endDate, yearDiff);
    }

    private void onSubmitClick(View view) {
        validateInput();
    }

    /**
     * The end text is cleared on every toggle. Unchecking therefore leaves an empty end date that
     * validation then demands, and checking lets submitExperience substitute the open-ended date.
     */
    private void onPresentToggled(CompoundButton compoundButton, boolean checked) {
        binding.llEndDate.setVisibility(checked ? View.GONE : View.VISIBLE);
        binding.tvEndDate.setText("");
    }

    /**
     * Rules run in order, and only the first failing rule shows a snackbar; submit happens only
     * when all of them pass. A position below 1 covers both the placeholder (0) and no selection
     * (-1). With the box checked, an empty end date is allowed, and it cannot equal the non-blank
     * start date.
     */
    private void validateInput() {

        boolean valid = false;
        String startDate = binding.tvStartDate.getText().toString();
        String endDate = binding.tvEndDate.getText().toString();
        if (FileUtils.isBlank(binding.tvCompanyName.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_organization));
        else if (binding.spinnerIndustry.getSelectedItemPosition() < 1)
            showSnackbar(mActivity.getString(R.string.error_invalid_industry));
        else if (binding.spinnerDesignation.getSelectedItemPosition() < 1)
            showSnackbar(mActivity.getString(R.string.error_invalid_job_role));
        else if (FileUtils.isBlank(startDate))
            showSnackbar(mActivity.getString(R.string.error_invalid_startDate));
        else if ((FileUtils.isBlank(endDate) && !binding.cbCurrentWorking.isChecked()))
            showSnackbar(mActivity.getString(R.string.error_invalid_endDate));
        else if (startDate.equalsIgnoreCase(endDate))
            showSnackbar(mActivity.getString(R.string.error_invalid_start_end_date));
        else if (StringUtils.isEmpty(binding.etCountry.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_country));
        else if (StringUtils.isEmpty(binding.etState.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_state));
        else if (FileUtils.isBlank(binding.etCity.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_city));
        else valid = true;
        if (valid) submitExperience();
    }

    private void setupUI() {
        ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        // Fragment-scoped view model used for saving and for state lists. Its title LiveData
        // carries error messages.
        viewModel = ViewModelProviders.of(
                this, factory)
                .get(CandidateViewModel.class);
        viewModel.title.observe(this, errorObserver);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        PreboardViewModelFactory factory2 = new PreboardViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        // Scoped to the activity, so the lookup data is shared with the activity's other fragments
        // and outlives this one.
        lookupViewModel = ViewModelProviders.of(
                getActivity(), factory2)
                .get(OnboardingViewModel.class);
        lookupViewModel.getSurveyLiveData().observe(this, lookupObserver);

        // While ApiConstants.flagSet is set, the checkbox stays visible only for a record already
        // marked current. ExperienceListFragment resets the flag to false.
        if (ApiConstants.flagSet) {
            if (experience.currentWorking.getValue() != null &&
                    experience.currentWorking.getValue().equalsIgnoreCase("X")) {
                binding.cbCurrentWorking.setVisibility(View.VISIBLE);
            } else {
                binding.cbCurrentWorking.setVisibility(View.GONE);
            }
        } else binding.cbCurrentWorking.setVisibility(View.VISIBLE);
        binding.tvCompanyName.setText((CharSequence) experience.companyName.getValue());
        binding.tvStartDate.setText((CharSequence) experience.startDate.getValue());
        binding.tvEndDate.setText((CharSequence) experience.endDate.getValue());
        binding.etCity.setText((CharSequence) experience.city.getValue());
        // The last four characters of the date text are a year; pickers are offset by its distance to now
        String subString = dateText.substring(dateText.length() - 4);
        int yearDiff = Integer.parseInt(subString);
        // yearD is the current year minus that parsed value. A suffix thirty below the current
        // year gives 30, which both date pickers receive as their offset.
        int yearD = Calendar.getInstance().get(Calendar.YEAR) - yearDiff;
        binding.tvStartDate.setOnClickListener((view) -> {
            pickStartDate(yearD, view);
        });
        binding.tvEndDate.setOnClickListener((view) -> {
            pickEndDate(yearD, view);
        });
        // Shows the saved country name. lookupObserver may later replace it with the name matched
        // from the lookup list.
        binding.etCountry.setText((CharSequence) experience.country.getValue());
        binding.etState.setText((CharSequence) experience.state.getValue());
        binding.btnSave.setOnClickListener((view) -> {
            onSubmitClick(view);
        });

        // A record already marked current starts with the box checked and the end date hidden.
        // This runs before the listener is attached, so it does not trigger onPresentToggled or
        // clear the end date text.
        if (experience.currentWorking.getValue() != null &&
                experience.currentWorking.getValue().equalsIgnoreCase("X")) {
            binding.cbCurrentWorking.setChecked(true);
            binding.llEndDate.setVisibility(View.GONE);
        }
        binding.cbCurrentWorking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                onPresentToggled(compoundButton, checked);
            }
        });
        // Loads states for a saved country right away, so the state picker can work before the
        // lookup data arrives.
        if (!StringUtils.isEmpty((CharSequence) experience.country.getValue())) {
            observeStates(viewModel.fetchRecords(experience.countryCode.getValue()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Request code 104 comes from the country picker
        // and 105 from the state picker.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // A new country invalidates the old state. Both the field and the saved state
                    // name and code are cleared before the new country's states are loaded.
                    binding.etState.setText("");
                    String countryCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String countryName = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.etCountry.setText(countryName);

                    experience.country.setValue(countryName);
                    experience.countryCode.setValue(countryCode);
                    experience.state.setValue("");
                    experience.stateCode.setValue("");

                    observeStates(viewModel.fetchRecords(countryCode));

                    break;
                case 105:
                    String name = data.getStringExtra("SELECTED_STATE");
                    String code = data.getStringExtra("SELECTED_STATE_CODE");
                    experience.state.setValue(name);
                    experience.stateCode.setValue(code);
                    binding.etState.setText(name);
                    break;
            }
        }
    }

    /**
     * Opens the country picker with the lookup list. Its choice comes back with request code 104.
     */
    private void showCountryPicker(View view) {
        CountryListFragment dialog = CountryListFragment.newInstance(countries);
        dialog.setTargetFragment(this, 104);
        dialog.show(mActivity.getSupportFragmentManager(), "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and binding are inflated once and reused when the fragment's view is created
        // again. setupUI still runs on every onViewCreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_oa_edit_experience1, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }


}
