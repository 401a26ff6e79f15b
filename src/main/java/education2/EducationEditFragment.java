/*
 * Edits one education entry and submits it through the candidate profile view model. onCreateView
 * inflates the form once, and setupUI fills the fields, attaches the view models and wires the
 * listeners. Each emission of the activity-scoped profile data rebuilds the degree, course type
 * and bos spinners and the country label, selecting the items whose codes match the stored entry.
 * The date callbacks keep full date strings for submission but show a shortened form. Submit runs
 * ordered checks before calling saveEducation, then shows a result dialog.
 */
package education2;

import education.EducationEntry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.FilterFormBinding;
import app.galdelix.GaldeLixViewModelFactory;
import app.profile.ProfileViewModel;
import app.viewmodel.CountryListFragment;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;
import app.util.StringUtils;
import input.DecimalInputFilter;
import app.popup.ActionPopup;
import app.popup.StatusItem;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import adapter.DropdownAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class EducationEditFragment extends BaseFragment implements DateDialogs.DateChooser, DateDialogs.DateReceiver {
    private View rootView;
    /**
     * Country entries from the profile data's skills value; educationState holds the shown name
     * and experienceState the code. Only the dropdown observer sets it, and submitEducation
     * iterates it, so that data must arrive before a submit.
     */
    private List countryList;
    private ActionPopup actionPopup;
    private Menu menu;
    private FilterFormBinding binding;
    /**
     * Each of these three lists has a "-- Select --" placeholder at index 0, followed by the
     * profile items, so validateAndSubmit treats spinner position 0 as no choice made.
     */
    private List degreeList;
    private List courseTypeList;
    private List bosList;
    /**
     * Full date strings, as loaded from the entry or returned by a picker. These go to
     * saveEducation, while the date text views show only the text after the first space.
     */
    private String startDate;
    private String endDate;
    private EducationEntry educationData;
    private String candidateId;
    private CandidateProfileViewModel formViewModel;
    private ProfileViewModel contactViewModel;
    /**
     * setupUI parses only the last four characters as an integer year, so the value must be
     * non-null and end in four digits, or setupUI throws.
     */
    private String passingYear;
    private final Observer responseObserver = obj -> handleResponse((StatusResponse2) obj);
    private final Observer messageObserver = obj -> showSnackbarMessage((String) obj);
    /**
     * Registered once in setupUI against the activity-scoped profile view model; every emission
     * goes to bindDropdowns.
     */
    private final Observer dropdownObserver = new Observer() {
        // Request code 104 and this fragment as the target make the chosen country come back
        // through onActivityResult.
        private void openCountryPicker(View view) {
            CountryListFragment countries = CountryListFragment.newInstance(countryList);
            countries.setTargetFragment(EducationEditFragment.this, 104);
            countries.show(EducationEditFragment.this.mActivity.getSupportFragmentManager(), "");
        }

        // Null data is ignored. For each list the placeholder comes first, then the items, and the
        // first item whose code equals the entry's stored code is selected; with no match the
        // spinner keeps its default position. The placeholder's code is empty, so an entry with an
        // empty degree code selects index 0, and validation then rejects it as no degree.
        public void bindDropdowns(PreboardSectionStates panelData) {
            if (panelData != null) {
                degreeList = new ArrayList();
                degreeList.add(EducationEditFragment.this.createSelectItem());
                degreeList.addAll((Collection)panelData.certifications.getValue());
                if (!degreeList.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(EducationEditFragment.this.mActivity, R.layout.item_drop_down, degreeList);
                    binding.stateSpinner.setAdapter(adapter);
                    for (int i = 0; i < degreeList.size(); i++) {
                        if (((PreboardPageStates) degreeList.get(i)).experienceState.getValue().equals(educationData.degree.getValue())) {
                            binding.stateSpinner.setSelection(i);
                            break;
                        }
                    }
                }
                courseTypeList = new ArrayList();
                courseTypeList.add(EducationEditFragment.this.createSelectItem());
                courseTypeList.addAll((Collection)panelData.languages.getValue());
                if (!courseTypeList.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(EducationEditFragment.this.mActivity, R.layout.item_drop_down, courseTypeList);
                    binding.citySpinner.setAdapter(adapter);
                    for (int i = 0; i < courseTypeList.size(); i++) {
                        if (((PreboardPageStates) courseTypeList.get(i)).experienceState.getValue().equals(educationData.courseType.getValue())) {
                            binding.citySpinner.setSelection(i);
                            break;
                        }
                    }
                }
                bosList = new ArrayList();
                bosList.add(EducationEditFragment.this.createSelectItem());
                bosList.addAll((Collection)panelData.addresses.getValue());
                if (!bosList.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(EducationEditFragment.this.mActivity, R.layout.item_drop_down, bosList);
                    binding.categorySpinner.setAdapter(adapter);
                    for (int i = 0; i < bosList.size(); i++) {
                        if (((PreboardPageStates) bosList.get(i)).experienceState.getValue().equals(educationData.bos.getValue())) {
                            binding.categorySpinner.setSelection(i);
                            break;
                        }
                    }
                }
                // With a stored country code, the label shows the name of the item whose code
                // matches, ignoring case; without one, it shows the item named India. The loops
                // don't break, so the last match wins, and this replaces the countryName text set
                // in setupUI.
                countryList = (List)panelData.skills.getValue();
                if (!StringUtils.isBlank((CharSequence)educationData.countryCode.getValue())) {
                    for (int i = 0; i < countryList.size(); i++) {
                        if (((PreboardPageStates) countryList.get(i)).experienceState.getValue()
                                .equalsIgnoreCase(educationData.countryCode.getValue())) {
                            binding.titleText.setText((CharSequence)((PreboardPageStates) countryList.get(i)).educationState.getValue());
                        }
                    }
                } else {
                    for (int i = 0; i < countryList.size(); i++) {
                        if (((PreboardPageStates) countryList.get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                            binding.titleText.setText((CharSequence)((PreboardPageStates) countryList.get(i)).educationState.getValue());
                        }
                    }
                }
                binding.titleText.setOnClickListener(view -> openCountryPicker(view));
            }
        }

        @Override
        public void onChanged(Object o) {
            // Every emission rebuilds the lists and adapters, and the spinners are selected again
            // from educationData's codes.
            bindDropdowns((PreboardSectionStates) o);
        }
    };

    private PreboardPageStates createSelectItem() {
        PreboardPageStates countryData = new PreboardPageStates();
        countryData.educationState.setValue("-- Select --");
        countryData.experienceState.setValue("");
        countryData.personalState.setValue("");
        return countryData;
    }

    /**
     * Each selected spinner item gives its code from experienceState. The country code comes from
     * matching the label text against the item names, ignoring case, and the first hit wins; a
     * label with no matching name sends an empty code.
     */
    private void submitEducation() {
        String degreeCode = ((PreboardPageStates) binding.stateSpinner.getSelectedItem()).experienceState.getValue();
        String courseTypeCode = ((PreboardPageStates) binding.citySpinner.getSelectedItem()).experienceState.getValue();
        String bosCode = ((PreboardPageStates) binding.categorySpinner.getSelectedItem()).experienceState.getValue();
        String countryCode = "";
        for (int i = 0; i < countryList.size(); i++) {
            if (((PreboardPageStates) countryList.get(i)).educationState.getValue().equalsIgnoreCase(binding.titleText.getText().toString())) {
                countryCode = ((PreboardPageStates) countryList.get(i)).experienceState.getValue();
                break;
            }
        }
        Log.d("TAG", "editServiceCall: date start_date  " + startDate);
        Log.d("TAG", "editServiceCall: date end_date  " + endDate);
        // As setupUI fills them, minField holds the institute name and maxField the score. The
        // returned result is observed with this fragment as lifecycle owner and goes to
        // handleResponse.
        formViewModel.saveEducation(educationData, binding.minField.getText().toString(), degreeCode, courseTypeCode, startDate, endDate, bosCode, countryCode, binding.maxField.getText().toString(), candidateId).observe(this, responseObserver);
    }

    /**
     * The values are set directly on the instance; setupUI needs educationData and passingYear
     * present when the view is first created.
     */
    public static Fragment newInstance(EducationEntry educationData, String candidateId, String year) {
        EducationEditFragment fragment = new EducationEditFragment();
        fragment.educationData = educationData;
        fragment.candidateId = candidateId;
        fragment.passingYear = year;
        return fragment;
    }

    /**
     * -1 equals Activity.RESULT_OK; the back press then leaves the form.
     */
    private void finishWithSuccess() {
        mActivity.setResult(-1);
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(-1);
    }

    /**
     * A null response is ignored. Type "S" shows a dialog whose callback closes the form; any
     * other type shows the same dialog, but its callback only sets the result and the form stays
     * open.
     */
    private void handleResponse(StatusResponse2 response) {
        if (response != null) {
            if (response.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Education Info", response.getMessage(), () -> finishWithSuccess());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Education Info", response.getMessage(), () -> setResultOk());
            }
        }
    }

    private void showSnackbarMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    private void handleScoreInfo(StatusItem item) {
        if (!item.isAdded()) {
            actionPopup.addItem(item);
        }
        actionPopup.refresh();
    }

    /**
     * year is the gap in years computed in setupUI. The picker gets the current full start date
     * and that gap.
     */
    private void onStartDateClick(int year, View view) {
        binding.errorText.getText().toString();
        DateDialogs.showAgeLimitedPicker(mActivity, this, startDate, year);
    }

    private void onEndDateClick(int year, View view) {
        binding.labelFour.getText().toString();
        DateDialogs.showAgeLimitedChooserPicker(mActivity, this, endDate, year);
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    private void onScoreInfoClick(View view) {
        showScoreInfoPopup(getResources().getString(R.string.info_score), view);
    }

    /**
     * Builds a new popup on every click and stores it in actionPopup, which handleScoreInfo then
     * updates.
     */
    private void showScoreInfoPopup(String message, View anchor) {
        StatusItem item = new StatusItem(0, message);
        actionPopup = new ActionPopup(getActivity(), 1);
        actionPopup.setColor(R.color.light_green);
        actionPopup.setItem(item);
        actionPopup.setOnItemClickListener(actionItem -> handleScoreInfo(actionItem));
        actionPopup.showAt(anchor);
    }

    /**
     * Runs once per inflated binding, as onCreateView ensures. The form view model is scoped to
     * this fragment, while the profile view model comes from the activity's provider, so other
     * fragments of the same activity share it.
     */
    private void setupUI() {
        // The score accepts two integer digits and one decimal; the filter lets "100" through as
        // the only three-digit exception.
        binding.maxField.setFilters(new InputFilter[]{new DecimalInputFilter(2, 1)});
        formViewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
        formViewModel.title.observe(this, messageObserver);
        GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        contactViewModel = new ViewModelProvider(getActivity(), factory).get(ProfileViewModel.class);
        binding.setFormData(formViewModel);
        binding.setListener(this);
        contactViewModel.getContactData().observe(this, dropdownObserver);
        binding.minField.setText((CharSequence)educationData.instituteName.getValue());
        binding.maxField.setText((CharSequence)educationData.score.getValue());
        startDate = educationData.startDate.getValue();
        endDate = educationData.endDate.getValue();
        // Only the text after the first space is shown, so "ab cd" shows "cd". A string with no
        // space shows in full, because indexOf returns -1 and the substring starts at 0.
        if (!TextUtils.isEmpty((CharSequence)educationData.startDate.getValue())) {
            binding.errorText.setText(educationData.startDate.getValue().substring(educationData.startDate.getValue().indexOf(" ") + 1));
        }
        if (!TextUtils.isEmpty((CharSequence)educationData.endDate.getValue())) {
            binding.labelFour.setText(educationData.endDate.getValue().substring(educationData.endDate.getValue().indexOf(" ") + 1));
        }
        String yearStr = passingYear;
        // Calendar field 1 is Calendar.YEAR, so gap is the current year minus the year in the last
        // four characters; a value ending in a year six years back gives 6.
        int gap = Calendar.getInstance().get(1) - Integer.parseInt(yearStr.substring(yearStr.length() - 4));
        binding.errorText.setOnClickListener(view -> onStartDateClick(gap, view));
        binding.labelFour.setOnClickListener(view -> onEndDateClick(gap, view));
        // Shown until profile data arrives; bindDropdowns then sets the label from the country
        // list.
        binding.titleText.setText((CharSequence)educationData.countryName.getValue());
        binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
        binding.closeImage.setOnClickListener(view -> onScoreInfoClick(view));
    }

    /**
     * The checks run in a fixed order, only the first failure is shown in a snackbar, and
     * submitEducation runs only when all pass. These locals hold the displayed date text, not the
     * full strings in the fields, so the equality check compares what the user sees, ignoring
     * case.
     */
    private void validateAndSubmit() {
        String startDate = binding.errorText.getText().toString();
        String endDate = binding.labelFour.getText().toString();
        int errorMsg;
        if (FileUtils.isBlank(binding.minField.getText().toString())) {
            errorMsg = R.string.error_invalid_instituteName;
        } else if (binding.stateSpinner.getSelectedItemPosition() < 1) {
            errorMsg = R.string.error_invalid_Degree;
        } else if (binding.citySpinner.getSelectedItemPosition() < 1) {
            errorMsg = R.string.error_invalid_course_type;
        } else if (FileUtils.isBlank(binding.errorText.getText().toString())) {
            errorMsg = R.string.error_invalid_startDate;
        } else if (FileUtils.isBlank(binding.labelFour.getText().toString())) {
            errorMsg = R.string.error_invalid_endDate;
        } else if (startDate.equalsIgnoreCase(endDate)) {
            errorMsg = R.string.error_invalid_start_end_date;
        } else if (binding.categorySpinner.getSelectedItemPosition() < 1) {
            errorMsg = R.string.error_invalid_bos;
        } else if (FileUtils.isBlank(binding.maxField.getText().toString())) {
            errorMsg = R.string.error_invalid_score;
        } else if (StringUtils.isBlank(binding.titleText.getText().toString())) {
            errorMsg = R.string.error_invalid_country;
        } else {
            submitEducation();
            return;
        }
        showSnackbar(mActivity.getString(errorMsg));
    }

    /**
     * Keeps the full string for submission and shows only the part after the first space, as
     * setupUI does; receiveDate does the same for the start date.
     */
    @Override
    public void acceptDate(String date) {
        endDate = date;
        binding.labelFour.setText(date.substring(date.indexOf(" ") + 1));
    }

    @Override
    public void receiveDate(String date) {
        startDate = date;
        binding.errorText.setText(date.substring(date.indexOf(" ") + 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 104 is the request code set in openCountryPicker. Writing into educationData
        // makes a later dropdown rebind pick the new country by code.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            String iso2 = intent.getStringExtra("SELECTED_COUNTRY_CODE");
            String name = intent.getStringExtra("SELECTED_COUNTRY_NAME");
            binding.titleText.setText(name);
            educationData.countryName.setValue(name);
            educationData.countryCode.setValue(iso2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    /**
     * rootView caches the first inflated view. When the view is created again, the same binding is
     * returned, and setupUI, with its observers and listeners, doesn't run a second time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (rootView == null) {
            binding = (FilterFormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_education1, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            view = binding.getRoot();
            rootView = view;
        } else {
            view = rootView;
        }
        return view;
    }

    /**
     * While this form is shown, only the logout item stays visible; the other four are hidden.
     */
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
}
