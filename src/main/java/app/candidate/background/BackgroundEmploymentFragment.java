/*
 * Edits one background-employment entry: it shows the stored values, lets the user pick a country,
 * checks nine fields and sends them to the profile view model. newInstance and onCreate carry the
 * entry through the arguments. onCreateView builds the view once and calls setupUI, which starts
 * the country fetch, fills the inputs and wires the save button. countriesObserver stores the
 * loaded list and sets the country and dial-code views, and a picker result in onActivityResult
 * can later replace them. submit reads those views back, maps the country name to its code through
 * the stored list and reports through resultObserver.
 */
package app.candidate.background;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.Country;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.databinding.ProfileFormBinding4;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.picker.CountryPickerDialog;

import java.util.ArrayList;

public class BackgroundEmploymentFragment extends BaseFragment {

    private Menu menu;
    private View rootView;
    private ProfileFormBinding4 binding;
    private CandidateProfileViewModel viewModel;
    private BackgroundEmploymentForm form;
    /**
     * Set only by countriesObserver. It is null until a non-empty list arrives, and submit
     * iterates it, so saving relies on the list having loaded.
     */
    private ArrayList countries;

    /**
     * The entry's values go in the arguments; onCreate reads them back into a form of this
     * fragment's own, so they survive the fragment being recreated.
     */
    public static Fragment newInstance(BackgroundEmploymentForm form) {
        BackgroundEmploymentFragment fragment = new BackgroundEmploymentFragment();
        Bundle args = new Bundle();
        // Each value is cast to String, so form fields must hold Strings or null. isCurrent is not
        // carried over.
        args.putString("candidateId", (String) form.candidateId.getValue());
        args.putString("jobTitle", (String) form.jobTitle.getValue());
        args.putString("employeeCode", (String) form.employeeCode.getValue());
        args.putString("designation", (String) form.designation.getValue());
        args.putString("ctc", (String) form.ctc.getValue());
        args.putString("reasonForLeaving", (String) form.reasonForLeaving.getValue());
        args.putString("employerAddress", (String) form.employerAddress.getValue());
        args.putString("employerContact", (String) form.employerContact.getValue());
        args.putString("employerEmail", (String) form.employerEmail.getValue());
        args.putString("contactNumber", (String) form.contactNumber.getValue());
        args.putString("countryName", (String) form.countryName.getValue());
        args.putString("countryCode", (String) form.countryCode.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            form = new BackgroundEmploymentForm();
            form.candidateId.setValue(args.getString("candidateId"));
            form.jobTitle.setValue(args.getString("jobTitle"));
            form.employeeCode.setValue(args.getString("employeeCode"));
            form.designation.setValue(args.getString("designation"));
            form.ctc.setValue(args.getString("ctc"));
            form.reasonForLeaving.setValue(args.getString("reasonForLeaving"));
            form.employerAddress.setValue(args.getString("employerAddress"));
            form.employerContact.setValue(args.getString("employerContact"));
            form.employerEmail.setValue(args.getString("employerEmail"));
            form.contactNumber.setValue(args.getString("contactNumber"));
            form.countryName.setValue(args.getString("countryName"));
            form.countryCode.setValue(args.getString("countryCode"));
        }
        // Required for onPrepareOptionsMenu to run for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once per instance. Reusing rootView keeps typed text and the chosen country, and
        // keeps setupUI's observers from being registered twice.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_bg_emp, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Every findItem result is dereferenced, so the menu must contain all five items.
        if (menu != null) {
            MenuItem edit = menu.findItem(R.id.menu_edit_profile);
            edit.setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    private void submit() {
        // Stays "" when no entry's name matches textView1's text, ignoring case.
        String selectedCode = "";
        for (int i = 0; i < countries.size(); i++) {
            if (((Country) countries.get(i)).getCountryName().equalsIgnoreCase(binding.textView1.getText().toString())) {
                selectedCode = ((Country) countries.get(i)).getCountryCode();
                break;
            }
        }
        // Arguments go in the order employee code, designation, CTC, reason for leaving, employer
        // address, employer contact, email, contact number, dial code, country code. This matches
        // the fields setupUI filled from the form. The dial code is textView2 without its plus
        // sign: "+ 91" becomes " 91" and then "91".
        viewModel.saveCourse(form, (String) form.candidateId.getValue(),
                binding.editText7.getText().toString(),
                binding.editText4.getText().toString(),
                binding.editText1.getText().toString(),
                binding.editText8.getText().toString(),
                binding.editText6.getText().toString(),
                binding.editText3.getText().toString(),
                binding.editText5.getText().toString(),
                binding.editText2.getText().toString(), binding.textView2.getText().toString().replace("+", "").trim(), selectedCode).observe(this, resultObserver);

    }


    private void onSuccessDone() {
        // Sets both MainActivity statics, then leaves this screen.
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.profileChanged = true;
        MainActivity.dashboardChanged = true;
        getActivity().onBackPressed();
    }

    private void onFailureDone() {
        // Leaves the screen open so the entry can be corrected.
        mActivity.setResult(Activity.RESULT_OK);
    }

    private void showResultDialog(StatusResponse2 model) {
        if (model != null) {
            // Only a type equal to "S" closes the screen after the dialog. Other types show the
            // message and stay on the screen. Null models are ignored.
            if (model.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Background Employment Info", model.getMessage(), () -> {
                    onSuccessDone();
                });
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Background Employment Info", model.getMessage(), () -> {
                    onFailureDone();
                });
            }
        }
    }

    private void showError(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }

    private final Observer<StatusResponse2> resultObserver = this::showResultDialog;

    private final Observer<String> errorObserver = this::showError;

    /**
     * A raw Observer, since each change arrives as an Object and is cast to an ArrayList whose
     * items are read as Country.
     */
    private final Observer countriesObserver = new Observer() {
        private void showCountryPicker(ArrayList countries, View v) {
            CountryPickerDialog countryPickerDialog = CountryPickerDialog.newInstance(countries);
            // Request code 104 is the one onActivityResult checks before taking the chosen
            // country.
            countryPickerDialog.setTargetFragment(BackgroundEmploymentFragment.this, 104);
            countryPickerDialog.show(mActivity.getSupportFragmentManager(), "");
        }

        void updateCountries(ArrayList countries) {
            // A null or empty list changes nothing. The field keeps its old list, and textView1
            // gets no click listener, so the picker cannot open.
            if (countries != null && countries.size() > 0) {
                BackgroundEmploymentFragment.this.countries = countries;
                // With a saved country name, the entry is found by countryCode rather than by
                // name, and if no code matches, both views keep their current text. Without a
                // saved name, India with dial code 91 is shown as "+ 91".
                if (form.countryName.getValue() != null && !((String) form.countryName.getValue()).isEmpty()) {
                    for (int i = 0; i < BackgroundEmploymentFragment.this.countries.size(); i++) {
                        if (((Country) BackgroundEmploymentFragment.this.countries.get(i)).getCountryCode().equalsIgnoreCase((String) form.countryCode.getValue())) {
                            binding.textView1.setText(((Country) BackgroundEmploymentFragment.this.countries.get(i)).getCountryName());
                            binding.textView2.setText("+ " + ((Country) BackgroundEmploymentFragment.this.countries.get(i)).getCountryID());
                            break;
                        }
                    }
                } else {
                    binding.textView1.setText("India");
                    binding.textView2.setText("+ " + 91);
                }

                // The listener captures the list from this update, and each later non-empty list
                // replaces it.
                binding.textView1.setOnClickListener((v) -> {
                    showCountryPicker(countries, v);
                });

            }
        }

        @Override
        public void onChanged(@Nullable Object o) {
            // The cast holds only if fetchCompanyList's LiveData emits ArrayList values.
            updateCountries((ArrayList) o);
        }
    };

    private void onSaveClick(View view) {
        validateAndSave();
    }


    private void validateAndSave() {
        // Checks run in form order and stop at the first failure, each with its own message.
        String email = binding.editText5.getText().toString();
        if (FileUtils.isBlank(binding.editText7.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_employee_code));
        } else if (FileUtils.isBlank(binding.editText4.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_designation));
        } else if (FileUtils.isBlank(binding.editText1.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_ctc));
        } else if (FileUtils.isBlank(binding.editText8.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_reason));
        } else if (FileUtils.isBlank(binding.editText6.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_emp_address));
        } else if (FileUtils.isBlank(binding.editText3.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_back_contact));
        } else if (FileUtils.isBlank(email) || !FileUtils.isValidEmail(email)) {
            showSnackbar(mActivity.getString(R.string.error_back_email));
        } else if (FileUtils.isBlank(binding.textView1.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_country));
        } else if (FileUtils.isBlank(binding.editText2.getText().toString()) || binding.editText2.getText().toString().length() != 10) {
            showSnackbar(mActivity.getString(R.string.error_back_contact_no));
        } else {
            submit();
        }
    }


    private void setupUI() {
        // The view model is scoped to this fragment and built with the application and a dialog
        // factory from RepositoryProvider.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);

        viewModel.title.observe(this, errorObserver);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The fetch result drives countriesObserver, which fills the country views and the list
        // that submit searches.
        viewModel.fetchCompanyList().observe(this, countriesObserver);

        // textView4 only displays the job title; submit does not read it.
        binding.textView4.setText((CharSequence) form.jobTitle.getValue());
        binding.editText7.setText((CharSequence) form.employeeCode.getValue());
        binding.editText4.setText((CharSequence) form.designation.getValue());
        binding.editText1.setText((CharSequence) form.ctc.getValue());
        binding.editText8.setText((CharSequence) form.reasonForLeaving.getValue());
        binding.editText6.setText((CharSequence) form.employerAddress.getValue());
        binding.editText3.setText((CharSequence) form.employerContact.getValue());
        binding.editText5.setText((CharSequence) form.employerEmail.getValue());
        binding.editText2.setText((CharSequence) form.contactNumber.getValue());

        binding.submitButton.setOnClickListener(view -> onSaveClick(view));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply carrying request code 104 updates the views, using values read
        // from the intent extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                String selectedCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                String selectedCountry = data.getStringExtra("SELECTED_COUNTRY_NAME");
                String countryId = data.getStringExtra("SELECTED_COUNTRY_ID");
                // Only the views change, not the form; submit later reads textView1 and textView2
                // and maps the name back to a code.
                binding.textView1.setText(selectedCountry);
                binding.textView2.setText("+ " + countryId);
            }
        }
    }
}
