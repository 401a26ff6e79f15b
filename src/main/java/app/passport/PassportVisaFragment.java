/*
 * Edits a candidate's passport and visa details: two dropdowns say whether each document applies,
 * and a "Yes" choice reveals its number and date fields. onCreateView builds the binding and view
 * model once. setupUI then prefills saved dates and selections from formData, fills both dropdowns
 * from candidateProfile, and wires the date pickers, info tooltips and save button. Picker
 * callbacks write the chosen dates back into the text views. Saving checks the fields in a fixed
 * order, turns non-empty dates into ISO timestamps and sends everything to saveCareerProfile,
 * whose reply is shown in a dialog. newInstance must supply both models before the view is
 * created, because setupUI reads them.
 */
package app.passport;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import adapter.DropdownAdapter;

import app.candidate.data.ScreenStateA;
import app.candidate.data.ScreenStateH;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;

import app.databinding.AddressFormBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;

import app.popup.ActionPopup;
import app.popup.StatusItem;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;

public class PassportVisaFragment extends BaseFragment implements DateDialogs.DateHandler, DateDialogs.DateConsumer, DateDialogs.DismissListener, DateDialogs.DateSink, DateDialogs.DateTarget {

    /**
     * Set once in onCreateView; every field read and write in this class goes through it.
     */
    private AddressFormBinding binding;
    /**
     * Cached so a later onCreateView returns the same view without building the binding or running
     * setupUI again.
     */
    private View rootView;
    /**
     * The most recently shown info popup; each showInfoTooltip replaces it, and
     * handleTooltipAction acts on it.
     */
    private ActionPopup tooltip;
    /**
     * Index 0 is the "-- Select --" placeholder, and the indexes match spinner positions, so the
     * selection listener can index this list directly.
     */
    private List passportOptions;
    private List visaOptions;
    private Menu menu;
    private PreboardSectionStates candidateProfile;
    private ScreenStateA formData;
    private ScreenStateH personalInfo;
    private CandidateProfileViewModel viewModel;
    /**
     * Read from formData.slot14 in setupUI and passed to both expiry pickers.
     */
    private String dateOfBirth;

    /**
     * Forwards each view model title value to a snackbar; showMessage ignores null.
     */
    private final Observer messageObserver = (Object data) -> {
        showMessage((String) data);
    };

    /**
     * Passes the reply of a save request to handleSubmitResult.
     */
    private final Observer submitObserver = (Observer<StatusResponse2>) statusResponse -> handleSubmitResult(statusResponse);

