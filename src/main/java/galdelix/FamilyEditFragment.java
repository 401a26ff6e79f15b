/*
 * Shows a form for editing one family member and submits it. onCreate rebuilds the member into a
 * CandidateProfile of its own from the arguments that newInstance writes. onCreateView inflates
 * the layout once, and setupUI wires two view models, fills the text fields and starts observing
 * the lookup data. When the lookups arrive, lookupObserver fills the gender, dependent and
 * nationality spinners and the country-of-birth label, then requests the member list, which
 * listObserver puts into the member spinner. Submit runs validateAndSubmit, which checks every
 * field in order before submitFamily posts the values; the result dialog decides whether to leave
 * the screen.
 */
package galdelix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.os.Bundle;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.viewmodel.CountryListFragment;
import app.candidate.data.ViewModelFactory;
import app.databinding.FormBinding2;
import adapter.DropdownAdapter;
import app.galdelix.GaldeLixViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.profile.ProfileViewModel;
import app.util.StringUtils;
import app.candidate.viewmodel2.CandidateProfileViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Receives the picked date of birth through DateDialogs.DateSink.storeDate.
 */
public class FamilyEditFragment extends BaseFragment implements DateDialogs.DateSink {

    /**
     * Scoped to this fragment; it supplies the member list and the messages and saves the form.
     */
    private CandidateProfileViewModel familyViewModel;
    /**
     * Scoped to the activity, so other fragments of the same activity that ask for
     * ProfileViewModel get this instance and its lookup data.
     */
    private ProfileViewModel familyListViewModel;

    private FormBinding2 binding;

    /**
     * Each of these spinner lists holds a "-- Select --" placeholder at index 0, which
     * validateAndSubmit treats as no choice.
     */
    private List dependentItems;
    private List memberItems;
    private List genderItems;

    /**
     * countryItems is the lookup list itself, with no placeholder; it is searched by name or code
     * and handed to the country picker rather than shown in a spinner.
     */
    private List countryItems;
    private List nationalityItems;

    /**
     * Read from the arguments in onCreate and passed through to saveProject.
     */
    private String personId;
    /**
     * Built in onCreate only when arguments exist; setupUI and the observers read it, so the
     * fragment has to be created through newInstance.
     */
    private CandidateProfile profile;

    /**
     * Kept so that onCreateView inflates and wires the form only once for this fragment instance.
     */
    private View rootView;

    /**
     * Rebuilds the member dropdown whenever the member list changes, then preselects the entry
     * whose displayName equals the profile's.
     */
    private final Observer<List> listObserver = new Observer<List>() {
        @Override
        public void onChanged(List response) {
            if (response != null) {
                memberItems = new ArrayList<>(); // Create a new list
                // The placeholder goes first so that position 0 always means no member chosen.
                memberItems.add(createSelectMember());
                memberItems.addAll(response);

                if (!memberItems.isEmpty()) {
                    MemberDropdownAdapter countryDropdownAdapter =
                            new MemberDropdownAdapter(
                                    mActivity,
                                    R.layout.item_drop_down,
                                    memberItems);
                    binding.spinnerSecond.setAdapter(countryDropdownAdapter);
                    for (int i = 0; i < memberItems.size(); i++)
                        if (((MemberItem)memberItems.get(i)).displayName.getValue().equals(profile.displayName.getValue())) {
                            binding.spinnerSecond.setSelection(i);
                            break;
                        }
                }

                // Runs the pending data bindings at once, so the new adapter and selection are in
                // place before the next frame.
                binding.executePendingBindings();
            }
        }
    };

