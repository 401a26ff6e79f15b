/*
 * Edits one work-experience record for a candidate. newInstance puts the Experience, candidate id
 * and a date string into fields, and onCreateView inflates the binding once and runs setupUI.
 * setupUI fills the form from the Experience's LiveData values and observes lookup data;
 * countriesObserver then fills the designation and industry spinners, resolves the country and
 * starts the state fetch through observeStates. Country and state choices come back through
 * onActivityResult under request codes 104 and 105. Save runs validateAndSave and then
 * saveExperience, and saveObserver shows the server response in a dialog.
 */
package app.experience2;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import adapter.DropdownAdapter;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.data.ViewModelFactory;
import app.common.ApiConstants;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.BaseEducationFormBinding;
import app.experience.Experience;
import app.picker.StatePickerDialog;
import app.galdelix.GaldeLixViewModelFactory;
import app.profile.ProfileViewModel;
import app.viewmodel.CountryListFragment;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import androidx.lifecycle.Observer;
import org.apache.commons.lang3.StringUtils;

/**
 * Form for editing one experience record. The date pickers report back through DateSink and
 * DateReceiver.
 */
public class ExperienceEditFragment extends BaseFragment implements DateDialogs.DateSink, DateDialogs.DateReceiver {
    /**
     * Cached root view; because onCreateView returns it when set, inflation and setupUI run once
     * per fragment instance even if the view is requested again.
     */
    private View rootView;
    private BaseEducationFormBinding binding;
    /**
     * Set only by newInstance; setupUI parses its last four characters as a year, so it must be
     * non-null, at least four characters long and end in digits or setupUI throws.
     */
    private String startDate;
    private String candidateId;

    private Menu menu;
    /**
     * Shared with the rest of the screen: setupUI reads it, and onActivityResult writes the picked
     * country and state back into its LiveData fields.
     */
    private Experience experience;
    private CandidateProfileViewModel experienceViewModel;
    private ProfileViewModel lookupViewModel;
    /**
     * Filled by countriesObserver; the country picker and saveExperience both read it, so neither
     * works before lookup data arrives.
     */
    private List countries;
    private List jobRoles;
    private List industries;
    /**
     * Stays null until statesObserver receives a non-null list; saveExperience treats null as the
     * cue to fall back on the saved stateCode.
     */
    private List states;

