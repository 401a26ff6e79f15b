/*
 * Shows and edits one postal address (present, permanent or another type) and saves it through
 * CandidateProfileViewModel. newInstance stores the section options, profile data and address
 * type, and onCreateView builds the binding and view model once. onViewCreated then runs setupUI,
 * which preselects the country, prefills fields from the matching saved address and wires the
 * listeners. The country and state pickers report back through onActivityResult with request codes
 * 104 and 105, and each country change reloads the state list through observeStates. Saving
 * validates the fields, maps the shown country and state names back to codes, sends them and shows
 * the server reply in a dialog.
 */
package app.contactinfo;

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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.candidate.data.ScreenStateB;
import app.candidate.data.ScreenStateA;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.FormBinding;
import app.picker.StatePickerDialog;
import app.util.StringUtils;
import app.viewmodel.CountryListFragment;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContactInfoFragment extends BaseFragment {

    private CandidateProfileViewModel viewModel;
    private FormBinding binding;
    /**
     * Untyped list of PreboardPageStates: educationState holds the shown country name and
     * experienceState its code, as the lookups in setupUI and submitAddress use them.
     */
    private List countries;
    /**
     * Latest list delivered to statesObserver; submitAddress matches its State items by name to
     * find the state ID.
     */
    private List states;
    private PreboardSectionStates addressOptions;
    private ScreenStateA address;
    /**
     * Compared with equals against "Present" and "Permanent", so it must be non-null before
     * setupUI or submitAddress run.
     */
    private String addressType;
    private View rootView;
    private Menu menu;
    /**
     * Set in submitAddress and read afterwards by onSaveSuccess to decide how many back presses to
     * make.
     */
    private String addressTypeCode;
    /**
     * Stays true for the life of this instance once setupUI has run.
     */
    private boolean uiSetUp;

    /**
     * The values go straight into fields, not an arguments Bundle; setupUI skips the country part
     * when options is null and the prefill part when contactDetails is null.
     */
    public static Fragment newInstance(PreboardSectionStates options, ScreenStateA contactDetails, String addressType) {
        final ContactInfoFragment fragment = new ContactInfoFragment();
        fragment.addressType = addressType;
        fragment.addressOptions = options;
        fragment.address = contactDetails;
        return fragment;
    }

    /**
     * Country and state codes are found by comparing the shown names with the loaded lists,
     * ignoring case; with no match the code stays an empty string and is sent that way. For
     * example, if textView1 shows "india" and a country entry's name is "India", that entry's
     * experienceState value becomes countryCode.
     */
    private void submitAddress() {
        String countryCode = "";
        for (int i = 0; i < countries.size(); i++) {
            if (((PreboardPageStates) countries.get(i)).educationState.getValue().equalsIgnoreCase(binding.textView1.getText().toString())) {
                countryCode = ((PreboardPageStates) countries.get(i)).experienceState.getValue();
                break;
            }
        }
        String stateCode = "";
        for (int i = 0; i < states.size(); i++) {
            if (((com.vallelia.jiocandidate.model.State) states.get(i)).getStateName().equalsIgnoreCase(binding.textView2.getText().toString())) {
                stateCode = ((com.vallelia.jiocandidate.model.State) states.get(i)).getStateID();
                break;
            }
        }
        // Exactly one type code goes in the set: "Present" gives "02", "Permanent" gives "01" and
        // any other value gives "90"; the same code is kept in addressTypeCode for onSaveSuccess.
        final Set<String> addressTypes = new HashSet<>();

        if(addressType.equals("Present")){
            addressTypeCode = "02";
            addressTypes.add("02");
        }else if(addressType.equals("Permanent")){
            addressTypeCode = "01";
            addressTypes.add("01");
        }else{
            addressTypeCode = "90";
            addressTypes.add("90");
        }


        // Text fields are trimmed before sending, and each save observes a new LiveData with this
        // fragment as owner, so the reply reaches handleResponse through contactInfoObserver.
        viewModel.saveCertifications(addressTypes,
                binding.editText1.getText().toString().trim(),
                binding.editText4.getText().toString().trim(),
                stateCode,
                countryCode,
                binding.editText2.getText().toString().trim(),
                binding.editText3.getText().toString().trim(), binding.editText5.getText().toString().trim())
                .observe(this, contactInfoObserver);
    }

    /**
     * Marks the profile for reload in MainActivity and leaves the screen. For any code other than
     * "02", an open nested edit or view screen gets one extra back press, so two screens close;
     * for "02" only one does.
     */
    private void onSaveSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.profileRefreshNeeded = true;
        MainActivity.reloadFragments = true;
        if(!addressTypeCode.equals("02")) {
            if (MainActivity.nestedEditOpen || MainActivity.nestedViewOpen) {
                mActivity.onBackPressed();
            }
        }
        mActivity.onBackPressed();

    }

    /**
     * Used for a non-success reply: reports RESULT_OK but keeps the user on this screen.
     */
    private void finishWithResult() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    private final Observer<StatusResponse2> contactInfoObserver = response -> handleResponse(response);

    /**
     * A type of "S" counts as success; any other type shows the same dialog with the server
     * message and only sets the result. A null response is ignored.
     */
    private void handleResponse(StatusResponse2 response) {
        if (response != null) {
            if (response.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info",
                        response.getMessage(), () -> onSaveSuccess());
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Contact Info",
                        response.getMessage(), () -> finishWithResult());
            }
        }
    }

    /**
     * Bound to viewModel.subtitle in onCreateView; non-null values are shown as a snackbar.
     */
    private final Observer<String> errorObserver = value -> showError(value);

    private void showError(String error) {
        if (error != null) {
            showSnackbar(error);
        }
    }

    /**
     * The LiveData currently feeding statesObserver, kept so that a new source can replace it.
     */
    private LiveData stateSource;

    /**
     * Removing the observer from the old source first means only the most recent request can
     * update states, so a slow reply for a previously chosen country cannot overwrite the list for
     * the current one.
     */
    private void observeStates(LiveData source) {
        if (stateSource != null) stateSource.removeObserver(statesObserver);
        stateSource = source;
        source.observe(this, statesObserver);
    }

    /**
     * Raw Observer typed by ArrayList; each non-null list replaces states and rebinds the state
     * field's click listener so it opens a picker on that list.
     */
    private final Observer statesObserver = new Observer<ArrayList>() {

        private void showStatePicker(ArrayList list, View anchor) {
            final StatePickerDialog dialog = StatePickerDialog.newInstance(list);
            // Request code 105 routes the picked state back to onActivityResult.
            dialog.setTargetFragment(ContactInfoFragment.this, 105);
            dialog.show(mActivity.getSupportFragmentManager(), "");

        }

        private void onStatesLoaded(ArrayList list) {
            // A null list leaves the previous states and click listener in place.
            if (list != null) {
                states = list;
                binding.textView2.setOnClickListener(view -> {
                    showStatePicker(list, view);
                });
            }
        }

        @Override
        public void onChanged(ArrayList list) {
            onStatesLoaded(list);
        }
    };

    /**
     * Request code 104 sends the chosen country back to onActivityResult.
     */
    private void openCountryPicker(View view) {
        CountryListFragment countryListFragment = CountryListFragment.newInstance(countries);
        countryListFragment.setTargetFragment(this, 104);
        countryListFragment.show(mActivity.getSupportFragmentManager(), "");
    }

    private void onSaveClicked(View view) {
        validateAndSubmit();
    }

    /**
     * Searches the saved address list for the entry whose slot3 equals the type code, ignoring
     * case, copies its values into the form and stops at the first match. If that entry has
     * non-blank state text, the state list is loaded with its slot34 value, so the state picker
     * works without choosing the country again. Nothing happens when the list value is null.
     */
    private void fillFromAddressList(MutableLiveData<?> address, String value) {
        if (address.getValue() != null) {
            for (int i = 0; i < ((List) address.getValue()).size(); i++) {
                ScreenStateB person = (ScreenStateB) ((List) address.getValue()).get(i);
                if (((String) person.slot3.getValue()).equalsIgnoreCase(value)) {

                    binding.editText1.setText((CharSequence) person.slot22.getValue());
                    binding.editText4.setText((CharSequence) person.slot29.getValue());
                    binding.editText2.setText((CharSequence) person.slot7.getValue());
                    binding.editText3.setText((CharSequence) person.slot8.getValue());
                    binding.editText5.setText((CharSequence) person.slot10.getValue());
                    binding.textView1.setText((CharSequence) person.slot60.getValue());
                    binding.textView2.setText((CharSequence) person.slot61.getValue());
                    if (!StringUtils.isBlank((CharSequence) person.slot61.getValue())) {
                        observeStates(viewModel.fetchJobDetailsById((String) person.slot34.getValue()));
                    }
                    break;
                }

            }
        }
    }

    /**
     * Checks the fields in a fixed order and shows only the first failure. The pincode must be
     * exactly 6 characters long without trimming, so "40001" (5) and "400 001" (7) are both
     * rejected.
     */
    private void validateAndSubmit() {
        if (FileUtils.isBlank(binding.editText1.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_building));
        } else if (FileUtils.isBlank(binding.editText4.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_landmark));
        } else if (FileUtils.isBlank(binding.editText2.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_city));
        } else if (FileUtils.isBlank(binding.editText3.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_district));
        } else if (FileUtils.isBlank(binding.textView1.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_country));
        } else if (FileUtils.isBlank(binding.textView2.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_invalid_state));
        } else if (binding.editText5.getText().toString().length() != 6) {
            showSnackbar(mActivity.getString(R.string.error_invalid_pincode));
        } else {
            submitAddress();
        }
    }

    /**
     * Preselects every country whose name equals "India", ignoring case, and requests its states.
     * With several matches the last one wins, because each observeStates call drops the earlier
     * source.
     */
    private void setupUI() {
        if (addressOptions != null) {
            countries = (List) addressOptions.skills.getValue();
            for (int i = 0; i < countries.size(); i++) {
                if (((PreboardPageStates) countries.get(i)).educationState.getValue().equalsIgnoreCase("India")) {
                    binding.textView1.setText((CharSequence) ((PreboardPageStates) countries.get(i)).educationState.getValue());
                    observeStates(viewModel.fetchJobDetailsById(((PreboardPageStates) countries.get(i)).experienceState.getValue()));
                }
            }
        }
        if (address != null) {
            binding.setPersonData(address);
            if(addressType.equals("Present")){
                fillFromAddressList(address.slot21, "02");
            }else if(addressType.equals("Permanent")){
                fillFromAddressList(address.slot21, "01");
            }else{
                fillFromAddressList(address.slot21, "90");
            }
            // Applies the pending data-binding values to the views right away rather than on the
            // next frame.
            binding.executePendingBindings();
        }
        binding.textView1.setOnClickListener(view -> openCountryPicker(view));
        binding.submitButton.setOnClickListener(view -> onSaveClicked(view));
        // Limits the building field to 60 characters and shows the running count
        binding.editText1.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lengths up to 60 are accepted and remembered. A 61st character makes the field
                // revert to the remembered text, and that setText calls this method again with the
                // shorter text, which refreshes the counter.
                if (s.toString().length() < 61) {
                    previousText = s.toString();
                    binding.textView8.setText(s.toString().length() + "/60");
                } else {
                    binding.editText1.setText(previousText);
                }
            }
        });
        // Limits the landmark field to 40 characters and shows the running count
        binding.editText4.addTextChangedListener(new TextWatcher() {
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule with a limit of 40: pasting text that makes 45 characters restores
                // the last text of at most 40 characters.
                if (s.toString().length() < 41) {
                    previousText = s.toString();
                    binding.textView10.setText(s.toString().length() + "/40");
                } else {
                    binding.editText4.setText(previousText);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a dismissed picker, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // The state is cleared first because it belonged to the previous country; the
                    // new country's states are then requested by its code.
                    binding.textView2.setText("");
                    String code = data.getStringExtra("SELECTED_COUNTRY_CODE");
                    String name = data.getStringExtra("SELECTED_COUNTRY_NAME");
                    binding.textView1.setText(name);
                    observeStates(viewModel.fetchJobDetailsById(code));
                    break;
                case 105:
                    String stateName = data.getStringExtra("SELECTED_STATE");
                    String stateCode = data.getStringExtra("SELECTED_STATE_CODE");
                    // Only the name is shown; submitAddress later finds the state ID by matching
                    // this name in states.
                    binding.textView2.setText(stateName);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, binding and view model are created only once; later calls reuse rootView, so
        // the form keeps its entered text.
        if (rootView == null) {
            binding = (FormBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_contact_info1, container, false);

            // The view model is scoped to this fragment, and its subtitle carries error text shown
            // through errorObserver.
            viewModel = ViewModelProviders.of(this, new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);
            viewModel.subtitle.observe(this, errorObserver);
            binding.setContactData(viewModel);
            binding.setLifecycleOwner(this);

            // Locks the hosting activity to portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the logout item stays visible; the other four are hidden on this screen.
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
        // setupUI runs once, for the first view; a cached view returned later keeps its state.
        super.onViewCreated(view, savedInstanceState);
        if (!uiSetUp) {
            uiSetUp = true;
            setupUI();
        }
    }

}
