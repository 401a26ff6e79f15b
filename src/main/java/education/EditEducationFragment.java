/*
 * Shows a form for adding or editing one education record, prefilled from the EducationEntry, mode
 * string and year-bearing string handed to newInstance. setupUI builds two view models. A
 * fragment-scoped CandidateViewModel saves the record and sends messages to a snackbar. An
 * activity-scoped OnboardingViewModel supplies option lists, which optionsObserver loads into
 * three spinners and a country list. The date fields open age-limited pickers whose results return
 * through acceptDate and receiveDate, and the country picker answers through onActivityResult with
 * request code 104. Saving runs validateAndSave and then saveEducation, and the status reply
 * decides through a dialog whether to go back.
 */
package education;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data2.PreboardViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.SpinnerFormBinding2;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.CountryListFragment;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.util.StringUtils;

import input.DecimalInputFilter;

import app.popup.ActionPopup;
import app.popup.StatusItem;

import adapter.DropdownAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 * Implements both date callbacks: as DateChooser it receives the end date in acceptDate, and as
 * DateReceiver it receives the start date in receiveDate.
 */
public class EditEducationFragment extends BaseFragment implements DateDialogs.DateChooser, DateDialogs.DateReceiver {
    private SpinnerFormBinding2 binding;


    private Menu menu;
    /**
     * Recreated on every tap of the score info icon and dismissed by handleValidation.
     */
    private ActionPopup progressDialog;
    private CandidateViewModel viewModel;
    private View rootView;
    private OnboardingViewModel optionsViewModel;
    /**
     * Passed unchanged to saveRecord; EducationListFragment sends "I" for a new entry and "U" for
     * an edit.
     */
    private String mode;
    /**
     * Only its last four characters are used, parsed as a year in setupUI; a string shorter than
     * four characters or with a non-numeric ending makes setupUI throw.
     */
    private String passingYear;
    private EducationEntry education;
    /**
     * Country options taken from the skills list; optionsObserver sets them, and saveEducation
     * uses them to turn the shown name back into a code.
     */
    private List countries;
    /**
     * Each option list holds PreboardPageStates objects, with the "-- Select --" placeholder at
     * index 0.
     */
    private List courseTypeOptions;
    private List degreeOptions;
    private List bosOptions;

    /**
     * Values are assigned straight to the new instance's fields rather than through a Bundle of
     * arguments.
     */
    public static Fragment newInstance(EducationEntry education, String mode, String passingYear) {
        EditEducationFragment fragment = new EditEducationFragment();
        fragment.education = education;
        fragment.mode = mode;
        fragment.passingYear = passingYear;

        return fragment;
    }