    /**
     * Values go straight into fields rather than an arguments Bundle; experience and date must be
     * non-null because setupUI dereferences both.
     */
    public static Fragment newInstance(Experience experience, String candidateId, String date) {
        ExperienceEditFragment fragment = new ExperienceEditFragment();
        fragment.experience = experience;
        fragment.candidateId = candidateId;
        fragment.startDate = date;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, locks orientation and wires listeners; later calls just
        // return the cached view.
        if (rootView == null) {
            binding = (BaseEducationFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_experience1, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    private void setupUI() {
        // This view model is scoped to the fragment; its subtitle LiveData feeds errorObserver,
        // which shows each non-null message as a snackbar.
        experienceViewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
        experienceViewModel.subtitle.observe(this, errorObserver);

        GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Unlike the one above, this ProfileViewModel is obtained with the activity as owner, so
        // it is the activity-scoped instance rather than one private to this fragment.
        lookupViewModel = new ViewModelProvider(getActivity(), factory).get(ProfileViewModel.class);

        binding.setViewModel(experienceViewModel);
        binding.setLifecycleOwner(this);

        // Every emission runs countriesObserver, which rebuilds both spinners and re-resolves the
        // country.
        LiveData result = lookupViewModel.getContactData();
        result.observe(this, countriesObserver);

        // With ApiConstants.flagSet true, the checkbox shows only when currentlyWorking is "X"
        // (any case); with it false, the checkbox always shows.
        if (ApiConstants.flagSet) {
            if (experience.currentlyWorking.getValue() != null) {
                if (experience.currentlyWorking.getValue().equalsIgnoreCase("X")) {
                    binding.cbCurrentWorking.setVisibility(View.VISIBLE);
                } else {
                    binding.cbCurrentWorking.setVisibility(View.GONE);
                }
            } else {
                binding.cbCurrentWorking.setVisibility(View.GONE);
            }
        } else {
            binding.cbCurrentWorking.setVisibility(View.VISIBLE);
        }

        binding.tvCompanyName.setText((CharSequence) experience.companyName.getValue());
        binding.tvStartDate.setText((CharSequence) experience.startDate.getValue());
        binding.tvEndDate.setText((CharSequence) experience.endDate.getValue());
        binding.etCity.setText((CharSequence) experience.city.getValue());

        // startAfterYears is the current year minus the year in the last four characters of
        // startDate; both date pickers receive this same value as yearsBefore.
        String year = startDate.substring(startDate.length() - 4);
        int yearDiff = Integer.parseInt(year);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int startAfterYears = currentYear - yearDiff;

        binding.tvStartDate.setOnClickListener(v -> openStartDatePicker(startAfterYears, v));
        binding.tvEndDate.setOnClickListener(v -> openEndDatePicker(startAfterYears, v));

        binding.etCountry.setText((CharSequence) experience.countryName.getValue());
        binding.etState.setText((CharSequence) experience.stateName.getValue());

        binding.btnSave.setOnClickListener(this::onSubmitClicked);

        // This pre-check runs before the change listener is attached below, so it hides the
        // end-date row without onPresentToggled clearing the end-date text.
        if (experience.currentlyWorking.getValue() != null) {
            if (experience.currentlyWorking.getValue().equalsIgnoreCase("X")) {
                binding.cbCurrentWorking.setChecked(true);
                binding.llEndDate.setVisibility(View.GONE);
            }
        }

        binding.cbCurrentWorking.setOnCheckedChangeListener((buttonView, isChecked) -> onPresentToggled(buttonView, isChecked));

        // A saved country name starts the state fetch at once from the saved countryCode;
        // countriesObserver may start another, and observeStates keeps only the newest source.
        if (!StringUtils.isBlank((CharSequence) experience.countryName.getValue())) {
            observeStates(experienceViewModel.fetchJobDetailsById(experience.countryCode.getValue()));
        }
    }

    /**
     * Any toggle clears the end-date text: checking hides the row, and unchecking shows it empty
     * so a fresh end date must be picked.
     */
    private void onPresentToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.llEndDate.setVisibility(View.GONE);
        } else {
            binding.llEndDate.setVisibility(View.VISIBLE);
        }
        binding.tvEndDate.setText("");
    }

    private void onSubmitClicked(View view) {
        validateAndSave();
    }

    /**
     * The start field's current text is handed over as the picker's starting value; storeDate is
     * the method that writes a date into tvStartDate.
     */
    private void openStartDatePicker(int yearsBefore, View view) {
        String sinkDate = binding.tvStartDate.getText().toString();
        DateDialogs.showAgeLimitedSinkPicker(mActivity, this, sinkDate, yearsBefore);
    }

    /**
     * Same as the start picker, but receiveDate is the method that writes into tvEndDate.
     */
    private void openEndDatePicker(int yearsBefore, View view) {
        String currentDate = binding.tvEndDate.getText().toString();
        DateDialogs.showAgeLimitedReceiverPicker(mActivity, this, currentDate, yearsBefore);
    }

    /**
     * Each spinner list gets a placeholder at index 0, so position 0 means nothing chosen, which
     * validateAndSave rejects. The saved selection is found by comparing each item's
     * experienceState with the Experience's id, and the first match wins.
     */
    private final Observer countriesObserver = new Observer() {
        @Override
        public void onChanged(Object o) {
            PreboardSectionStates lookupData = (PreboardSectionStates) o;
            if (lookupData != null) {
                jobRoles = new ArrayList();
                jobRoles.add(createDefaultItemForSpinner());
                jobRoles.addAll((Collection) lookupData.familyDetails.getValue());
                if (!jobRoles.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, jobRoles);
                    binding.spinnerDesignation.setAdapter(adapter);
                    for (int i = 0; i < jobRoles.size(); i++) {
                        // The placeholder's experienceState is "", so a saved jobRoleId of ""
                        // matches index 0 and leaves the spinner on "-- Select --".
                        if (((PreboardPageStates) jobRoles.get(i)).experienceState.getValue().equals(experience.jobRoleId.getValue())) {
                            binding.spinnerDesignation.setSelection(i);
                            break;
                        }
                    }
                }

                countries = (List) lookupData.skills.getValue();
                // With no saved country code, each entry whose educationState equals "India"
                // (ignoring case) sets the country text and starts a state fetch; otherwise the
                // entry whose experienceState equals the saved code is used. There is no break, so
                // several matches each start a fetch, and observeStates leaves only the last one
                // observed.
                if (StringUtils.isBlank((CharSequence) experience.countryCode.getValue())) {
                    for (int i = 0; i < countries.size(); i++) {
                        if (((PreboardPageStates) countries.get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                            binding.etCountry.setText((CharSequence) ((PreboardPageStates) countries.get(i)).educationState.getValue());
                            LiveData result = experienceViewModel.fetchJobDetailsById(((PreboardPageStates) countries.get(i)).experienceState.getValue());
                            observeStates(result);
                        }
                    }
                } else {
                    for (int i = 0; i < countries.size(); i++) {
                        if (((PreboardPageStates) countries.get(i)).experienceState.getValue().equalsIgnoreCase(experience.countryCode.getValue())) {
                            binding.etCountry.setText((CharSequence) ((PreboardPageStates) countries.get(i)).educationState.getValue());
                            LiveData result = experienceViewModel.fetchJobDetailsById(((PreboardPageStates) countries.get(i)).experienceState.getValue());
                            observeStates(result);
                        }
                    }
                }

                // The picker needs the countries list, so the click listener is attached only once
                // lookup data has arrived.
                binding.etCountry.setOnClickListener(v -> openCountryPicker(v));

                // Built the same way as the designation list, with the saved selection matched
                // against industryId.
                industries = new ArrayList();
                industries.add(createDefaultItemForSpinner());
                industries.addAll((Collection) lookupData.contacts.getValue());
                if (!industries.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, industries);
                    binding.spinnerIndustry.setAdapter(adapter);
                    for (int i = 0; i < industries.size(); i++) {
                        if (((PreboardPageStates) industries.get(i)).experienceState.getValue().equals(experience.industryId.getValue())) {
                            binding.spinnerIndustry.setSelection(i);
                            break;
                        }
                    }
                }
            }
        }
    };

