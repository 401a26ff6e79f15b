/*
 * Edits one stored address, with its kind chosen by addressType ("Present", "Permanent" or
 * anything else, mapped to codes 02, 01 and 90). An activity-scoped OnboardingViewModel supplies
 * the country list, which sets India as the default and loads its states. It then supplies the
 * saved address items, and the one matching this type fills the form. The country and state
 * pickers report back through onActivityResult with request codes 104 and 105, and picking a
 * country reloads the states. Submit validates the fields, turns the chosen names back into codes
 * and calls submitBulk; the response shows a dialog whose callback sets the activity result.
 */
package app.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.base.BaseNavigationActivity;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.databinding.FormFieldsBinding;

import app.common.RepositoryProvider;
import app.common.DialogHelper;

import app.picker.StatePickerDialog;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.CountryListFragment;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;

import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data2.PreboardViewModelFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;

public class ContactInfoFragment extends BaseFragment {

    private FormFieldsBinding binding;
    private CandidateViewModel contactViewModel;
    private OnboardingViewModel addressViewModel;
    private View rootView;
    /**
     * countries holds PreboardPageStates entries: educationState is compared with the shown
     * country name and experienceState is used as the code. states holds State items. Both are raw
     * lists cast where they are used, and submitContactInfo needs both to be set.
     */
    private List countries, states;
    private String addressType, addressTypeCode;
    private Menu menu;

    /**
     * Remembers the LiveData that statesObserver was last attached to through observeStates.
     */
    private LiveData stateSource;

    /**
     * The observer is detached from the previous source first, so a state fetch for an earlier
     * country cannot later overwrite the list for the newly chosen one.
     */
    private void observeStates(LiveData source) {
        if (stateSource != null) stateSource.removeObserver(statesObserver);
        stateSource = source;
        source.observe(this, statesObserver);
    }

    private final Observer<ArrayList> statesObserver = new Observer<ArrayList>() {

        // Request code 105 is the one that onActivityResult treats as a state pick.
        private void openStatePicker(ArrayList<State> states, View view) {
            StatePickerDialog dialog = StatePickerDialog.newInstance(states);
            dialog.setTargetFragment(ContactInfoFragment.this, 105);
            dialog.show(mActivity.getSupportFragmentManager(), "");
        }

        // A null list is ignored, so the previous states and click listener stay. A non-null list
        // replaces states and rebinds textView2 to open the picker with that list.
        public void onStatesChanged(ArrayList<State> states) {
            if (states != null) {
                setStates(ContactInfoFragment.this, states);
                getBinding(ContactInfoFragment.this).textView2.setOnClickListener(view -> openStatePicker(states, view));

            }
        }

        @Override
        public void onChanged(ArrayList states) {
            onStatesChanged(states);
        }
    };

    /**
     * These static accessors are what the anonymous observer and watcher classes in this fragment
     * use to read and write its private fields.
     */
    static FormFieldsBinding getBinding(ContactInfoFragment fragment) {
        return fragment.binding;
    }

    static List getCountries(ContactInfoFragment fragment) {
        return fragment.countries;
    }

    static Observer getSaveObserver(ContactInfoFragment fragment) {
        return fragment.saveObserver;
    }

    static CandidateViewModel getContactViewModel(ContactInfoFragment fragment) {
        return fragment.contactViewModel;
    }

    static Observer getStatesObserver(ContactInfoFragment fragment) {
        return fragment.statesObserver;
    }

    static OnboardingViewModel getAddressViewModel(ContactInfoFragment fragment) {
        return fragment.addressViewModel;
    }

    static void setCountries(ContactInfoFragment fragment, List list) {
        fragment.countries = list;
    }

    static void setStates(ContactInfoFragment fragment, List list) {
        fragment.states = list;
    }

