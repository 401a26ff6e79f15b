/*
 * Drives the screen where a candidate edits personal details: it inflates a data-bound layout,
 * fills a dropdown from sectionStates.education, seeds three link fields from
 * dataHolder.liveData20, and wires clicks to the date, country, state, info and resume pickers.
 * Picker results come back through onActivityResult under request codes 101 (document picker), 104
 * (country list) and 105 (state picker). Choosing a country clears the state text and reloads
 * states through viewModel.fetchRecords; statesObserver then attaches the state picker to
 * etLastName. A resume goes through a permission check, the document picker, Base64 encoding and
 * viewModel.createCandidate. Saving validates fields in a fixed order, maps the shown country and
 * state names back to codes, and sends everything to viewModel.saveForm. Create the fragment with
 * newInstance, because dataHolder and sectionStates are set only there and setupUI reads both.
 */
package app.candidate.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.candidate.data.ScreenStateG;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.PermissionHelper;
import app.common.RepositoryProvider;
import app.databinding.PersonalDetailsBinding;
import app.picker.StatePickerDialog;
import app.popup.ActionPopup;
import app.popup.StatusItem;
import app.util.StringUtils;
import adapter.DropdownAdapter;
import app.viewmodel.CountryListFragment;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.ViewModelFactory;

import com.vallelia.jiocandidate.model.State;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.model.UploadResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class PersonalInfoFragment extends BaseFragment implements PermissionHelper.PermissionCallback, DateDialogs.DateChooser, DateDialogs.DismissListener {

    /**
     * Created once in onCreateView together with rootView; every read and write of the screen's
     * fields goes through it.
     */
    private PersonalDetailsBinding binding;
    /**
     * Cached so that a later onCreateView returns the same view and binding instead of inflating
     * again.
     */
    private View rootView;
    private CandidateViewModel viewModel;
    private Menu menu;
    /**
     * Shared holder passed to newInstance; it is bound as the profile view model, and picker
     * results write country and state names and codes into liveData03, 04, 16 and 17.
     */
    private LiveDataHolder dataHolder;
    /**
     * Supplies the dropdown items (education) and the country list (skills) read in setupUI.
     */
    private PreboardSectionStates sectionStates;
    /**
     * Index 0 is always the placeholder from createDefaultItem, so a selected position below 1
     * means no real choice was made.
     */
    private List<PreboardPageStates> genderItems;
    /**
     * submitForm searches this list to turn the displayed country name (educationState) back into
     * its code (experienceState).
     */
    private List<PreboardPageStates> countryList;
    /**
     * Assigned only when a state load delivers a non-null list; submitForm looks up the state id
     * in it by name.
     */
    private List<State> stateList;
    /**
     * Holds the most recently shown info popup, which onDialogResult updates and dismisses.
     */
    private ActionPopup infoPopup;

    private final Observer<StatusResponse2> saveResultObserver = data -> showSaveResult(data);
    private final Observer<String> uploadMessageObserver = this::showMessage;
    Pattern facebookPattern = Pattern.compile("(?:(?:http|https):\\/\\/)?(?:www.)?facebook.com\\/(?:(?:\\w)*#!\\/)?(?:pages\\/)?(?:[?\\w\\-]*\\/)?(?:profile.php\\?id=(?=\\d.*))?([\\w\\-]*)?");
    /**
     * Same shape as facebookPattern but for the fb.com host; validation accepts a link that
     * matches either one.
     */
    Pattern fbPattern = Pattern.compile("(?:(?:http|https):\\/\\/)?(?:www.)?fb.com\\/(?:(?:\\w)*#!\\/)?(?:pages\\/)?(?:[?\\w\\-]*\\/)?(?:profile.php\\?id=(?=\\d.*))?([\\w\\-]*)?");
    /**
     * The username after github.com/ is 1 to 39 lowercase letters or digits, with a hyphen allowed
     * only between them; "github.com/octo-cat" passes, while "github.com/Octo" fails because no
     * case-insensitive flag is set.
     */
    Pattern githubPattern = Pattern.compile("(?:(?:http|https):\\/\\/)?(?:www.)?github.com\\/([a-z\\d](?:[a-z\\d]|-(?=[a-z\\d])){0,38})");
    /**
     * Requires "/in/" followed by 5 to 30 letters, digits or hyphens with nothing after;
     * "linkedin.com/in/abc" fails because it has only 3 characters.
     */
    Pattern linkedinPattern = Pattern.compile("(?:(?:http|https):\\/\\/)?(?:www.)?linkedin\\.com\\/in\\/([a-zA-Z0-9-]{5,30})");

    private final Observer<UploadResponse> stateUpdateObserver = this::showStateResult;
    /**
     * The LiveData that states are being observed on, kept so it can be detached when a new
     * country triggers another load.
     */
    private LiveData stateSource;

    /**
     * Detaches from the previous source before observing the new one, so a late result for an
     * earlier country cannot replace the current state list.
     */
    private void observeStates(LiveData source) {
        if (stateSource != null) stateSource.removeObserver(statesObserver);
        stateSource = source;
        source.observe(this, statesObserver);
    }

    /**
     * A null list is ignored, so etLastName opens no picker until some load has delivered data.
     */
    private final Observer<ArrayList<State>> statesObserver = new Observer<ArrayList<State>>() {
        @Override
        public void onChanged(ArrayList<State> data) {
            onStatesLoaded(data);
        }

        private void onStatesLoaded(ArrayList<State> data) {
            if(data!=null) {
                PersonalInfoFragment.this.stateList = data;
                // Rebinds the click on each delivery, so the picker always shows the latest list.
                binding.etLastName.setOnClickListener(view -> showStatePicker(data, view));
            }
        }

        private void showStatePicker(ArrayList<State> data, View view) {
            StatePickerDialog dialog = StatePickerDialog.newInstance(data);
            // Request code 105 routes the picked state to the matching case in onActivityResult.
            dialog.setTargetFragment(PersonalInfoFragment.this, 105);
            dialog.show(mActivity.getSupportFragmentManager(), "");
        }
    };


    /**
     * The gender code is the selected item's experienceState. If no country or state name matches,
     * the code or id stays "" and is sent as is.
     */
    private void submitForm() {
        String genderCode = ((PreboardPageStates)binding.spinnerGender.getSelectedItem()).experienceState.getValue();
        String skillsText = binding.tvDob.getText().toString();
        String countryCode = "";
        String stateId = "";
        for(int i=0;i<countryList.size();i++){
            // The match ignores case, so "india" in the field finds an entry named "India"; the
            // first match wins.
            if(countryList.get(i).educationState.getValue().equalsIgnoreCase(binding.tvEducation.getText().toString())) {
                countryCode = countryList.get(i).experienceState.getValue();
                break;
            }
        }

        for (int i=0;i<stateList.size();i++) {
            if (stateList.get(i).getStateName().equalsIgnoreCase(binding.etLastName.getText().toString())) {
                stateId = stateList.get(i).getStateID();
                break;
            }
        }

        String firstname = binding.etFirstName.getText().toString().trim();
        String lastname = binding.tvDependent.getText().toString().trim();
        String email = binding.etCountry.getText().toString().trim();
        String family = binding.etFamilyMember.getText().toString().trim();
        String nationality = binding.etNationality.getText().toString().trim();
        // The nine arguments are passed in this order; each submit observes the new LiveData that
        // saveForm returns.
        viewModel.saveForm(genderCode,
                skillsText,
                countryCode,
                stateId,
                firstname,
                lastname,
                email,
                family,
                nationality).observe(this, saveResultObserver);
    }

    /**
     * Sets RESULT_OK and the static firstSectionUpdated flag before going back, so the caller sees
     * both once this screen closes.
     */
    private void onSaveSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.firstSectionUpdated = true;
        getActivity().onBackPressed();
    }

    /**
     * Type "S" shows a success dialog whose close runs onSaveSuccess and leaves the screen; any
     * other type shows an "Alert" dialog and the screen stays open.
     */
    private void showSaveResult(StatusResponse2 failureValue) {
        if(failureValue!=null) {
            String errMsg = !failureValue.getMessage().isEmpty() ?
                    failureValue.getMessage() : "";
            if(failureValue.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Personal Info", errMsg, this::onSaveSuccess);
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", failureValue.getMessage(), this::onAlertDismissed);
            }
        }
    }

    /**
     * Unlike onSaveSuccess, it only sets the result and does not leave the screen.
     */
    private void onAlertDismissed() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    private void showMessage(String message) {
        if(message!=null) {
            showSnackbar(message);
        }
    }

    /**
     * Clearing the name makes validateAndSave report a missing resume until another file is
     * uploaded.
     */
    private void clearResumeField() {
        binding.tvNationalityHint.setText("");
    }

    /**
     * Any non-null upload response sets firstSectionUpdated. Type "E" shows an alert and then
     * clears the file name, "S" shows a snackbar, and any other type shows nothing.
     */
    private void showStateResult(UploadResponse failureValue) {
        if(failureValue!=null) {
            MainActivity.firstSectionUpdated = true;
            if(failureValue.getType().equals("E")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", failureValue.getMessage(), this::clearResumeField);
            } else if(failureValue.getType().equals("S")){
                showSnackbar(failureValue.getMessage());
            }
        }
    }

    @Override
    public void showRationale(int requestCode) {
        requestStoragePermission(requestCode);
    }

    @Override
    public void acceptDate(String dateString) {
        binding.tvDob.setText(dateString);
    }

    @Override
    public void onPermanentlyDenied(int requestCode) {
        DialogHelper.showPermissionsRequiredDialog(mActivity, requestCode);
    }

    @Override
    public void onRequestPermission(int requestCode) {
        requestStoragePermission(requestCode);
    }

    /**
     * The popup is dismissed every time; applyItem runs first only when the item is not valid.
     */
    private void onDialogResult(StatusItem item) {
        if (!item.isValid()) {
            infoPopup.applyItem(item);
        }
        infoPopup.dismiss();
    }

    private void onSaveClicked(View view) {
        validateAndSave();
    }

    private void onShareClicked(View view) {
        // Seeds the picker with the current tvDob text; this fragment is both the chooser and the
        // dismiss listener.
        String string = binding.tvDob.getText().toString();
        DateDialogs.showDatePickerWithDismiss(mActivity, this, this, string);
    }

    private void onUploadClicked(View view) {
            // Android 13 and later use READ_MEDIA_IMAGES, older versions READ_EXTERNAL_STORAGE;
            // code 101 then flows through the PermissionHelper callbacks to openFilePicker.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermission(mActivity, "android.permission.READ_MEDIA_IMAGES", 101, this);
            } else {
                PermissionHelper.requestPermission(mActivity, "android.permission.READ_EXTERNAL_STORAGE", 101, this);
            }
    }

    private void onFacebookInfoClicked(View view) {
        showInfoDialog(getResources().getString(R.string.info_facebook), view);
    }

    private void onLinkedinInfoClicked(View view) {
        showInfoDialog(getResources().getString(R.string.info_linkedin), view);
    }

    private void onGithubInfoClicked(View view) {
        showInfoDialog(getResources().getString(R.string.info_github), view);
    }

    private void onCountryClicked(View view) {
        CountryListFragment fragment = CountryListFragment.newInstance(countryList);
        // Request code 104 routes the picked country to the matching case in onActivityResult.
        fragment.setTargetFragment(this, 104);
        fragment.show(mActivity.getSupportFragmentManager(), "");
    }

    /**
     * The only place the two required fields are set.
     */
    public static PersonalInfoFragment newInstance(LiveDataHolder boxHolder, PreboardSectionStates states) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.dataHolder = boxHolder;
        fragment.sectionStates = states;
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results other than RESULT_OK are ignored for every request code.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 101:
                        if (data != null) {
                            if (data.getData() != null) {
                                try {
                                    String fileName = getFileName(getActivity().getContentResolver(), data.getData());
                                    // Keeps the extension with its dot; for example,
                                    // "cv.final.pdf" gives ".pdf". A name without a dot throws,
                                    // and the catch below reports it to the user.
                                    String fileType = fileName.substring(fileName.lastIndexOf("."));
                                    // An encoder reply equal to "Greater" (ignoring case) leads to
                                    // the size and type dialog; in that case nothing is uploaded
                                    // and the file name is not shown.
                                    String encoded = ImageUtils.encodeStreamToBase64(mActivity.getContentResolver().openInputStream(data.getData()));
                                    if (!encoded.equalsIgnoreCase("Greater")) {
                                        binding.tvNationalityHint.setText(fileName);
                                        uploadResume(encoded, fileName, fileType);
                                    } else {
                                        DialogHelper.showCancelableMessageDialog(mActivity, "Resume Upload", "Only doc, docx, pdf files are allowed upto 2MB file size",true, new DialogHelper.SimpleCallback() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    // A failure anywhere in the lookup, the extension step or the
                                    // encoding shows the same dialog as a rejected file.
                                    e.printStackTrace();
                                    DialogHelper.showCancelableMessageDialog(mActivity, "Resume Upload", "Only doc, docx, pdf files are allowed upto 2MB file size",true, new DialogHelper.SimpleCallback() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    });
                                }
                            }
                        }
                        break;
                    case 104:
                        // The old state belongs to the previous country, so it is cleared before
                        // the new states are loaded.
                        binding.etLastName.setText("");
                        String countryCode = data.getStringExtra("SELECTED_COUNTRY_CODE");
                        String countryName = data.getStringExtra("SELECTED_COUNTRY_NAME");
                        binding.tvEducation.setText(countryName);
                        // Name and code are stored in the shared holder; setupUI reads liveData04
                        // and liveData17 to reload states when the view is created again.
                        dataHolder.liveData04.setValue(countryName);
                        dataHolder.liveData17.setValue(countryCode);
                        observeStates(viewModel.fetchRecords(countryCode));
                        break;
                    case 105:
                        String stateName = data.getStringExtra("SELECTED_STATE");
                        String stateCode = data.getStringExtra("SELECTED_STATE_CODE");
                        // Stores the state's name and code in the shared holder, as case 104 does
                        // for the country.
                        dataHolder.liveData03.setValue(stateName);
                        dataHolder.liveData16.setValue(stateCode);
                        binding.etLastName.setText(stateName);
                }
            }
    }

    /**
     * Reads DISPLAY_NAME from the first row of the content resolver query and closes the cursor
     * before returning.
     */
    private String getFileName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        cursor.moveToFirst();
        String result = cursor.getString(index);
        cursor.close();
        return result;
    }

    private void uploadResume(String resumeDocstr, String fileName, String fileType) {
        // Sends a fixed "0012" as the first argument, followed by the Base64 text, the file name
        // and its extension.
        viewModel.createCandidate("0012",
                resumeDocstr, fileName, fileType).observe(this, stateUpdateObserver);
    }

    /**
     * Checks run in order and only the first failure is reported; for example, with no gender
     * chosen and no resume, only the gender message appears.
     */
    private void validateAndSave() {
        String errMsg = null;
            // a filled-in about text is rejected unless it is longer than 100 characters
            if (!StringUtils.isBlank(binding.tvDependent.getText().toString())?
                    binding.tvDependent.getText().toString().length() <= 100 : false) {
                errMsg = mActivity.getString(R.string.error_invalid_about);
            } else if (binding.spinnerGender.getSelectedItemPosition() < 1) {
                errMsg = mActivity.getString(R.string.error_invalid_gender);
            } else if (StringUtils.isBlank(binding.tvNationalityHint.getText().toString())) {
                errMsg = mActivity.getString(R.string.error_invalid_resume);
            } else if (StringUtils.isBlank(binding.tvEducation.getText().toString())) {
                errMsg = mActivity.getString(R.string.error_invalid_country);
            } else if (StringUtils.isBlank(binding.etLastName.getText().toString())) {
                errMsg = mActivity.getString(R.string.error_invalid_state);
            } else if(FileUtils.isBlank(binding.etFirstName.getText().toString())) {
                errMsg = mActivity.getString(R.string.error_invalid_city);
            } else if(!TextUtils.isEmpty(binding.etCountry.getText())
                    && !facebookPattern.matcher(binding.etCountry.getText().toString()).matches()
                        & !fbPattern.matcher(binding.etCountry.getText().toString()).matches()) {
                errMsg = mActivity.getString(R.string.error_facebook_url);
            } else if(!TextUtils.isEmpty(binding.etFamilyMember.getText())
                    && !linkedinPattern.matcher(binding.etFamilyMember.getText().toString()).matches()) {
                errMsg = mActivity.getString(R.string.error_linkedin_url);
            } else if(!TextUtils.isEmpty(binding.etNationality.getText())
                    && !githubPattern.matcher(binding.etNationality.getText().toString()).matches()) {
                errMsg = mActivity.getString(R.string.error_github_url);
            }
        // submitForm runs only when every check passed.
        if(errMsg == null) {
            submitForm();
        } else {
            showSnackbar(errMsg);
        }
    }

    private void requestStoragePermission(int requestCode) {
        // Only request code 101 is handled; any other code asks for nothing.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, requestCode);
            } else {
                requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            // After storage access is granted, the document picker opens with the same request
            // code.
            case 101:
                openFilePicker(requestCode);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The five ids must already be in the menu, since each findItem result is used without a
        // null check.
        this.menu = menu;
        this.menu.findItem(R.id.menu_edit_profile).setVisible(false);
        this.menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        this.menu.findItem(R.id.menu_search).setVisible(false);
        this.menu.findItem(R.id.menu_logout).setVisible(false);
        this.menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates, locks portrait and creates the view model only on the first call; later calls
        // return the cached view.
        if (rootView == null) {
            binding = (PersonalDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_personal_info, container, false);
            Activity activity = getActivity();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // The view model is scoped to this fragment, and its subtitle messages are shown as
            // snackbars.
            viewModel = new ViewModelProvider(this, viewModelFactory).get(CandidateViewModel.class);
            viewModel.subtitle.observe(this, uploadMessageObserver);
            binding.setPersonViewModel(viewModel);
            binding.setLifecycleOwner(this);
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantPermissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, grantPermissions, grantResults);
        // Only the first result is checked; any refusal is treated as permanent and shows the
        // permissions-required dialog.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            onPermanentlyDenied(requestCode);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        setupUI();
    }

    private void openFilePicker(int requestCode) {
        Intent myfileintent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        myfileintent.addCategory(Intent.CATEGORY_OPENABLE);
        myfileintent.setType("*/*");
        String[] extra;
        extra = new String[]{"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/msword","application/pdf"};
        myfileintent.putExtra(Intent.EXTRA_MIME_TYPES, extra);
        startActivityForResult(myfileintent, requestCode);
    }

    private void showInfoDialog(String message, View view) {
        // A new popup is built on each call and replaces the reference in infoPopup.
        StatusItem infoItem = new StatusItem(0, message);
        infoPopup = new ActionPopup(getActivity(), 1);
        infoPopup.setBackgroundColor(R.color.light_green);
        infoPopup.setItem(infoItem);
        infoPopup.setCallback(this::onDialogResult);
        infoPopup.show(view);
    }

    private void setupUI() {
        binding.ivCalendar.setOnClickListener(this::onFacebookInfoClicked);
        binding.ivInfo.setOnClickListener(this::onLinkedinInfoClicked);
        binding.ivDobInfo.setOnClickListener(this::onGithubInfoClicked);
        // Binds the shared holder before any list or field is read from it.
        binding.setProfileViewModel(dataHolder);

        genderItems =  new ArrayList<>();
        genderItems.add(createDefaultItem());
        genderItems.addAll((List) sectionStates.education.getValue());
        if (!genderItems.isEmpty()) {
            DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, genderItems);
            binding.spinnerGender.setAdapter(adapter);

            // Selects the first item whose code equals liveData06; if none matches, the spinner
            // stays on the placeholder. When the stored code is "", that is the placeholder
            // itself.
            for (int i = 0; i < genderItems.size(); i++) {
                if (genderItems.get(i).experienceState.getValue().equals(dataHolder.liveData06.getValue())) {
                    binding.spinnerGender.setSelection(i);
                    break;
                }
            }
        }
        countryList = (List) sectionStates.skills.getValue();
        binding.tvEducation.setOnClickListener(this::onCountryClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        binding.tvDob.setOnClickListener(this::onShareClicked);
        binding.tvNationalityHint.setOnClickListener(this::onUploadClicked);
        // A stored country name means a country was chosen earlier, so its states are reloaded
        // from the stored code in liveData17.
        if(!StringUtils.isBlank((String) dataHolder.liveData04.getValue())) {
            observeStates(viewModel.fetchRecords((String) dataHolder.liveData17.getValue()));
        }

        // Entries 1, 3 and 2 fill etCountry, etNationality and etFamilyMember, so the list needs
        // at least four entries; a null slot2 value becomes empty text.
        List<ScreenStateG> list = (List) dataHolder.liveData20.getValue();
        if(list!=null) {
            binding.etCountry.setText(list.get(1).slot2.getValue() == null ? "" : (String) list.get(1).slot2.getValue());
            binding.etNationality.setText(list.get(3).slot2.getValue() == null ? "" : (String) list.get(3).slot2.getValue());
            binding.etFamilyMember.setText(list.get(2).slot2.getValue() != null ? (String) list.get(2).slot2.getValue() : "");
        }
    }

    /**
     * Its empty code keeps it apart from real items, and its label is what the dropdown shows
     * first.
     */
    private PreboardPageStates createDefaultItem() {
        PreboardPageStates item = new PreboardPageStates();
        item.educationState.setValue("-- Select --");
        item.experienceState.setValue("");
        item.personalState.setValue("");
        return item;
    }

    @Override
    public void onFinished() {

    }
}