    /**
     * Each spinner entry carries a value (experienceState) and a label (educationState), and both
     * are sent. An empty date stays empty. Any other date is parsed with parseDateToCalendar and
     * reformatted with formatIsoTimestamp. The observer is tied to this fragment's lifecycle, and
     * each call observes the LiveData returned by that call.
     */
    private void submitDetails() {
        String passportFlag = ((PreboardPageStates) binding.spinnerCity.getSelectedItem()).experienceState.getValue();
        String passportFlagLabel = ((PreboardPageStates) binding.spinnerCity.getSelectedItem()).educationState.getValue();
        String passportNo = binding.etAddress1.getText().toString();
        String passportIssueDate = binding.tvCountryLabel.getText().toString();
        String passportExpiryDate = binding.tvPinLabel.getText().toString();

        String visaFlag = ((PreboardPageStates) binding.spinnerState.getSelectedItem()).experienceState.getValue();
        String visaFlagLabel = ((PreboardPageStates) binding.spinnerState.getSelectedItem()).educationState.getValue();
        String visaNo = binding.etAddress2.getText().toString();
        String visaIssueDate = binding.tvHint.getText().toString();
        String visaExpiryDate = binding.tvAddressLabel.getText().toString();

        viewModel.saveCareerProfile(passportFlag, passportFlagLabel, passportNo,
                                    (passportIssueDate.equals("") ? "" : DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(passportIssueDate).getTime())),
                                    (passportExpiryDate.equals("") ? "" : DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(passportExpiryDate).getTime())),
                                     visaFlag, visaFlagLabel, visaNo,
                                    (visaIssueDate.equals("") ? "" : DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(visaIssueDate).getTime())),
                                    (visaExpiryDate.equals("") ? "" : DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(visaExpiryDate).getTime())),
                                     "S").observe(this, submitObserver);
    }

    /**
     * The two models are kept only in fields, not in the arguments Bundle.
     */
    public static Fragment newInstance(PreboardSectionStates candidateProfile, ScreenStateA formData) {
        PassportVisaFragment fragment = new PassportVisaFragment();
        fragment.candidateProfile = candidateProfile;
        fragment.formData = formData;
        return fragment;
    }

    private void showMessage(String message) {
        if (message!= null) showSnackbar(message);
    }

    /**
     * A null reply is ignored. For type "S", closing the dialog sets RESULT_OK and goes back. For
     * any other type, the same dialog only sets RESULT_OK, so the screen stays open.
     */
    private void handleSubmitResult(StatusResponse2 statusResponse) {
        if (statusResponse != null) {
            if(statusResponse.getType().equals("S")) DialogHelper.showDetailedSuccessDialog(mActivity, "Background Info",
                                                                                            statusResponse.getMessage(),
                                                                                            () -> goBackAfterSuccess());
            else DialogHelper.showDetailedSuccessDialog(mActivity, "Background Info",
                                                        statusResponse.getMessage(),
                                                        () -> setResultOk());
        }
    }

    private void goBackAfterSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * Non-dismissible items are updated first; the popup is dismissed in both cases.
     */
    private void handleTooltipAction(StatusItem item) {
        if (!item.isDismissible()) {
            tooltip.updateItem(item);
        }
        tooltip.dismiss();
    }

    /**
     * The current issue-date text and the year-based age go to the picker, and the chosen date
     * returns through handleDate into tvCountryLabel.
     */
    private void openPassportIssuePicker(int age, View v) {
        String dateLimiter = binding.tvCountryLabel.getText().toString();
        DateDialogs.showAgeLimitedHandlerPicker(mActivity,this, dateLimiter, age);
    }

    /**
     * This fragment serves as both date callback and dismiss listener; the date lands in
     * tvPinLabel through applyDate, and onFinished re-enables the expiry fields.
     */
    private void openPassportExpiryPicker(View v) {
        DateDialogs.showMinTomorrowPicker(mActivity, this, this, dateOfBirth);
    }

    /**
     * Works like the passport version, but the chosen date returns through storeDate into tvHint.
     */
    private void openVisaIssuePicker(int age, View v) {
        String dateLimiter = binding.tvHint.getText().toString();
        DateDialogs.showAgeLimitedSinkPicker(mActivity,this, dateLimiter, age);
    }

    /**
     * The chosen date lands in tvAddressLabel through setTargetDate.
     */
    private void openVisaExpiryPicker(View v){
        DateDialogs.showFutureDatePicker(mActivity, this, this, dateOfBirth);
    }

    private void onPassportInfoClick(View v) {
        showInfoTooltip(getResources().getString(R.string.info_passport), v);
    }

    private void onVisaInfoClick(View v) {
        showInfoTooltip(getResources().getString(R.string.info_visa), v);
    }

    /**
     * A new popup is created on every tap, anchored to the tapped label, with a single item whose
     * id is 0.
     */
    private void showInfoTooltip(String text, View target) {
        StatusItem item = new StatusItem(0, text);
        tooltip = new ActionPopup(getActivity(), 1);
        tooltip.setColor(R.color.light_green);
        tooltip.setItem(item);
        tooltip.setOnItemClickListener(this :: handleTooltipAction);
        tooltip.show(target);
    }

    /**
     * Placeholder for position 0. Its empty value means a blank saved selection in setupUI matches
     * it, and validateAndSubmit rejects any position below 1.
     */
    private PreboardPageStates createDefaultOption() {
        PreboardPageStates option = new PreboardPageStates();
        option.educationState.setValue("-- Select --");
        option.experienceState.setValue("");
        option.personalState.setValue("");
        return option;
    }

    /**
     * Only the first failing check produces a snackbar. Spinners are checked first, then the
     * passport fields, then the visa fields. Fields for a document are checked only when its label
     * is exactly "Yes", case-sensitive. Only when every check passes does submitDetails run.
     */
    private void validateAndSubmit() {
        boolean passportState = ((PreboardPageStates) binding.spinnerCity.getSelectedItem()).educationState.getValue().equals("Yes");
        boolean visaState = ((PreboardPageStates) binding.spinnerState.getSelectedItem()).educationState.getValue().equals("Yes");
        String passportNo = binding.etAddress1.getText().toString();

        String message = null;
        if (binding.spinnerCity.getSelectedItemPosition() < 1) {
            message = mActivity.getString(R.string.error_unselected_select);
        } else if (binding.spinnerState.getSelectedItemPosition() < 1){
            message = mActivity.getString(R.string.error_unselected_select_visa);
        } else if (passportState && passportNo.isEmpty()) {
            message = mActivity.getString(R.string.error_blank_passportNo);
        } else if (passportState && !isValidPassportNumber(passportNo)) {
            message = mActivity.getString(R.string.error_valid_select);
        } else if (passportState && binding.tvCountryLabel.getText().toString().isEmpty()) {
            message = mActivity.getString(R.string.error_invalid_passportIssueDate);
        } else if (passportState && binding.tvPinLabel.getText().toString().isEmpty()){
            message = mActivity.getString(R.string.error_invalid_passportExpiryDate);
        } else if (visaState && binding.etAddress2.getText().toString().isEmpty()){
            message = mActivity.getString(R.string.error_blank_visaNo);
        }else if (visaState && binding.tvHint.getText().toString().isEmpty()){
            message = mActivity.getString(R.string.error_invalid_visaIssueDate);
        }else if (visaState && binding.tvAddressLabel.getText().toString().isEmpty()){
            message = mActivity.getString(R.string.error_invalid_visaExpiryDate);
        } else {
            submitDetails();
        }

        if (message != null) showSnackbar(message);
    }

    private void setupUI() {
        // slot25 holds the saved dates shown below, and the saved dropdown values compared later
        // against slot1 and slot6.
        personalInfo = (ScreenStateH) formData.slot25.getValue();
        binding.tvCountryLabel.setText((CharSequence) personalInfo.slot4.getValue());
        binding.tvPinLabel.setText((CharSequence) personalInfo.slot5.getValue());

        binding.tvHint.setText((CharSequence) personalInfo.slot9.getValue());
        binding.tvAddressLabel.setText((CharSequence) personalInfo.slot10.getValue());

        dateOfBirth = (String) formData.slot14.getValue();
        // The birth year is taken from the last four characters of the date
        int dobYear  = Integer.parseInt(dateOfBirth.substring(dateOfBirth.length() - 4));
        // Age is the difference between the current year and the birth year, so month and day play
        // no part.
        Calendar dobCal = Calendar.getInstance();
        int age = dobCal.get(Calendar.YEAR) - dobYear;

        binding.tvCountryLabel.setOnClickListener(v->{openPassportIssuePicker(age, v);});
        binding.tvPinLabel.setOnClickListener(v->{openPassportExpiryPicker(v);});

        binding.tvHint.setOnClickListener(v->{openVisaIssuePicker(age, v);});
        binding.tvAddressLabel.setOnClickListener(v->{openVisaExpiryPicker(v);});

        binding.tvCityLabel.setOnClickListener(v->{onPassportInfoClick(v);});
        binding.tvStateLabel.setOnClickListener(v->{onVisaInfoClick(v);});

        // The placeholder goes first so that real entries start at position 1.
        passportOptions = new ArrayList<>();
        passportOptions.add(createDefaultOption());
        passportOptions.addAll((Collection) candidateProfile.declarations.getValue());

        visaOptions = new ArrayList<>();
        visaOptions.add(createDefaultOption());
        visaOptions.addAll((Collection) candidateProfile.bankDetails.getValue());

        if (!passportOptions.isEmpty()) {
            DropdownAdapter  dropDownAdapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, passportOptions);
            binding.spinnerCity.setAdapter(dropDownAdapter);
        }

        // The first option whose value equals the saved slot1 value is selected. Without a match,
        // the spinner stays at position 0.
        if (passportOptions != null) {
            for (int index = 0; index < passportOptions.size(); index++) {
                PreboardPageStates state = (PreboardPageStates)passportOptions.get(index);
                String option = state.experienceState.getValue();
                if (option.equals(personalInfo.slot1.getValue())) {
                    binding.spinnerCity.setSelection(index);
                    break;
                }
            }
        }

        if (!visaOptions.isEmpty()){
            DropdownAdapter dropDownAdapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, visaOptions);
            binding.spinnerState.setAdapter(dropDownAdapter);
        }

        // Restores the saved visa choice from slot6 in the same way.
        if (visaOptions != null) {
            for (int index = 0; index < visaOptions.size(); index++) {
                PreboardPageStates state = (PreboardPageStates)visaOptions.get(index);
                String option = state.experienceState.getValue();
                if (option.equals(personalInfo.slot6.getValue())) {
                    binding.spinnerState.setSelection(index);
                    break;
                }
            }
        }

        //A listener to spinner to show layout if "Yes" selected
        binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Positions map straight into passportOptions because the adapter was built from
                // that same list.
                PreboardPageStates state = (PreboardPageStates)passportOptions.get(position);
                String option = state.educationState.getValue();

                if (option.equalsIgnoreCase("Yes")) {
                    binding.layoutCity.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the section also clears its number and dates, so submitDetails sends
                    // empty values for a "No" choice.
                    binding.layoutCity.setVisibility(View.GONE);
                    binding.tvCountryLabel.setText("");
                    binding.tvPinLabel.setText("");
                    binding.etAddress1.getText().clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        //A listener to spinner to show layout if "Yes" selected
        binding.spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                PreboardPageStates state = (PreboardPageStates)visaOptions.get(position);
                String option = state.educationState.getValue();

                // Uses a case-insensitive match, so "yes" also reveals the section.
                if (option.equalsIgnoreCase("Yes")) {
                    binding.layoutState.setVisibility(View.VISIBLE);

                } else {
                    // Clears the visa number and dates along with hiding them, as for the passport
                    // section.
                    binding.layoutState.setVisibility(View.GONE);
                    binding.tvHint.setText("");
                    binding.tvAddressLabel.setText("");
                    binding.etAddress2.getText().clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // Saving always goes through validateAndSubmit, never straight to submitDetails.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit();
            }
        });

    }

    /**
     * Callback for the passport issue picker.
     */
    @Override
    public void handleDate(String date) {
        binding.tvCountryLabel.setText(date);
    }

    /**
     * Callback for the visa expiry picker; it also re-enables the field.
     */
    @Override
    public void setTargetDate(String date) {
        binding.tvAddressLabel.setText(date);
        binding.tvAddressLabel.setEnabled(true);
    }

    /**
     * Callback for the visa issue picker.
     */
    @Override
    public void  storeDate(String date) {
        binding.tvHint.setText(date);
    }


    /**
     * The regex accepts one letter other than Q, X or Z, then a digit from 1 to 9, one more digit,
     * an optional whitespace character, four digits and a final digit from 1 to 9. For example,
     * "A12 34567" matches, and so does "A1234567" without the space. A null input returns false.
     */
    public boolean isValidPassportNumber(final String passportNumber){
        Pattern pattern =
                Pattern.compile("^[A-PR-WYa-pr-wy]"
                        + "[1-9]\\d\\s?\\d{4}[1-9]$");
        if (passportNumber == null) {
            return false;
        }
        Matcher mat = pattern.matcher(passportNumber);
        return mat.matches();
    }

    /**
     * Callback for the passport expiry picker; it also re-enables the field.
     */
    @Override
    public void applyDate(String date) {
        binding.tvPinLabel.setText(date);
        binding.tvPinLabel.setEnabled(true);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model, observers and setupUI run only on the first call. setupUI needs binding,
        // viewModel and both models to be in place.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_passport_visa, container, false);
            // Fixes the host activity to portrait orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            viewModel = ViewModelProviders.of(this, factory).get(CandidateProfileViewModel.class);
            viewModel.title.observe(this, messageObserver);
            binding.setProfileViewModel(viewModel);
            binding.setAddressViewModel(formData);
            binding.setLifecycleOwner(this);

            setupUI();

            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Of the five listed items, only logout stays visible on this screen.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

   @Override
    public void onFinished() {
        binding.tvPinLabel.setEnabled(true);
        binding.tvAddressLabel.setEnabled(true);
    }

}