    /**
     * Trimmed field texts are collected. The country code comes from a case-insensitive match of
     * textView1 against each country's educationState, and the state code from matching textView2
     * against the State names. The first match wins, and no match leaves the code as "". For
     * example, "india" in textView1 matches an "India" entry.
     */
    private void submitContactInfo() {
        String building = binding.editText1.getText().toString().trim();
        String location = binding.editText4.getText().toString().trim();
        String city = binding.editText2.getText().toString().trim();
        String district = binding.editText3.getText().toString().trim();
        String pinCode = binding.editText5.getText().toString().trim();
        String countryCode = "";
        for (int i = 0; i < countries.size(); i++) {
            if (((PreboardPageStates) countries.get(i)).educationState.getValue().equalsIgnoreCase(binding.textView1.getText().toString())) {

                countryCode = ((PreboardPageStates) countries.get(i)).experienceState.getValue();
                break;
            }
        }

        String stateCode = "";
        for (int i = 0; i < states.size(); i++) {
            if (((State) states.get(i)).getStateName().equalsIgnoreCase(binding.textView2.getText().toString())) {

                stateCode = ((State) states.get(i)).getStateID();
                break;
            }
        }

        // The set always holds exactly one code, the one for this screen's address type.
        Set addressTypes = new HashSet<String>();

        // Address type codes: Present = 02, Permanent = 01, any other = 90
        if (addressType.equals("Present")) {
            addressTypeCode = "02";
        } else if (addressType.equals("Permanent")) {
            addressTypeCode = "01";
        } else {
            // addressTypeCode is a field because finishWithSuccess reads it again once the
            // response arrives.
            addressTypeCode = "90";
        }
        addressTypes.add(addressTypeCode);

        // The argument order here must match submitBulk's parameters. The result is reported
        // through responseObserver.
        contactViewModel.submitBulk(addressTypes, building, location, stateCode, countryCode, city, district, pinCode).observe(this, responseObserver);
    }

    private final Observer<StatusResponse2> responseObserver = this::showContactResponse;
    private final Observer<String> errorObserver = this::showMessage;

