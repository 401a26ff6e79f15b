/*
 * Edits a candidate's additional background details. The option lists passed to newInstance fill
 * the spinners and the country list, and the stored profile values preselect entries in them.
 * Picking a country fetches a new state list. The submit button checks the fields in a fixed order
 * and shows the first error as a snackbar. If every check passes, the form is submitted and the
 * response is observed to show a dialog and set the activity result. Order matters: onCreateView
 * must create the binding and view model before onViewCreated runs setupUI, which uses both.
 */
package profile.edit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import adapter.DropdownAdapter;
import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateD;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.TextFormatter;
import app.databinding.ProfileFormBinding3;
import app.picker.StatePickerDialog;
import app.viewmodel.CountryListFragment;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Implements DateDialogs.DateHandler so the age-limited date picker can call handleDate with the
 * chosen date.
 */
public class AdditionalInfoFragment extends BaseFragment implements DateDialogs.DateHandler {

    /**
     * Filled from profileHolder in setupUI; null means there is no stored profile, and the
     * defaults are used instead ("India" for country, "IN" for nationality, family section
     * hidden).
     */
    private ScreenStateD profileData;
    /**
     * Source of every spinner list and of the country list; it is held only in a field set by
     * newInstance, so the fragment must be created through newInstance.
     */
    private PreboardSectionStates dropdownOptions;
    /**
     * Each spinner list starts with the placeholder from createDefaultOption, so position 0 means
     * nothing was chosen, which validateForm treats as an error.
     */
    private List titleOptions, panIssueOptions;
    private List nationalityOptions, religionOptions;
    private List motherTongueOptions, bloodGroupOptions;
    private List maritalStatusOptions, countryOptions;
    private List imOptions, imaOptions;
    private ScreenStateA profileHolder;
    private CandidateProfileViewModel viewModel;

    private ProfileFormBinding3 binding;
    private View rootView;
    private Menu menu;
    /**
     * Latest state list for the selected country; it stays null until the first fetch delivers,
     * and submitForm then sends an empty state id.
     */
    private List stateOptions;
    /**
     * The LiveData currently observed for states, kept so observeStates can detach stateObserver
     * from it before observing a new fetch.
     */
    private LiveData stateSource;

    /**
     * Removing the old observation first means a late delivery for a previously picked country
     * cannot overwrite the list for the current one.
     */
    private void observeStates(String countryCode) {
        if (stateSource != null) stateSource.removeObserver(stateObserver);
        // The returned LiveData delivers an ArrayList of State objects to stateObserver, which is
        // tied to this fragment's lifecycle.
        stateSource = viewModel.fetchJobDetailsById(countryCode);
        stateSource.observe(this, stateObserver);
    }


    /**
     * Shows each non-null value of the view model's title LiveData as a snackbar; null values are
     * skipped.
     */
    private final Observer<String> messageObserver = message -> {
        if (message != null) showMessage(message);
    };

    /**
     * Receives the result of submitCandidateProfile; null deliveries are ignored.
     */
    private final Observer<StatusResponse2> responseObserver = response -> {
        if (response != null) handleResponse(response);
    };

    /**
     * Fields are set directly instead of through arguments, so both values are in place before
     * onCreateView and setupUI read them.
     */
    public static Fragment newInstance(PreboardSectionStates dropdownOptions, ScreenStateA profileHolder) {
        AdditionalInfoFragment fragment = new AdditionalInfoFragment();
        fragment.dropdownOptions = dropdownOptions;
        fragment.profileHolder = profileHolder;
        return fragment;
    }

    private void showMessage(String message) {
        showSnackbar(message);
    }

    /**
     * A response type of "S" makes the dialog action finishWithResult, which closes the screen;
     * any other type only sets RESULT_OK and leaves the form open.
     */
    private void handleResponse(StatusResponse2 response) {
        DialogHelper.showDetailedSuccessDialog(mActivity, "Background Info", response.getMessage(),
                response.getType().equals("S") ? this::finishWithResult : this::setResultOk);
    }

    @Override
    public void handleDate(String date) {
        binding.fourthLabel.setText(date);
    }