    /**
     * Type "S" means success, and the dialog's callback records the update and navigates back. Any
     * other type shows the message and only sets RESULT_OK, leaving the form open. A null result
     * is ignored.
     */
    private void handleSaveResult(StatusResponse2 result) {
        if (result != null) {
            if (result.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Education Info", result.getMessage(), ()->finishWithSuccess());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Education Info", result.getMessage(), ()->finishCancelled());
            }
        }
    }

    /**
     * isEducationUpdated makes EducationListFragment rebuild its view and reload when it is shown
     * again.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.isEducationUpdated = true;
        MainActivity.fourthSectionUpdated =true;
        getActivity().onBackPressed();
    }

    /**
     * Still reports RESULT_OK; the form stays on screen so the user can correct it.
     */
    private void finishCancelled() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    private final Observer<StatusResponse2> saveObserver = s->handleSaveResult(s);

    private void showMessage(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }
    /**
     * Fed by viewModel.title; null values are skipped, so clearing the title shows nothing.
     */
    private final Observer<String> errorObserver = given -> showMessage(given);

    /**
     * Click on the score popup item: removes the item unless it is pinned, then dismisses the
     * popup in either case.
     */
    private void handleValidation(StatusItem loginStatus) {
        if (!loginStatus.isPinned()) {
            progressDialog.removeItem(loginStatus);
        }
        progressDialog.dismiss();
    }


    /**
     * The current field text is passed as the picker's starting value and age as its limit;
     * receiveDate is the callback that writes the start field.
     */
    private void onStartDateClick(int age, View v) {
        String startDate=binding.footerText.getText().toString();
        DateDialogs.showAgeLimitedReceiverPicker(mActivity, this, startDate, age);
    }


    /**
     * Same as the start picker but for the end field, whose callback is acceptDate.
     */
    private void onEndDateClick(int age, View v) {
        String endDate = binding.counterText.getText().toString();
        DateDialogs.showAgeLimitedChooserPicker(mActivity, this, endDate, age);
    }

    private void onSaveClick(View v) {
        validateAndSave();
    }

    private void onScoreInfoClick(View v) {
        showScoreInfo(getResources().getString(R.string.info_score), v);
    }

    private void showScoreInfo(String statusMsg, View v) {
        StatusItem validationStatus= new StatusItem(0, statusMsg);
        // A new popup is built for each tap, so earlier instances are no longer referenced once
        // replaced.
        progressDialog = new ActionPopup(getActivity(), 1);
        progressDialog.setColor(R.color.light_green);

        progressDialog.addItem(validationStatus);
        progressDialog.setOnItemClickListener(s -> handleValidation(s));
        progressDialog.show(v);

    }


    /**
     * Needs binding to be inflated first; onCreateView calls it once per fragment view.
     */
    private void setupUI() {
        binding.secondInput.setFilters(new InputFilter[]{new DecimalInputFilter(2, 1)});
        ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Scoped to this fragment, so each EditEducationFragment gets its own CandidateViewModel.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CandidateViewModel.class);
        viewModel.title.observe(this, errorObserver);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        PreboardViewModelFactory optionsFactory = new PreboardViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Scoped to the activity, so an OnboardingViewModel already created there is reused and
        // this factory is not consulted.
        optionsViewModel = ViewModelProviders.of(getActivity(), optionsFactory).get(OnboardingViewModel.class);
        // Options can arrive after the text fields below are filled; the spinners and country
        // label are set only when optionsObserver runs.
        optionsViewModel.getSurveyLiveData().observe(this, optionsObserver);

        binding.firstInput.setText(education.institute.getValue());
        binding.secondInput.setText(education.score.getValue());
        binding.footerText.setText( education.startDate.getValue());
        binding.counterText.setText( education.endDate.getValue());
        // Example: a value ending in "2015" parses to 2015, and with a Calendar year of 2030 age
        // becomes 15.
        int passingYr = Integer.parseInt(passingYear.substring(passingYear.length() - 4));
        int age = Calendar.getInstance().get(Calendar.YEAR) - passingYr;

        // The same age is captured by both listeners and passed as the picker limit.
        binding.footerText.setOnClickListener(v->onStartDateClick(age, v));
        binding.counterText.setOnClickListener(v->onEndDateClick(age, v));

        // Initial label from the entry; optionsObserver may replace it with the name of the
        // matching country.
        binding.titleText.setText(education.countryName.getValue());
        binding.saveButton.setOnClickListener(v->onSaveClick(v));
        binding.iconImage.setOnClickListener(v->onScoreInfoClick(v));
    }



    /**
     * Runs whenever the shared options change, rebuilding all three lists from scratch, so the
     * placeholder is added again rather than repeated.
     */
    private final Observer<PreboardSectionStates> optionsObserver = new Observer<PreboardSectionStates>() {
        // The target fragment and code 104 route the picked country back to onActivityResult.
        private void openCountryPicker(View v) {
            CountryListFragment f1 = CountryListFragment.newInstance(countries);
            f1.setTargetFragment(EditEducationFragment.this, 104);
            f1.show(mActivity.getSupportFragmentManager(), "");
        }


        @Override
        public void onChanged(PreboardSectionStates options) {
            // The placeholder always takes index 0, which is why validateAndSave treats a position
            // below 1 as no choice.
            degreeOptions = new ArrayList<PreboardPageStates>();
            degreeOptions.add(createSelectOption());

            // The certifications list feeds the degree spinner (thirdSpinner).
            degreeOptions.addAll((Collection) options.certifications.getValue());

            if (!degreeOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, degreeOptions);
                binding.thirdSpinner.setAdapter(adapter);

                // Selects the first option whose code (experienceState) equals the saved degree.
                // The placeholder's code is "", so an empty saved value selects it. If nothing
                // matches, the spinner keeps its default position.
                for (int i = 0; i < degreeOptions.size(); i++) {
                    if (((PreboardPageStates) degreeOptions.get(i)).experienceState.getValue().equals(education.degree.getValue())) {
                        binding.thirdSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // The languages list feeds the course type spinner (secondSpinner) the same way.
            courseTypeOptions = new ArrayList<PreboardPageStates>();
            courseTypeOptions.add(createSelectOption());

            courseTypeOptions.addAll((Collection) options.languages.getValue());

            if (!courseTypeOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, courseTypeOptions);
                binding.secondSpinner.setAdapter(adapter);

                for (int i = 0; i < courseTypeOptions.size(); i++) {
                    if (((PreboardPageStates) courseTypeOptions.get(i)).experienceState.getValue().equals(education.courseType.getValue())) {
                        binding.secondSpinner.setSelection(i);
                        break;
                    }
                }
            }
            // The addresses list feeds the board spinner (firstSpinner) the same way.
            bosOptions = new ArrayList<PreboardPageStates>();
            bosOptions.add(createSelectOption());

            bosOptions.addAll((Collection) options.addresses.getValue());

            if (!bosOptions.isEmpty()) {
                DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, bosOptions);
                binding.firstSpinner.setAdapter(adapter);

                for (int i = 0; i < bosOptions.size(); i++) {
                    if (((PreboardPageStates) bosOptions.get(i)).experienceState.getValue().equals(education.bos.getValue())) {
                        binding.firstSpinner.setSelection(i);
                        break;
                    }
                }
            }

            // Countries get no placeholder; the list is used as given.
            countries=(List) options.skills.getValue();

            // With a saved country code, shows the name of the country whose code matches,
            // ignoring case. There is no break, so the last match wins. Without a code, the label
            // is set to "India" if that name is in the list.
            if(!StringUtils.isBlank(education.countryCode.getValue())){
                for (int i = 0; i < countries.size(); i++) {
                    if ( ((PreboardPageStates)countries.get(i)).experienceState.getValue().equalsIgnoreCase(education.countryCode.getValue())) {
                        binding.titleText.setText( ((PreboardPageStates)countries.get(i)).educationState.getValue());
                    }
                }
            }else{
                for (int i = 0; i < countries.size(); i++) {
                    if (  ((PreboardPageStates)countries.get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                        binding.titleText.setText( ((PreboardPageStates)countries.get(i)).educationState.getValue());
                    }
                }
            }

            // The click listener is attached only here, so the country picker can open only after
            // the country list has been loaded.
            binding.titleText.setOnClickListener(v->{
                openCountryPicker(v);
            });

        }

    };

    /**
     * Placeholder row: display text in educationState, empty strings for the code and the third
     * field.
     */
    private PreboardPageStates createSelectOption(){
        PreboardPageStates select =new PreboardPageStates();
        select.educationState.setValue("-- Select --");
        select.experienceState.setValue("");
        select.personalState.setValue("");
        return select;
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: institute, degree,
     * course type, start, end, equal dates, board, score, country. saveEducation runs only when
     * every check passes.
     */
    private void validateAndSave() {
        String endDate = binding.counterText.getText().toString();
        String startDate = binding.footerText.getText().toString();

        if (FileUtils.isBlank(binding.firstInput.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_instituteName));
        else if (binding.thirdSpinner.getSelectedItemPosition()<1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_Degree));
        }
        else if (binding.secondSpinner.getSelectedItemPosition()<1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_course_type));
        }
        else if (FileUtils.isBlank(binding.footerText.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_startDate));
        else if (FileUtils.isBlank(binding.counterText.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_endDate));
        else if (startDate.equalsIgnoreCase(endDate)){
            // Start and end texts that are identical, ignoring case, are rejected.
            showSnackbar(mActivity.getString(R.string.error_invalid_start_end_date));
        }
        else if (binding.firstSpinner.getSelectedItemPosition()<1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_bos));
        }
        else if (FileUtils.isBlank(binding.secondInput.getText().toString()))
            showSnackbar(mActivity.getString(R.string.error_invalid_score));
        else if(StringUtils.isBlank(binding.titleText.getText().toString())){
            showSnackbar(mActivity.getString(R.string.error_invalid_country));
        }else{
            saveEducation();
        }
    }

    private void saveEducation() {

        // The codes (experienceState) of the selected items are sent, not their display text;
        // validation has already ruled out the placeholder.
        String degree= ((PreboardPageStates) binding.thirdSpinner.getSelectedItem()).experienceState.getValue();
        String courseType= ((PreboardPageStates) binding.secondSpinner.getSelectedItem()).experienceState.getValue();
        String bos= ((PreboardPageStates) binding.firstSpinner.getSelectedItem()).experienceState.getValue();
        // Maps the shown country name back to its code by a case-insensitive match, stopping at
        // the first match; if no name matches, an empty code is sent.
        String countryCode="";
        for (int i = 0; i < countries.size(); i++) {
            if ( ((PreboardPageStates)countries.get(i)).educationState.getValue().equalsIgnoreCase(binding.titleText.getText().toString() )) {
                countryCode=((PreboardPageStates)countries.get(i)).experienceState.getValue();
                break;
            }
        }

        // Each save returns fresh LiveData observed by saveObserver for as long as this fragment
        // is alive.
        viewModel.saveRecord(education, binding.firstInput.getText().toString(),  degree,  courseType,
                binding.footerText.getText().toString(),binding.counterText.getText().toString(),
                bos, countryCode,
                binding.secondInput.getText().toString(), mode).observe(this, saveObserver);
    }


    @Override
    public void acceptDate(String chosenDate) {
        binding.counterText.setText(chosenDate);
    }

    @Override
    public  void receiveDate(String chosenDate){
        binding.footerText.setText( chosenDate);
    }

    /**
     * Acts only on request code 104 with RESULT_OK. The picked name and code go into the label and
     * into the entry's countryName and countryCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK && requestCode==104) {
            String code= data.getStringExtra("SELECTED_COUNTRY_CODE");
            String  title  = data.getStringExtra("SELECTED_COUNTRY_NAME");
            binding.titleText.setText(title);

            education.countryName.setValue(title);
            education.countryCode.setValue(code);
        }
    }
    /**
     * Without setHasOptionsMenu, onCreateOptionsMenu would not be called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Hides the activity's menu items while this form is shown.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);

        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The view is built once and reused when the fragment comes back from the back stack, so
     * setupUI and its observers are not registered again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_education1, container, false);

            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }

        return rootView;

    }

}