    /**
     * addressType is also stored in the arguments, so onCreate can restore it after the fragment
     * is recreated.
     */
    public static Fragment newInstance(String addressType) {
        ContactInfoFragment fragment = new ContactInfoFragment();
        fragment.addressType = addressType;
        Bundle args = new Bundle();
        args.putString("addressType", addressType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All three branches read liveData24; only the type code passed to populateFields differs, and
     * it uses the same mapping as submitContactInfo. executePendingBindings applies the new
     * primary view model to the layout right away.
     */
    private void onSaveResult(LiveDataHolder addressData) {
        binding.setPrimaryViewModel(addressData);
        MutableLiveData<List<AddressItem>> addresses;
        if (addressType.equals("Present")) {
            addresses = addressData.liveData24;
            populateFields(addresses, "02");
        } else if (addressType.equals("Permanent")) {
            addresses = addressData.liveData24;
            populateFields(addresses, "01");
        } else {
            addresses = addressData.liveData24;
            populateFields(addresses, "90");
        }
        binding.executePendingBindings();

    }

    private final Observer<LiveDataHolder> saveObserver = this::onSaveResult;
    private final Observer<PreboardSectionStates> addressDataObserver = new Observer<PreboardSectionStates>() {

        // A null sectionStates keeps the earlier countries. Each country named "India" (ignoring
        // case) becomes the shown default and starts a state fetch observed by statesObserver. The
        // saved address data is observed only after this loop.
        public void onAddressDataChanged(PreboardSectionStates sectionStates) {
            if (sectionStates != null) {
                setCountries(ContactInfoFragment.this, (List) sectionStates.skills.getValue());
            }

            for (int i = 0; i < getCountries(ContactInfoFragment.this).size(); i++) {
                if (((PreboardPageStates) getCountries(ContactInfoFragment.this).get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                    getBinding(ContactInfoFragment.this).textView1.setText((CharSequence) ((PreboardPageStates) getCountries(ContactInfoFragment.this).get(i)).educationState.getValue());
                    getContactViewModel(ContactInfoFragment.this).fetchRecords(((PreboardPageStates) getCountries(ContactInfoFragment.this).get(i)).experienceState.getValue()).observe(ContactInfoFragment.this, getStatesObserver(ContactInfoFragment.this));
                }
            }
            // When a saved item matches this address type, populateFields later overwrites
            // textView1 and textView2, replacing the India default set above.
            getAddressViewModel(ContactInfoFragment.this).getDocumentLiveData().observe(ContactInfoFragment.this, getSaveObserver(ContactInfoFragment.this));
        }

        @Override
        public void onChanged(PreboardSectionStates preboardSectionStates) {
            onAddressDataChanged(preboardSectionStates);
        }
    };

    /**
     * The result is set to RESULT_OK and MainActivity's static flags are raised. For a code other
     * than "02", with either close flag set, back is pressed twice. For example, "01" with
     * closeParentAfterSave true gives two back presses, while "02" always gives one.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.secondSectionUpdated = true;
        MainActivity.refreshRequired = true;
        if (!addressTypeCode.equals("02")) {
            if (MainActivity.closeParentAfterSave || MainActivity.closeParentAfterUpdate) {
                mActivity.onBackPressed();
            }
        }
        mActivity.onBackPressed();
    }

    /**
     * For a response whose type is not "S", only the result is set and the screen stays open.
     */
    private void finishWithResult() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    private void showContactResponse(StatusResponse2 response) {
        if (response != null) {
            BaseNavigationActivity activity;
            DialogHelper.SimpleCallback callback;
            String message;
            // Type "S" selects finishWithSuccess. Both branches show the same "Contact Info"
            // dialog with the server's message.
            if (response.getType().equals("S")) {
                activity = mActivity;
                message = response.getMessage();
                callback = () -> finishWithSuccess();
            } else {
                activity = mActivity;
                message = response.getMessage();
                callback = () -> finishWithResult();
            }
            DialogHelper.showDetailedSuccessDialog(activity,
                    "Contact Info", message, callback);
        }
    }

    private void showMessage(String message) {
        if (message != null)
            showSnackbar(message);
    }

    private void openCountryPicker(View view) {
        CountryListFragment countryListFragment = CountryListFragment.newInstance(countries);
        // Request code 104 is the one that onActivityResult treats as a country pick.
        countryListFragment.setTargetFragment(this, 104);
        countryListFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    private void onSubmitClicked(View view) {
        validateFields();
    }

    /**
     * Scans for the first item whose addressType equals the given code (ignoring case), copies its
     * values into the fields and stops. A null list or no match leaves the fields as they are.
     * States are reloaded from addressStateCode only when the addressDistrict value is non-blank.
     */
    private void populateFields(MutableLiveData<List<AddressItem>> addressItemLiveData, String addressType) {
        if (addressItemLiveData.getValue() != null) {
            for (int i = 0; i < addressItemLiveData.getValue().size(); i++) {
                AddressItem addressItem = addressItemLiveData.getValue().get(i);
                if (addressItem.addressType.getValue().equalsIgnoreCase(addressType)) {
                    binding.editText1.setText((CharSequence) addressItem.addressLine1.getValue());
                    binding.editText4.setText((CharSequence) addressItem.addressLine2.getValue());
                    binding.editText2.setText((CharSequence) addressItem.addressCity.getValue());
                    binding.editText3.setText((CharSequence) addressItem.addressState.getValue());
                    binding.editText5.setText((CharSequence) addressItem.addressCountry.getValue());
                    binding.textView1.setText((CharSequence) addressItem.addressLandmark.getValue());
                    binding.textView2.setText((CharSequence) addressItem.addressDistrict.getValue());
                    if (!StringUtils.isBlank((CharSequence) addressItem.addressDistrict.getValue()))
                        observeStates(contactViewModel.fetchRecords(addressItem.addressStateCode.getValue()));
                    return;
                }
            }
        }
    }

    /**
     * A value of -1 means no error has been found. Checks run in order and the first failure is
     * the one reported. The pincode check uses the untrimmed text length, which must be exactly 6,
     * so "5600" fails.
     */
    private void validateFields() {
        int errorMessage = -1;
        if (StringUtils.isBlank(binding.editText1.getText().toString())) {
            errorMessage = R.string.error_invalid_building;
        } else if (StringUtils.isBlank(binding.editText4.getText().toString())) {
            errorMessage = R.string.error_invalid_landmark;
        } else if (StringUtils.isBlank(binding.editText2.getText().toString())) {
            errorMessage = R.string.error_invalid_city;
        } else if (StringUtils.isBlank(binding.editText3.getText().toString())) {
            errorMessage = R.string.error_invalid_district;
        } else if (StringUtils.isBlank(binding.textView1.getText().toString())) {
            errorMessage = R.string.error_invalid_country;
        } else if (StringUtils.isBlank(binding.textView2.getText().toString())) {
            errorMessage = R.string.error_invalid_state;
        } else if (!(binding.editText5.getText().toString().length() == 6)) {
            errorMessage = R.string.error_invalid_pincode;
        }
        if (errorMessage == -1) {
            submitContactInfo();
        } else {
            showSnackbar(mActivity.getString(errorMessage));
        }
    }


    /* Sets up UI state and click listeners*/
    private void setupUI() {
        PreboardViewModelFactory oaEditFactory = new PreboardViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity));
        // Scoping to the activity shares this view model instance with other fragments of the same
        // activity.
        addressViewModel = ViewModelProviders.of(getActivity(), oaEditFactory).get(OnboardingViewModel.class);
        addressViewModel.getSurveyLiveData().observe(this, addressDataObserver);


        binding.textView1.setOnClickListener(this::openCountryPicker);

        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        binding.editText1.addTextChangedListener(new TextWatcher() {
            String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the text at 60 characters. Typing a 61st character restores the last
                // accepted text; that setText fires the watcher again, and the shorter text then
                // passes. Each accepted change updates the textView8 counter and its spoken
                // description.
                if (editable.toString().length() < 61) {
                    beforeText = editable.toString();
                    getBinding(ContactInfoFragment.this).textView8.setText(editable.toString().length() + "/60");
                    ViewCompat.setAccessibilityDelegate(getBinding(ContactInfoFragment.this).textView8, new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                            accessibilityNodeInfoCompat.setContentDescription((editable.toString().length()) + " out of 60 characters in address");
                        }
                    });
                } else {
                    getBinding(ContactInfoFragment.this).editText1.setText(beforeText);
                }
            }
        });
        binding.editText4.addTextChangedListener(new TextWatcher() {
            String beforeText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This works like the watcher above, but with a 40-character cap and the
                // textView10 counter.
                if (editable.toString().length() < 41) {
                    beforeText = editable.toString();
                    getBinding(ContactInfoFragment.this).textView10.setText(editable.toString().length() + "/40");
                    ViewCompat.setAccessibilityDelegate(getBinding(ContactInfoFragment.this).textView10, new AccessibilityDelegateCompat() {
                        @Override
                        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
                            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                            accessibilityNodeInfoCompat.setContentDescription((editable.toString().length()) + " out of 40 characters in landmark");
                        }
                    });
                } else {
                    getBinding(ContactInfoFragment.this).editText4.setText(beforeText);
                }
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, and unknown request codes, are ignored. Handled results
        // are expected to carry data.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // The state shown belongs to the previous country, so it is cleared before
                    // that country's state list is reloaded through observeStates.
                    binding.textView2.setText("");
                    String countryCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String countryName = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.textView1.setText(countryName);
                    observeStates(contactViewModel.fetchRecords(countryCode));

                    break;
                case 105:
                    String stateName = data.getStringExtra("SELECTED_STATE");
                    String stateCode = data.getStringExtra("SELECTED_STATE_CODE");
                    // Only the name is kept. submitContactInfo looks up the state code again by
                    // matching this name in states.
                    binding.textView2.setText(stateName);

                    break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The arguments restore addressType when the system recreates the fragment.
            addressType = getArguments().getString("addressType");
        }
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater){
        this.menu = menu;
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is built once and cached in rootView. Later calls return the same view without
        // running setup again or adding the observers again.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_contact_info1, container, false);
            contactViewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(),
                    RepositoryProvider.createDialogFactory(mActivity))).get(CandidateViewModel.class);
            contactViewModel.title.observe(this, errorObserver);
            binding.setSecondaryViewModel(this.contactViewModel);
            binding.setLifecycleOwner(this);

            // Locks the host activity to portrait orientation.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

}