    /**
     * Request code 104 is read by onActivityResult, which expects SELECTED_COUNTRY_CODE and
     * SELECTED_COUNTRY_NAME extras.
     */
    private void openCountryPicker(View view) {
        CountryListFragment
                countryListFragment = CountryListFragment.newInstance(countries);
        countryListFragment.setTargetFragment(ExperienceEditFragment.this, 104);
        countryListFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    /**
     * The LiveData that statesObserver is currently attached to, or null before the first fetch.
     */
    private LiveData stateSource;

    /**
     * Detaching the old source first means a late response for a previously chosen country cannot
     * replace states or the state picker after the country has changed.
     */
    private void observeStates(LiveData source) {
        if (stateSource != null) stateSource.removeObserver(statesObserver);
        stateSource = source;
        source.observe(this, statesObserver);
    }

    /**
     * A null list is ignored, so the previous states and click listener stay; until the first
     * non-null list the state field has no click listener and cannot be opened.
     */
    private final Observer statesObserver = new Observer() {

        @Override
        public void onChanged(Object o) {
            ArrayList<State> stateObservableArrayList = (ArrayList<State>) o;
            if (stateObservableArrayList != null) {
                states = stateObservableArrayList;
                binding.etState.setOnClickListener(v -> openStatePicker(stateObservableArrayList, v));
            }
        }

        // Request code 105 is read by onActivityResult, which expects SELECTED_STATE and
        // SELECTED_STATE_CODE extras.
        private void openStatePicker(ArrayList<State> states, View view) {
            StatePickerDialog
                    stateSelectionDialog = StatePickerDialog.newInstance(states);
            stateSelectionDialog.setTargetFragment(ExperienceEditFragment.this, 105);
            stateSelectionDialog.show(mActivity.getSupportFragmentManager(), "");
        }
    };

    /**
     * Shows "-- Select --" as text and carries an empty experienceState id, which is what the
     * index-0 checks in validateAndSave rely on.
     */
    private PreboardPageStates createDefaultItemForSpinner() {
        PreboardPageStates defaultItem = new PreboardPageStates();
        defaultItem.educationState.setValue("-- Select --");
        defaultItem.experienceState.setValue("");
        defaultItem.personalState.setValue("");
        return defaultItem;
    }

    /**
     * Checks run in a fixed order and only the first failure is shown: company, industry,
     * designation, start date, end date (skipped when currently working), start equal to end,
     * country, state, city. Dates are compared only as exact text (ignoring case), and their order
     * is not checked here.
     */
    private void validateAndSave() {
        String startDate = binding.tvStartDate.getText().toString();
        String endDate = binding.tvEndDate.getText().toString();
        String company = binding.tvCompanyName.getText().toString();
        String city = binding.etCity.getText().toString();

        if (FileUtils.isBlank(company)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_organization));
        } else if (binding.spinnerIndustry.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_industry));
        } else if (binding.spinnerDesignation.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_job_role));
        } else if (FileUtils.isBlank(startDate)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_startDate));
        } else if (FileUtils.isBlank(endDate) && !binding.cbCurrentWorking.isChecked()) {
            showSnackbar(mActivity.getString(R.string.error_invalid_endDate));
        } else if (startDate.equalsIgnoreCase(endDate))
            showSnackbar(mActivity.getString(R.string.error_invalid_start_end_date));
        else if (StringUtils.isBlank(binding.etCountry.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_country));
        else if (StringUtils.isBlank(binding.etState.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_state));
        else if (FileUtils.isBlank(city)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_city));
        } else {
            saveExperience();
        }
    }

    /**
     * Validation has already ensured both spinners are past index 0, so these casts read real
     * items and not the placeholder.
     */
    private void saveExperience() {
        String jobRoleId = ((PreboardPageStates) binding.spinnerDesignation.getSelectedItem()).experienceState.getValue();
        String industryId = ((PreboardPageStates) binding.spinnerIndustry.getSelectedItem()).experienceState.getValue();

        // The country id is found by matching the displayed country name against each entry's
        // educationState, ignoring case; with no match, countryId stays "".
        String countryId = "";
        for (int i = 0; i < countries.size(); i++) {
            if (((PreboardPageStates) countries.get(i)).educationState.getValue().equalsIgnoreCase(binding.etCountry.getText().toString())) {
                countryId = ((PreboardPageStates) countries.get(i)).experienceState.getValue();
                break;
            }
        }

        String stateId = "";
        // With no state list loaded the saved state code is kept; with no matching name, stateId stays "".
        if (states == null && experience.stateCode.getValue() != null) {
            stateId = experience.stateCode.getValue();
        }
        // The states != null test in the loop condition skips the loop entirely while no list has
        // loaded; otherwise the first state whose name matches the field text, ignoring case,
        // supplies the id.
        for (int i = 0; states != null && i < states.size(); i++) {
            if (((State) states.get(i)).getStateName().equalsIgnoreCase(binding.etState.getText().toString())) {
                stateId = ((State) states.get(i)).getStateID();
                break;
            }
        }

        // "X" marks a current job, matching the value setupUI checks on currentlyWorking.
        String present;
        if (binding.cbCurrentWorking.isChecked()) {
            present = "X";
        } else {
            present = "";
        }

        // a current job is saved with an open-ended end date
        String endDateValue;
        if (present.equalsIgnoreCase("X")) {
            endDateValue = "31 Dec 9999";
        } else {
            endDateValue = binding.tvEndDate.getText().toString();
        }

        // Each save click requests a new LiveData and attaches saveObserver to it, so each
        // response is handled once through showResponse.
        final LiveData result = experienceViewModel.saveExperience(experience,
                binding.tvCompanyName.getText().toString(),
                industryId, jobRoleId,
                binding.tvStartDate.getText().toString(),
                endDateValue, countryId, stateId,
                binding.etCity.getText().toString(), present, candidateId);

        result.observe(this, saveObserver);
    }

    /**
     * Both observers forward to the static helpers at the end of the class, which call the
     * instance methods on this fragment.
     */
    private final Observer saveObserver = given0 -> onSaveResponse(ExperienceEditFragment.this, (StatusResponse2) given0);

    private final Observer errorObserver = given0 -> onErrorMessage(ExperienceEditFragment.this, (String) given0);

    /**
     * A null response is ignored. Type "S" shows the dialog and, through its callback, finishes
     * with success and goes back; any other type shows the same dialog but only sets RESULT_OK and
     * stays on the form.
     */
    private void showResponse(StatusResponse2 response) {
        if (response != null) {
            if (response.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Experience Info", response.getMessage(), () -> {
                    finishWithSuccess();
                });
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Experience Info", response.getMessage(), () -> {
                    setResultOk();
                });
            }
        }
    }

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Sets RESULT_OK, sets MainActivity's static refreshProfile and refreshDashboard flags to
     * true, then leaves the screen through onBackPressed.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.refreshProfile = true;
        MainActivity.refreshDashboard = true;
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Writes a picked date into the start field; validateAndSave and saveExperience read it from
     * there.
     */
    @Override
    public void storeDate(String formattedDate) {
        binding.tvStartDate.setText(formattedDate);
    }

    @Override
    public void receiveDate(String formattedDate) {
        binding.tvEndDate.setText(formattedDate);
    }

    /**
     * Only RESULT_OK results are handled, and data is used without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Clears the state text because the old state belongs to the previous country,
                // stores the new name and code in the Experience, and starts loading the new
                // country's states.
                case 104:
                    binding.etState.setText("");
                    String countryCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String countryName = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.etCountry.setText(countryName);
                    experience.countryName.setValue(countryName);
                    experience.countryCode.setValue(countryCode);
                    observeStates(experienceViewModel.fetchJobDetailsById(countryCode));
                    break;

                // stateCode is stored, but saveExperience resolves the id by matching the state
                // name against the loaded list and uses stateCode only while that list is null.
                case 105:
                    String stateName = data.getStringExtra("SELECTED_STATE");
                    String stateCode = data.getStringExtra("SELECTED_STATE_CODE");
                    experience.stateName.setValue(stateName);
                    experience.stateCode.setValue(stateCode);
                    binding.etState.setText(stateName);
                    break;
            }
        }
    }

    /**
     * Static bridges that the observer lambdas call to reach the fragment's private handlers.
     */
    public static void onSaveResponse(ExperienceEditFragment fragment, StatusResponse2 response) {
        fragment.showResponse(response);
    }

    public static void onErrorMessage(ExperienceEditFragment fragment, String message) {
        fragment.showMessage(message);
    }
}