    /**
     * Takes one lookup object whose education list feeds gender, consents feeds dependent, skills
     * is the country list and passport feeds nationality; every entry keeps its code in
     * experienceState and its name in educationState.
     */
    private final Observer<PreboardSectionStates> lookupObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates response) {
            // A null response skips every spinner, but the member list is still requested after
            // this block, so listObserver always runs after the lookups have been handled.
            if (response != null) {
                genderItems = new ArrayList<>(); // Create a new list
                genderItems.add(createSelectOption());
                genderItems.addAll((Collection) response.education.getValue());

                if (!genderItems.isEmpty()) {
                    DropdownAdapter countryDropdownAdapter =
                            new DropdownAdapter(
                                    mActivity,
                                    R.layout.item_drop_down,
                                    genderItems);
                    binding.spinnerThird.setAdapter(countryDropdownAdapter);
                    // Matches by code against profile.genderCode; with no match, the placeholder
                    // stays selected.
                    for (int i = 0; i < genderItems.size(); i++)
                        if (((PreboardPageStates)genderItems.get(i)).experienceState.getValue().
                                equals(profile.genderCode.getValue())) {
                            binding.spinnerThird.setSelection(i);
                            break;
                        }
                }

                dependentItems = new ArrayList<>(); // Create a new list
                dependentItems.add(createSelectOption());
                dependentItems.addAll((Collection) response.consents.getValue());

                if (!dependentItems.isEmpty()) {
                    DropdownAdapter countryDropdownAdapter =
                            new DropdownAdapter(
                                    mActivity,
                                    R.layout.item_drop_down,
                                    dependentItems);
                    binding.spinnerFirst.setAdapter(countryDropdownAdapter);
                    for (int i = 0; i < dependentItems.size(); i++)
                        if (((PreboardPageStates)dependentItems.get(i)).experienceState.getValue().
                                equals(profile.dependentCode.getValue())) {
                            binding.spinnerFirst.setSelection(i);
                            break;
                        }
                }

                // country of birth
                countryItems = (List) response.skills.getValue();
                // With a stored code, the label shows the name of the entry with that code,
                // compared ignoring case; with none, it shows the entry named India. These loops
                // have no break, so if several entries match, the last one wins.
                if (!StringUtils.isBlank((CharSequence) profile.countryOfBirthCode.getValue())) {
                    for (int i = 0; i < countryItems.size(); i++) {
                        if (((PreboardPageStates)countryItems.get(i)).experienceState.getValue().
                                equalsIgnoreCase((String) profile.countryOfBirthCode.getValue())) {
                            binding.tvLabel.setText((CharSequence) ((PreboardPageStates)countryItems.get(i)).educationState.getValue());
                        }
                    }
                } else {
                    // set INDIA as the country
                    for (int i = 0; i < countryItems.size(); i++)
                        if (((PreboardPageStates) countryItems.get(i)).educationState.getValue().
                                equalsIgnoreCase("India")) {
                            binding.tvLabel.setText((CharSequence) ((PreboardPageStates) countryItems.get(i)).educationState.getValue());
                        }
                }

                // The click listener is attached only here, so the picker can't open before
                // countryItems is filled.
                binding.tvLabel.setOnClickListener(view -> openCountryPicker(view));

                // Do the same for nationality
                nationalityItems = new ArrayList<>(); // Create a new list
                nationalityItems.add(createSelectOption());
                nationalityItems.addAll((Collection) response.passport.getValue());

                if (!nationalityItems.isEmpty()) {
                    DropdownAdapter countryDropdownAdapter =
                            new DropdownAdapter(
                                    mActivity,
                                    R.layout.item_drop_down,
                                    nationalityItems);
                    binding.spinnerFourth.setAdapter(countryDropdownAdapter);
                    // This writes into this fragment's own profile, built in onCreate from the
                    // arguments; the object passed to newInstance is not changed.
                    if (profile.nationalityCode.getValue() == null) {
                        // this is not set yet.. so set to INDIA
                        profile.nationalityCode.setValue("IN");
                    }
                    // After the default, a member with no nationality selects the entry coded
                    // "IN", and any other member selects the entry with their own code.
                    for (int i = 0; i < nationalityItems.size(); i++)
                        if (((PreboardPageStates)nationalityItems.get(i)).experienceState.getValue().
                                equals(profile.nationalityCode.getValue())) {
                            binding.spinnerFourth.setSelection(i);
                            break;
                        }
                }
            }
            // process after country names are displayed
            familyViewModel.fetchEducation().observe(FamilyEditFragment.this, listObserver);
        }
    };

    /**
     * The member's values and personId go in the arguments; onCreate reads them back into a
     * profile of this fragment's own, so they survive the fragment being recreated.
     */
    public static Fragment newInstance(CandidateProfile profile, String personId) {
        FamilyEditFragment fragment = new FamilyEditFragment();
        // Only nine profile fields and personId travel in the arguments; middleName, email, status
        // and the other fields are left out, so the edit profile never has them.
        Bundle args = new Bundle();
        args.putString("displayName", (String) profile.displayName.getValue());
        args.putString("relationCode", (String) profile.relationCode.getValue());
        args.putString("firstName", (String) profile.firstName.getValue());
        args.putString("lastName", (String) profile.lastName.getValue());
        args.putString("genderCode", (String) profile.genderCode.getValue());
        args.putString("dateOfBirth", (String) profile.dateOfBirth.getValue());
        args.putString("dependentCode", (String) profile.dependentCode.getValue());
        args.putString("countryOfBirthCode", (String) profile.countryOfBirthCode.getValue());
        args.putString("nationalityCode", (String) profile.nationalityCode.getValue());
        args.putString("personId", personId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each save registers this observer on the new LiveData that saveProject returns.
     */
    private final Observer resultObserver = response -> {
        showResultDialog((StatusResponse2)response);
    };

    /**
     * Messages come from familyViewModel.title and appear as a snackbar.
     */
    private final Observer messageObserver = message -> {
        showMessage((String)message);
    };

    /**
     * Reads the current form values and passes them to saveProject; the relation code comes from
     * the stored profile, not from the form.
     */
    private void submitFamily() {
        String value1, value2, value3, value4, value5, value6, value7, value8;
        value1 = ((MemberItem)binding.spinnerSecond.getSelectedItem()).displayName.getValue();
        value2 = ((MemberItem)binding.spinnerSecond.getSelectedItem()).memberId.getValue();
        value3 = ((PreboardPageStates)binding.spinnerThird.getSelectedItem()).experienceState.getValue();

        value4 = binding.etFirst.getText().toString();
        value5 = binding.etSecond.getText().toString();
        value6 = binding.tvValueSecond.getText().toString();
        value7 = ((PreboardPageStates)binding.spinnerFirst.getSelectedItem()).experienceState.getValue();

        // look up the code of the country of birth from its displayed name
        String value9 = "";
        // Finds the country code by matching the label text against country names, ignoring case;
        // if nothing matches, value9 stays the empty string. For example, a label reading india
        // matches an entry named India.
        for (int i = 0; i < countryItems.size(); i++) {
            if ((((PreboardPageStates) countryItems.get(i)).
                    educationState.getValue()).equalsIgnoreCase(binding.tvLabel.getText().toString())) {
                value9 = ((PreboardPageStates) countryItems.get(i)).experienceState.getValue();
                break;
            }
        }
        // validateAndSubmit has already checked that this position is above the placeholder.
        value8 = ((PreboardPageStates)binding.spinnerFourth.getSelectedItem()).experienceState.getValue();

        // Argument order: member name, member id, relation code, first name, last name, gender
        // code, date of birth, dependent code, country-of-birth code, nationality code, personId.
        LiveData<StatusResponse2> mPostLiveData1 =
                familyViewModel.saveProject(profile, value1, value2, (String) profile.relationCode.getValue(),
                        value4, value5, value3, value6, value7, value9, value8, personId);

        mPostLiveData1.observe(this, resultObserver);
    }

    /**
     * Runs only after an "S" result; it sets RESULT_OK and raises two static MainActivity flags
     * before going back.
     */
    private void finishWithSuccess() {
        // Set the result to OK and finish the activity on success
        mActivity.setResult(Activity.RESULT_OK);
        // Set a flag to indicate that profile edit was successful
        MainActivity.profileUpdated = true;
        MainActivity.refreshRequired = true;
        getActivity().onBackPressed(); // This will trigger onBackPressed method in the activity
    }

    /**
     * Used for a response of any other type: the activity result is set, but the form stays open.
     */
    private void setResultOk() {
        // Set the result to OK
        mActivity.setResult(Activity.RESULT_OK);
    }

    private void showResultDialog(StatusResponse2 response) {
        if (response != null) {
            // Only type "S" leaves the screen. getType is compared without a null check, so the
            // response has to carry a type.
            if (response.getType().equals("S"))
                DialogHelper.showDetailedSuccessDialog(mActivity, "Family Info", response.getMessage(),
                        () -> finishWithSuccess());
            else DialogHelper.showDetailedSuccessDialog(mActivity, "Family Info", response.getMessage(),
                    () -> setResultOk());
        }

    }

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * The current text seeds the picker, and the chosen value comes back through storeDate.
     */
    private void openDatePicker(View view) {
        String currentDate = binding.tvValueSecond.getText().toString();
        DateDialogs.showAgeLimitedSinkPicker(
                mActivity, this, currentDate, 120);
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    /**
     * Its code is the empty string, so it never shows as the match for a profile with a real code.
     */
    private PreboardPageStates createSelectOption() {
        PreboardPageStates option = new PreboardPageStates();
        option.educationState.setValue("-- Select --");
        option.experienceState.setValue("");
        option.personalState.setValue("");
        return option;
    }

    /**
     * Called once from onCreateView after the binding exists; it reads profile, so onCreate must
     * already have built it.
     */
    private void setupUI() {
        familyViewModel = ViewModelProviders
                .of(this,
                        new ViewModelFactory(
                                mActivity.getApplication(),
                                RepositoryProvider.createDialogFactory(mActivity)
                        )).get(CandidateProfileViewModel.class);

        familyViewModel.title.observe(this, messageObserver);

        GaldeLixViewModelFactory myfactory = new GaldeLixViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        familyListViewModel = new ViewModelProvider(getActivity(), myfactory)
                .get(ProfileViewModel.class);

        binding.setViewModel(familyViewModel);
        binding.setLifecycleOwner(this);

        // Observing the activity-scoped lookups starts the rest of the loading chain.
        familyListViewModel.getContactData().observe(this, lookupObserver);

        // set current values
        binding.etFirst.setText((CharSequence) profile.firstName.getValue());
        binding.etSecond.setText((CharSequence) profile.lastName.getValue());
        binding.tvValueSecond.setText((CharSequence) profile.dateOfBirth.getValue());

        // Shows the raw stored code until lookupObserver swaps in the matching country name.
        binding.tvLabel.setText((CharSequence) profile.countryOfBirthCode.getValue());
        binding.tvLabel.setPaintFlags(binding.tvLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // pop up dob dialog
        binding.tvValueSecond.setOnClickListener(view -> openDatePicker(view));

        binding.btnAction.setOnClickListener(view -> onSubmitClick(view));
        // Picking a member sets the gender spinner by its display name: genderCode "1" selects
        // Female, and any other code, including the placeholder's empty code, selects Male.
        // genderItems is already filled, because the member list is only requested once the
        // lookups have arrived.
        binding.spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?>adapter , View v, int position , long id){
                if (((MemberItem)memberItems.get(position)).genderCode.getValue().
                        equalsIgnoreCase("1")) {
                    // set gender field
                    for (int i = 0; i < genderItems.size(); i++) {
                        if (((PreboardPageStates)genderItems.get(i)).educationState.
                                getValue().equals("Female")) {
                            binding.spinnerThird.setSelection(i);
                            break;
                        }
                    }
                } else {
                    // Male
                    for (int i = 0; i < genderItems.size(); i++) {
                        if (((PreboardPageStates)genderItems.get(i)).educationState.
                                getValue().equals("Male")) {
                            binding.spinnerThird.setSelection(i);
                            break;
                        }
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * genderCode is set to the empty string rather than left null, so the member listener can call
     * equalsIgnoreCase on the placeholder.
     */
    private MemberItem createSelectMember() {
        MemberItem member = new MemberItem();
        member.displayName.setValue("-- Select --");
        member.memberId.setValue("");
        member.relation.setValue("");
        member.relationType.setValue("");
        member.genderCode.setValue("");
        return member;
    }

    // validation and submit
    private void validateAndSubmit() {
        // The checks run in screen order and stop at the first failure, so the user sees one
        // message at a time.
        String value8 = binding.tvValueSecond.getText().toString();
        // Position 0 is the placeholder, so any position below 1 means nothing was chosen.
        if (binding.spinnerSecond.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_spouse_name));
            return;
        }
        if (FileUtils.isBlank(binding.etFirst.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_family_first_name));
            return;
        }
        if (FileUtils.isBlank(binding.etSecond.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_family_last_name));
            return;
        }
        if (binding.spinnerThird.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_family_gender));
            return;
        }
        if (FileUtils.isBlank(value8)) {
            showSnackbar(mActivity.getString(R.string.error_family_dob));
            return;
        }

        if (binding.spinnerFirst.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_family_dependent));
            return;
        }
        // The label is blank only when neither the lookups nor the picker put a name in it.
        if (StringUtils.isBlank(binding.tvLabel.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_countryOB));
            return;
        }
        if (binding.spinnerFourth.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_nationality));
            return;
        }

        // call the submit data
        submitFamily();
    }

    /**
     * Called by the date picker with the chosen date text; the field is re-enabled so it can be
     * tapped again.
     */
    @Override
    public void storeDate(String date) {
        binding.tvValueSecond.setText(date);
        binding.tvValueSecond.setEnabled(true);
    }

    private void openCountryPicker(View view) {
        CountryListFragment remoteActivityFragment = CountryListFragment.newInstance(countryItems);
        // Request code 104 links the picker's result to the matching case in onActivityResult.
        remoteActivityFragment.setTargetFragment(FamilyEditFragment.this, 104);
        remoteActivityFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK leave the label and the profile unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    String selectedId = intent.getStringExtra("SELECTED_COUNTRY_CODE");
                    String selectedName = intent.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.tvLabel.setText(selectedName);
                    // The second write replaces this one, so the profile ends up holding the
                    // country code while the label shows the name.
                    profile.countryOfBirthCode.setValue(selectedName);
                    profile.countryOfBirthCode.setValue(selectedId);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, profile and personId stay null.
        if (args != null) {
            profile = new CandidateProfile();
            profile.displayName.setValue(args.getString("displayName"));
            profile.relationCode.setValue(args.getString("relationCode"));
            profile.firstName.setValue(args.getString("firstName"));
            profile.lastName.setValue(args.getString("lastName"));
            profile.genderCode.setValue(args.getString("genderCode"));
            profile.dateOfBirth.setValue(args.getString("dateOfBirth"));
            profile.dependentCode.setValue(args.getString("dependentCode"));
            profile.countryOfBirthCode.setValue(args.getString("countryOfBirthCode"));
            profile.nationalityCode.setValue(args.getString("nationalityCode"));
            personId = args.getString("personId");
        }
        // Makes the fragment take part in the menu, so onPrepareOptionsMenu can hide the
        // activity's items while this form is shown.
        setHasOptionsMenu(true);
    }

    private Menu optionsMenu;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        optionsMenu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A view that already exists is returned as it is, so setupUI and its observers are
        // registered only once per fragment instance.
        if (rootView == null) {
            // Inflate the layout for this fragment
            binding = (FormBinding2) DataBindingUtil.inflate(inflater,
                    R.layout.fragment_pb_edit_family, container, false);
            // Locks the hosting activity to portrait while this form is shown.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only logout stays visible; each findItem call assumes that id exists in the activity's
        // menu.
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }
}