    private void finishWithResult() {
        // The result is set before onBackPressed so the calling activity receives RESULT_OK when
        // the screen closes.
        mActivity.setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arrive from the picker dialogs through setTargetFragment; cancelled or failed
        // picks are ignored and change nothing on screen.
        if (resultCode == Activity.RESULT_OK) {
            // 104: country picker, 105: state picker
            switch (requestCode) {
                case 104:
                    // The old state belonged to the previous country, so it is cleared;
                    // validateForm then reports a missing state until a new one is picked.
                    binding.thirdLabel.setText("");
                    String countryCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String countryName = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.secondLabel.setText(countryName);
                    // Each country pick stops observing the previous fetch and observes the new one.
                    // The latest list replaces stateOptions and the click listener.
                    observeStates(countryCode);
                    break;
                case 105:
                    // Only the state name is shown; submitForm maps that name back to an id by
                    // matching it against stateOptions.
                    String stateCode = data.getStringExtra("SELECTED_STATE_CODE");
                    String stateName = data.getStringExtra("SELECTED_STATE");
                    binding.thirdLabel.setText(stateName);
                    break;

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the fragment to take part in the options menu, so onCreateOptionsMenu and
        // onPrepareOptionsMenu are called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu optionsMenu, MenuInflater inflater) {
        super.onCreateOptionsMenu(optionsMenu, inflater);
        this.menu = optionsMenu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so returning from the back stack reuses the same
        // binding, view model and title observer; setupUI still runs again from onViewCreated.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_additional_info, container, false);
            // Locks the host activity to portrait while this form is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The view model is scoped to this fragment and built by the factory with the
            // application and a dialog factory.
            viewModel = ViewModelProviders.of(this, factory).get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, messageObserver);
            binding.setStateModel(viewModel);
            binding.setProfileModel(profileHolder);
            binding.setHandler(this);
            // Lets the layout's bound LiveData expressions update with this fragment's lifecycle.
            binding.setLifecycleOwner(this);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides every listed menu item except logout while this form is showing.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    /**
     * Kept as a single field so that observeStates can remove the same instance it registered
     * earlier.
     */
    private final Observer<ArrayList> stateObserver = new Observer<ArrayList>() {
        @Override
        public void onChanged(ArrayList list) {
            onStatesLoaded(list);
        }

        private void showStatePicker(ArrayList list, View view) {
            StatePickerDialog dialog = StatePickerDialog.newInstance(list);
            // Request code 105 routes the chosen state to onActivityResult, where its name is
            // written into thirdLabel.
            dialog.setTargetFragment(AdditionalInfoFragment.this, 105);
            dialog.show(mActivity.getSupportFragmentManager(), "");
        }

        public void onStatesLoaded(ArrayList list) {
            // A null delivery keeps the previous list and click listener, so the state picker
            // stays usable.
            if (list != null) {
                stateOptions = list;
                // The listener captures this particular list, so the picker always shows the
                // states of the most recently delivered country.
                binding.thirdLabel.setOnClickListener(view -> showStatePicker(list, view));
            }
        }
    };

    /**
     * Opens the country list with request code 104; the chosen code and name come back through
     * onActivityResult.
     */
    private void openCountryPicker(View view) {
        CountryListFragment dialog = CountryListFragment.newInstance(countryOptions);
        dialog.setTargetFragment(this, 104);
        dialog.show(mActivity.getSupportFragmentManager(), "");
    }

    private void openDatePicker(int age, View view) {
        // The current label text is passed so the picker can start from the date already shown.
        String dateStr = binding.fourthLabel.getText().toString();
        // age comes from setupUI as the current year minus the year at the end of the stored
        // value; for example, a value ending in 1990 gives current year − 1990.
        DateDialogs.showAgeLimitedHandlerPicker(mActivity, this, dateStr, age);
    }

    private void submitForm() {
        String countryId = "";
        // The label shows the country's display name (educationState); the loop maps it back to
        // the code (experienceState). The first case-insensitive match wins, and with no match the
        // id is sent as "".
        for (int i = 0; i < countryOptions.size(); i++) {
            if (((PreboardPageStates) countryOptions.get(i)).educationState.getValue().equalsIgnoreCase(binding.secondLabel.getText().toString())) {
                countryId = ((PreboardPageStates) countryOptions.get(i)).experienceState.getValue();
                break;
            }
        }
        String stateid = "";
        // The null check allows submitting before any state list has arrived; in that case the
        // state id is sent as "".
        for (int i = 0; stateOptions != null && i < stateOptions.size(); i++) {
            if (((State) stateOptions.get(i)).getStateName().equalsIgnoreCase(binding.thirdLabel.getText().toString())) {
                stateid = ((State) stateOptions.get(i)).getStateID();
                break;
            }
        }

        // Each spinner sends its item's experienceState value; the placeholder's value is "", but
        // validateForm blocks submission while any required spinner is on it.
        String title = ((PreboardPageStates) binding.ninthSpinner.getSelectedItem()).experienceState.getValue();
        String esicNumber = binding.eighthInput.getText().toString();
        String nationality = ((PreboardPageStates) binding.sixthSpinner.getSelectedItem()).experienceState.getValue();
        String religion = ((PreboardPageStates) binding.eighthSpinner.getSelectedItem()).experienceState.getValue();
        String country = countryId;
        String state = stateid;
        String city = binding.seventhInput.getText().toString();
        // Area has no input field here and is always sent empty.
        String area = "";
        String im = ((PreboardPageStates) binding.secondSpinner.getSelectedItem()).experienceState.getValue();
        String height = binding.secondInput.getText().toString();
        String weight = binding.thirteenthInput.getText().toString();
        String motherTongue = ((PreboardPageStates) binding.fifthSpinner.getSelectedItem()).experienceState.getValue();
        String bloodGroup = ((PreboardPageStates) binding.firstSpinner.getSelectedItem()).experienceState.getValue();
        String panIssue = ((PreboardPageStates) binding.seventhSpinner.getSelectedItem()).experienceState.getValue();
        String panNumber = binding.fifthInput.getText().toString();
        String maritalStatus = ((PreboardPageStates) binding.fourthSpinner.getSelectedItem()).experienceState.getValue();
        String marriedSince = binding.fourthLabel.getText().toString();
        // Converts the label text to an ISO timestamp; an empty label, which is set when status is
        // not "Married", is sent as "".
        if (!marriedSince.equals("")) marriedSince = DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(marriedSince).getTime());
        String spouseName = binding.eleventhInput.getText().toString();
        String spouseEmail = binding.tenthInput.getText().toString();
        String address = binding.twelfthInput.getText().toString();
        // Only the mobile number is trimmed; every other text value is sent as typed.
        String mobileNumber = binding.ninthInput.getText().toString().trim();
        String ima = ((PreboardPageStates) binding.thirdSpinner.getSelectedItem()).experienceState.getValue();
        String firstname = binding.firstInput.getText().toString();
        String lastname = binding.thirdInput.getText().toString();

        // Arguments are positional, so their order must match submitCandidateProfile exactly. Each
        // submit observes a new LiveData with responseObserver.
        viewModel.submitCandidateProfile(title, esicNumber, nationality, religion, country, state, city, area, im, height, weight,
                motherTongue, bloodGroup, panIssue, panNumber, marriedSince, spouseName, spouseEmail, address, mobileNumber, ima, maritalStatus,
                firstname, lastname).observe(this, responseObserver);
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message. It submits
     * only when all checks pass and the ESIC field is either empty or at least 10 characters long.
     */
    private void validateForm() {
        // The display name of the selected marital status; it is compared to "Married" to decide
        // whether the spouse and married-since fields are required.
        String innerMarriedStatus = ((PreboardPageStates) this.binding.fourthSpinner.getSelectedItem()).educationState.getValue();
        // Reads the weight (thirteenthInput); an empty field becomes 0, which then fails the
        // 30–200 range check.
        int experiencenoOfExperience = TextUtils.isEmpty(this.binding.thirteenthInput.getText().toString()) ? 0 : Integer.parseInt(this.binding.thirteenthInput.getText().toString());
        // An empty height becomes 0, which then fails the 90–240 range check.
        int heightInput = TextUtils.isEmpty(this.binding.secondInput.getText().toString()) ? 0 : Integer.parseInt(this.binding.secondInput.getText().toString());
        // With no stored profile this is "", so both family-name checks are skipped.
        String familyType = this.profileData != null ? (String) this.profileData.slot32.getValue() : "";
        String familyfirstname = this.binding.firstInput.getText().toString();
        String familylastname = this.binding.thirdInput.getText().toString();
        String esicNumber = this.binding.eighthInput.getText().toString();
        String errorMessage = "";

        // Position 0 is the "-- Select --" placeholder, so anything below 1 means no title was
        // chosen.
        if (this.binding.ninthSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_title);
        } else if (this.binding.sixthSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_nationality);
        } else if (this.binding.eighthSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_religion);
        } else if (FileUtils.isBlank(this.binding.secondLabel.getText().toString())) {
            errorMessage = mActivity.getString(R.string.error_invalid_country);
        } else if (FileUtils.isBlank(this.binding.thirdLabel.getText().toString())) {
            errorMessage = mActivity.getString(R.string.error_invalid_state);
        } else if (this.binding.seventhInput.getText().toString().isEmpty()) {
            errorMessage = mActivity.getString(R.string.error_invalid_place);
        } else if (this.binding.secondSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_im);
        } else if (this.binding.thirdSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_ima);
        } else if (this.binding.secondInput.getText().toString().isEmpty()) {
            errorMessage = mActivity.getString(R.string.error_invalid_height);
        } else if (this.binding.thirteenthInput.getText().toString().isEmpty()) {
            errorMessage = mActivity.getString(R.string.error_invalid_weight);
        } else if (this.binding.fifthSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_motherTongue);
        } else if (this.binding.firstSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_bloodGroup);
        } else if (this.binding.fourthSpinner.getSelectedItemPosition() < 1) {
            errorMessage = mActivity.getString(R.string.error_invalid_maritalStatus);
        } else if (innerMarriedStatus.equals("Married") && this.binding.fourthLabel.getText().toString().isEmpty()) {
            errorMessage = mActivity.getString(R.string.error_invalid_marriedSince);
        } else if (innerMarriedStatus.equals("Married") && !FileUtils.isValidEmail(this.binding.tenthInput.getText().toString())) {
            errorMessage = mActivity.getString(R.string.error_invalid_spouse_email);
        } else if (innerMarriedStatus.equals("Married") && this.binding.eleventhInput.getText().toString().isEmpty()) {
            errorMessage = mActivity.getString(R.string.error_invalid_spouse_name);
        } else if (experiencenoOfExperience < 30 || experiencenoOfExperience > 200) {
            errorMessage = mActivity.getString(R.string.error_invalid_weightRange);
        } else if (heightInput < 90 || heightInput > 240) {
            errorMessage = mActivity.getString(R.string.error_invalid_heightRange);
        } else if (familyType.equals("X") && FileUtils.isBlank(familyfirstname)) {
            errorMessage = mActivity.getString(R.string.error_family_first_name);
        } else if (familyType.equals("X") && FileUtils.isBlank(familylastname)) {
            errorMessage = mActivity.getString(R.string.error_family_last_name);
        } else if (esicNumber.isEmpty() || esicNumber.length() >= 10) {
            submitForm();
            return;
        } else {
            errorMessage = mActivity.getString(R.string.error_esic);
        }

        // Reached only when a check failed, because the success branch returns after submitForm.
        showSnackbar(errorMessage);
    }


    /**
     * The placeholder shows "-- Select --" and has an empty value. A stored empty value therefore
     * matches it in the preselect loops and leaves position 0 selected.
     */
    private PreboardPageStates createDefaultOption() {
        PreboardPageStates value = new PreboardPageStates();
        value.educationState.setValue("-- Select --");
        value.experienceState.setValue("");
        value.personalState.setValue("");
        return value;
    }

    /**
     * Builds the spinner lists, binds the listeners and preselects stored values. It runs on every
     * onViewCreated, so the lists and listeners are rebuilt each time the view is shown.
     */
    private void setupUI() {
        this.profileData = (ScreenStateD) profileHolder.slot26.getValue();
        // Nationality and the PAN fields are shown but cannot be edited; the PAN-issue spinner is
        // hidden even though it gets an adapter and a selection below.
        this.binding.sixthSpinner.setEnabled(false);
        this.binding.sixthInput.setEnabled(false);
        this.binding.fifthInput.setEnabled(false);
        this.binding.seventhSpinner.setVisibility(View.GONE);
        this.binding.seventhSpinner.setEnabled(false);
        this.titleOptions = new ArrayList();
        // The placeholder is added first so it sits at position 0, ahead of the option values.
        this.titleOptions.add(createDefaultOption());
        this.titleOptions.addAll((Collection) dropdownOptions.medicalInfo.getValue());
        this.nationalityOptions = new ArrayList();
        this.nationalityOptions.add(createDefaultOption());
        this.nationalityOptions.addAll((Collection) dropdownOptions.passport.getValue());
        this.religionOptions = new ArrayList();
        this.religionOptions.add(createDefaultOption());
        this.religionOptions.addAll((Collection) dropdownOptions.visa.getValue());
        this.motherTongueOptions = new ArrayList();
        this.motherTongueOptions.add(createDefaultOption());
        this.motherTongueOptions.addAll((Collection) dropdownOptions.photos.getValue());
        this.bloodGroupOptions = new ArrayList();
        this.bloodGroupOptions.add(createDefaultOption());
        this.bloodGroupOptions.addAll((Collection) dropdownOptions.signatures.getValue());
        this.panIssueOptions = new ArrayList();
        this.panIssueOptions.add(createDefaultOption());
        this.panIssueOptions.addAll((Collection) dropdownOptions.consents.getValue());
        this.maritalStatusOptions = new ArrayList();
        this.maritalStatusOptions.add(createDefaultOption());
        this.maritalStatusOptions.addAll((Collection) dropdownOptions.nominees.getValue());
        this.imOptions = new ArrayList();
        this.imOptions.add(createDefaultOption());
        this.imOptions.addAll((Collection) dropdownOptions.dependents.getValue());
        this.imaOptions = new ArrayList();
        this.imaOptions.add(createDefaultOption());
        this.imaOptions.addAll((Collection) dropdownOptions.salary.getValue());
        if (!this.titleOptions.isEmpty()) {
            DropdownAdapter adapter = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.titleOptions);
            this.binding.ninthSpinner.setAdapter(adapter);
        }
        if (!this.nationalityOptions.isEmpty()) {
            DropdownAdapter adapter2 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.nationalityOptions);
            this.binding.sixthSpinner.setAdapter(adapter2);
        }
        if (!this.religionOptions.isEmpty()) {
            DropdownAdapter adapter3 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.religionOptions);
            this.binding.eighthSpinner.setAdapter(adapter3);
        }
        if (!this.motherTongueOptions.isEmpty()) {
            DropdownAdapter adapter4 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.motherTongueOptions);
            this.binding.fifthSpinner.setAdapter(adapter4);
        }
        if (!this.bloodGroupOptions.isEmpty()) {
            DropdownAdapter adapter5 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.bloodGroupOptions);
            this.binding.firstSpinner.setAdapter(adapter5);
        }
        if (!this.panIssueOptions.isEmpty()) {
            DropdownAdapter adapter6 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.panIssueOptions);
            this.binding.seventhSpinner.setAdapter(adapter6);
        }
        if (!this.maritalStatusOptions.isEmpty()) {
            DropdownAdapter adapter7 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.maritalStatusOptions);
            this.binding.fourthSpinner.setAdapter(adapter7);
        }
        if (!this.imOptions.isEmpty()) {
            DropdownAdapter adapter8 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.imOptions);
            this.binding.secondSpinner.setAdapter(adapter8);
        }
        if (!this.imaOptions.isEmpty()) {
            DropdownAdapter adapter9 = new DropdownAdapter(this.mActivity, R.layout.item_drop_down, this.imaOptions);
            this.binding.thirdSpinner.setAdapter(adapter9);
        }
        // The country list is used as given, with no placeholder, because it feeds the picker
        // dialog rather than a spinner.
        this.countryOptions = (List) dropdownOptions.skills.getValue();
        // preselect the stored country, otherwise India
        if (this.profileData != null && !StringUtils.isBlank((CharSequence) this.profileData.slot8.getValue())) {
            // This loop does not break, so every matching entry re-runs observeStates; because
            // observeStates detaches the previous fetch, only the last match stays observed.
            for (int i = 0; i < this.countryOptions.size(); i++) {
                if (((PreboardPageStates) this.countryOptions.get(i)).experienceState.getValue().equalsIgnoreCase((String) this.profileData.slot8.getValue())) {
                    this.binding.secondLabel.setText((CharSequence) ((PreboardPageStates) this.countryOptions.get(i)).educationState.getValue());
                    observeStates(((PreboardPageStates) this.countryOptions.get(i)).experienceState.getValue());
                }
            }
        } else {
            for (int i = 0; i < this.countryOptions.size(); i++) {
                // Without a stored country, the entry whose display name is "India"
                // (case-insensitive) is preselected and its states are fetched.
                if (((PreboardPageStates) this.countryOptions.get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                    this.binding.secondLabel.setText((CharSequence) ((PreboardPageStates) this.countryOptions.get(i)).educationState.getValue());
                    observeStates(((PreboardPageStates) this.countryOptions.get(i)).experienceState.getValue());
                }
            }
        }
        this.binding.secondLabel.setOnClickListener(this::openCountryPicker);
        this.binding.firstLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web page in whatever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://unifiedportal-mem.epfindia.gov.in/memberinterface/"));
                startActivity(intent);
            }
        });
        // Also fires for the programmatic setSelection further down, so the stored marital status
        // sets the initial visibility of the spouse sections.
        this.binding.fourthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes maritalStatusOptions, which is the adapter's list, so the
                // placeholder at 0 takes the hide branch.
                if (((PreboardPageStates) AdditionalInfoFragment.this.maritalStatusOptions.get(position)).educationState.getValue().equalsIgnoreCase("Married")) {
                    AdditionalInfoFragment.this.binding.secondSection.setVisibility(View.VISIBLE);
                    AdditionalInfoFragment.this.binding.fifthSection.setVisibility(View.VISIBLE);
                    return;
                }
                AdditionalInfoFragment.this.binding.secondSection.setVisibility(View.GONE);
                AdditionalInfoFragment.this.binding.fifthSection.setVisibility(View.GONE);
                // Clearing married-since makes submitForm send "" when the status is not
                // "Married".
                AdditionalInfoFragment.this.binding.fourthLabel.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission always goes through validateForm; submitForm is never called
                // directly.
                AdditionalInfoFragment.this.validateForm();
            }
        });
        // the last four characters of the stored date are the year
        String dob = (String) profileHolder.slot14.getValue();
        // Takes the last four characters as the birth year; age is the current year minus that
        // year.
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(dob.substring(dob.length() - 4));
        this.binding.fourthLabel.setOnClickListener(v -> openDatePicker(age, v));
        String countryCode;
        if (this.profileData != null) {
            if (!(this.titleOptions == null)) {
                for (int i3 = 0; i3 < this.titleOptions.size(); i3++) {
                    // Each preselect loop compares stored codes against experienceState. The first
                    // match sets the spinner, and if nothing matches the placeholder stays
                    // selected.
                    if (((PreboardPageStates) this.titleOptions.get(i3)).experienceState.getValue().equals(this.profileData.slot1.getValue())) {
                        this.binding.ninthSpinner.setSelection(i3);
                        break;
                    }
                }
            }
            if (!(this.nationalityOptions == null)) {
                // An empty stored nationality falls back to "IN". thirdSection is hidden whether
                // the value is empty or a match is found.
                String countryCode2 = "IN";
                countryCode = (String) this.profileData.slot4.getValue();
                if (((String) this.profileData.slot4.getValue()).equals("")) {
                    this.binding.thirdSection.setVisibility(View.GONE);
                } else {
                    countryCode2 = countryCode;
                }
                int i4 = 0;
                while (true) {
                    if (i4 >= this.nationalityOptions.size()) {
                        break;
                    } else if (((PreboardPageStates) this.nationalityOptions.get(i4)).experienceState.getValue().equals(countryCode2)) {
                        this.binding.thirdSection.setVisibility(View.GONE);
                        this.binding.sixthSpinner.setSelection(i4);
                        // fourthInput shows the display name of the matched nationality, because
                        // the spinner itself is disabled.
                        this.binding.fourthInput.setText((CharSequence) ((PreboardPageStates) this.nationalityOptions.get(i4)).educationState.getValue());
                        break;
                    } else {
                        i4++;
                    }
                }
            }
            if (!(this.religionOptions == null)) {
                for (int i5 = 0; i5 < this.religionOptions.size(); i5++) {
                    if (((PreboardPageStates) this.religionOptions.get(i5)).experienceState.getValue().equals(this.profileData.slot6.getValue())) {
                        this.binding.eighthSpinner.setSelection(i5);
                        break;
                    }
                }
            }
            if (!(this.motherTongueOptions == null)) {
                for (int i6 = 0; i6 < this.motherTongueOptions.size(); i6++) {
                    if (((PreboardPageStates) this.motherTongueOptions.get(i6)).experienceState.getValue().equals(this.profileData.slot18.getValue())) {
                        this.binding.fifthSpinner.setSelection(i6);
                        break;
                    }
                }
            }
            if (!(this.bloodGroupOptions == null)) {
                for (int i7 = 0; i7 < this.bloodGroupOptions.size(); i7++) {
                    if (((PreboardPageStates) this.bloodGroupOptions.get(i7)).experienceState.getValue().equals(this.profileData.slot20.getValue())) {
                        this.binding.firstSpinner.setSelection(i7);
                        break;
                    }
                }
            }
            if (!(this.maritalStatusOptions == null)) {
                for (int i8 = 0; i8 < this.maritalStatusOptions.size(); i8++) {
                    if (((PreboardPageStates) this.maritalStatusOptions.get(i8)).experienceState.getValue().equals(this.profileData.slot23.getValue())) {
                        this.binding.fourthSpinner.setSelection(i8);
                        break;
                    }
                }
            }
            if (!(this.panIssueOptions == null)) {
                // Logs the stored PAN-issue value to help trace the preselection below.
                Log.d("TAG", "setupUI: " + "candProfToAddInfoResponseModel.Panissue.getValue()) " + this.profileData.slot21.getValue());

                for (int i9 = 0; i9 < this.panIssueOptions.size(); i9++) {
                    if (((PreboardPageStates) this.panIssueOptions.get(i9)).experienceState.getValue().equals(this.profileData.slot21.getValue())) {
                        // sixthInput shows the stored PAN-issue value formatted by TextFormatter,
                        // alongside the hidden spinner.
                        this.binding.sixthInput.setText(TextFormatter.format((String) this.profileData.slot21.getValue()));
                        this.binding.seventhSpinner.setSelection(i9);
                        break;
                    }
                }
            }
            ((String) this.profileData.slot21.getValue()).equals("");
            // sixthSection is hidden whatever the stored value.
            this.binding.sixthSection.setVisibility(View.GONE);
            // The family-name section is shown only for "X", the same value for which validateForm
            // requires family first and last names.
            if (((String) this.profileData.slot32.getValue()).equals("X")) {
                this.binding.firstSection.setVisibility(View.VISIBLE);
            } else {
                this.binding.firstSection.setVisibility(View.GONE);
            }
            if (!(this.imaOptions == null)) {
                for (int i10 = 0; i10 < this.imaOptions.size(); i10++) {
                    if (((PreboardPageStates) this.imaOptions.get(i10)).experienceState.getValue().equals(this.profileData.slot30.getValue())) {
                        this.binding.thirdSpinner.setSelection(i10);
                        break;
                    }
                }
            }
            if (!(this.imOptions == null)) {
                for (int i11 = 0; i11 < this.imOptions.size(); i11++) {
                    if (((PreboardPageStates) this.imOptions.get(i11)).experienceState.getValue().equals(this.profileData.slot14.getValue())) {
                        this.binding.secondSpinner.setSelection(i11);
                        break;
                    }
                }
            }
            // The stored state name is shown at once; submitForm can resolve it to an id only
            // after stateOptions has loaded for the preselected country.
            this.binding.thirdLabel.setText((CharSequence) this.profileData.slot11.getValue());
        } else {
            // With no stored profile, nationality defaults to "IN" and the family-name section
            // stays hidden.
            if (!(this.nationalityOptions == null)) {
                int i12 = 0;
                while (true) {
                    if (i12 >= this.nationalityOptions.size()) {
                        break;
                    } else if (((PreboardPageStates) this.nationalityOptions.get(i12)).experienceState.getValue().equals("IN")) {
                        this.binding.sixthSpinner.setSelection(i12);
                        this.binding.fourthInput.setText((CharSequence) ((PreboardPageStates) this.nationalityOptions.get(i12)).educationState.getValue());
                        break;
                    } else {
                        i12++;
                    }
                }
            }
            this.binding.firstSection.setVisibility(View.GONE);
        }
        // The ESIC field is prefilled only when a stored profile exists.
        if (this.profileData != null) this.binding.eighthInput.setText((CharSequence) this.profileData.slot3.getValue());
    }
}
