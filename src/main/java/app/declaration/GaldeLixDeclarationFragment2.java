/*
 * Shows a prior-association declaration form with three dropdowns, all filled from one list of
 * consent options that a shared profile view model delivers. It writes the user's choices back
 * into the declaration model and submits that model. Picking the second option of the first
 * dropdown opens a dialog asking for a domain ID and password. Each verification result is stored
 * through saveDetails, and the answer to that call updates the remaining-attempts text. Results
 * arrive through LiveData observers owned by this fragment, so every save, check and submit ends
 * in an observer callback rather than a return value.
 */
package app.declaration;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.EmployeeStatus;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.databinding.FilterFormBinding3;

import app.galdelix.GaldeLixViewModelFactory;

import java.util.ArrayList;
import java.util.List;

import app.common.FileUtils;
import app.common.DialogHelper;
import app.common.RepositoryProvider;

import app.candidate.viewmodel2.CandidateProfileViewModel;

import app.profile.ProfileViewModel;

import app.candidate.data.ViewModelFactory;

import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;

import adapter.DropdownAdapter;

import com.vallelia.jiocandidate.views.base.BaseFragment;

/**
 * Holds the prior-association declaration form. The declaration model must be supplied through
 * newInstance before onCreateView runs, since setupUI and the observers read it straight away; a
 * recreated fragment takes it back from the shared view model there.
 */
public class GaldeLixDeclarationFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once in onCreateView and stays null before that; every observer and listener writes
     * through it.
     */
    private FilterFormBinding3 binding;
    private CandidateProfileViewModel associationViewModel;
    /**
     * domainId starts empty and stays empty until a verification result arrives. The dismiss
     * listener and ResetCallback both read an empty value as "no domain entered". message stays
     * null until the first verification result.
     */
    private AcquaintanceInput declaration; Dialog dialog; private String domainId="",message,emailId="";
    /**
     * Caches the inflated view so that bindings, observers and listeners are set up only once per
     * fragment instance, even when the view is requested again.
     */
    private View rootView; private ProfileViewModel domainViewModel;
    private Menu optionsMenu;
    /**
     * Raw list with the placeholder from createDefaultItem at index 0, followed by the consent
     * options. The spinner2 listener indexes it by position, so it must match that spinner's
     * adapter.
     */
    private List dropDownItems;
    /**
     * Keeps the model in a field rather than in the arguments bundle, so it does not survive
     * recreation and onCreateView has to fall back to the view model.
     */
    public static GaldeLixDeclarationFragment2 newInstance(AcquaintanceInput model1){
        GaldeLixDeclarationFragment2 fragment = new GaldeLixDeclarationFragment2();
        fragment.declaration = model1;
        return fragment;
    }
    /**
     * These package-level accessors let ResetCallback read and act on the fragment's private
     * state.
     */
    static String getDomainId(GaldeLixDeclarationFragment2 fragment) {
        return fragment.domainId;
    }
    static String getMessage(GaldeLixDeclarationFragment2 fragment) {
        return fragment.message;
    }
    /**
     * Forwards its arguments unchanged to saveDetails, so verificationObserver receives the
     * result.
     */
    static void resetDetails(GaldeLixDeclarationFragment2 fragment, String domainId, String smsFlag, String VFlag, String employeeId, String emailId) {
        fragment.saveDetails(domainId, smsFlag, VFlag, employeeId, emailId);
    }
    static FilterFormBinding3 getBinding(GaldeLixDeclarationFragment2 fragment) {
        return fragment.binding;
    }
    /**
     * Observes whatever saveSkills returns, with this fragment as lifecycle owner;
     * associationObserver handles the response.
     */
    private void observeDeclaration(AcquaintanceInput attempt){
        associationViewModel.saveSkills(attempt).observe(this, associationObserver);
    }
    /**
     * Values posted to the view model's title are cast to String, so they must be Strings or null.
     */
    private final Observer<Object> messageObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object message) {
            onMessageChanged((String)message);
        }
    };
    private void onMessageChanged(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }
    /**
     * Both outcomes show the same titled dialog with the server message. Only type "S" also leaves
     * the screen once the dialog is confirmed.
     */
    private final Observer<StatusResponse2> associationObserver = new Observer<StatusResponse2>() {
        @Override public void onChanged(@Nullable StatusResponse2 response) {
            handleResponse(response);
        }
        private void finishWithSuccess(){
            // The result is set before going back, so the host activity already carries RESULT_OK
            // when the fragment is popped.
            mActivity.setResult(Activity.RESULT_OK);
            getActivity().onBackPressed();
        }
        private void setResultOk(){
            mActivity.setResult(Activity.RESULT_OK);
        }
        public void handleResponse(StatusResponse2 response2) {
            if (response2 != null) {
                    // Any type other than "S" keeps the form open but still marks the activity
                    // result OK.
                    if(response2.getType().equals("S")){
                        DialogHelper.showDetailedSuccessDialog(mActivity, "Prior Associations", response2.getMessage(), () -> finishWithSuccess());
                    }
                    else{
                        DialogHelper.showDetailedSuccessDialog(mActivity, "Prior Associations", response2.getMessage(), () -> setResultOk());
                    }
            }
        }
    };
    private final  Observer<ExStatusInfo> verificationObserver = new Observer<ExStatusInfo>() {
        @Override public void onChanged(@Nullable ExStatusInfo list) {
           updateRemainingAttempts(list);
        }
    };

    /**
     * Checks run in order. "Data not found" means no attempt has been recorded yet, so 3 remain.
     * Status "S" clears the hint. Otherwise the count is 3 minus the attempts string: "1" gives
     * "(Remaining Attempts 2)", while "3" gives 0, which clears the text and locks spinner1.
     */
    private void updateRemainingAttempts(ExStatusInfo list){
        if (list != null) {
            if(list.getMessage()!=null && list.getMessage().equals("Data not found")){
                binding.textView1.setText("(Remaining Attempts 3)");
            }
            else if(list.getStatus()!=null && list.getStatus().equals("S")){
                binding.textView1.setText("");
            }
            else if(!list.getAttempts().isEmpty()){
                // Integer.parseInt throws NumberFormatException unless the attempts string is a
                // plain decimal integer.
                int attempts = 3-Integer.parseInt(list.getAttempts());
                binding.textView1.setText("(Remaining Attempts "+attempts+")");
                if(attempts<=0){
                    binding.textView1.setText("");
                    binding.spinner1.setEnabled(false);
                }
            }
        }
    }

    /**
     * Receives the result of verifyCredentials, started from the dialog's save button.
     */
    private final Observer<EmployeeStatus> saveObserver = new Observer<EmployeeStatus>() {
        @Override public void onChanged(@Nullable EmployeeStatus list) {
            handleSaveResult(list);
        }
    };
    /**
     * domainId is taken from the dialog's field before the status is checked, so even a failed
     * attempt leaves it non-empty. Either way the outcome is stored through saveDetails with flag
     * "S" and status "S" or "E", and that call refreshes the attempts text.
     */
    private void handleSaveResult(EmployeeStatus list){
        if (list != null) {
            // Hides the loader that the dialog's save click made visible.
            dialog.findViewById(R.id.loader).setVisibility(View.GONE);
            domainId = ((EditText)dialog.findViewById(R.id.domainId)).getText().toString();
            message = list.getMessage();
            String status="E", employeeName="";
            if(list.isStatus()) {
                // domainId is already non-empty here, so when the dismiss below fires the dismiss
                // listener, spinner1 keeps its selection instead of returning to the placeholder.
                domainId = ((EditText)dialog.findViewById(R.id.domainId)).getText().toString();
                dialog.dismiss();
                binding.spinner1.setEnabled(false);
                binding.spinner1.setSelection(1);
                message= "Data saved successfully";
                status="S";
                employeeName = list.getEmployeeName();
                emailId = list.getEmailID();
            }else{
                // A failed check unlocks spinner1 and moves it to index 2, which is the second
                // option after the placeholder.
                binding.spinner1.setEnabled(true);
                binding.spinner1.setSelection(2);
            } saveDetails(domainId, "S", status, employeeName, emailId);
            // Confirming the alert runs ResetCallback, which reads the domainId and message set
            // above.
            DialogHelper.showMessageDialog(getContext(), "Alert", message, new ResetCallback(this));
        } else{
            // A null result only closes the dialog; the dismiss listener then resets spinner1 to
            // the placeholder if domainId is still empty.
            dialog.dismiss();
        }
    }

    /**
     * Rebuilds the dropdowns each time the contact data emits, then selects the items stored in
     * the declaration and sets which sections are visible.
     */
    private final Observer<PreboardSectionStates> dataObserver = new Observer<PreboardSectionStates>() {
        @Override public void onChanged(@Nullable PreboardSectionStates list) {
            populateSpinners(list);
        }
        public void populateSpinners(PreboardSectionStates list){
            if (list != null) {
                // A fresh list on each emission, headed by the placeholder whose value is empty.
                dropDownItems = new ArrayList();
                dropDownItems.add(createDefaultItem());
                // The consents value is cast to a raw List whose elements must be
                // PreboardPageStates, since later lookups cast them.
                dropDownItems.addAll((List) list.consents.getValue());
                if (!dropDownItems.isEmpty()) {
                    // spinner2 is matched against the stored appliedInterview answer.
                    DropdownAdapter adapter2 = new DropdownAdapter(mActivity, R.layout.item_drop_down, dropDownItems);
                    binding.spinner2.setAdapter(adapter2);
                    for (int i = 0; i < dropDownItems.size(); i++) {
                        // Pre-selects the item matching the first association entry, so
                        // associations must contain at least one element.
                        if (((PreboardPageStates) dropDownItems.get(i)).experienceState.getValue()
                                .equals(declaration.associations.getValue().get(0).appliedInterview.getValue())) {
                            binding.spinner2.setSelection(i);
                            break;
                        }
                    }
                }if (!dropDownItems.isEmpty()) {
                    // spinner3 uses the same items, matched against the stored associationType.
                    DropdownAdapter adapter2 = new DropdownAdapter(mActivity, R.layout.item_drop_down, dropDownItems);
                    binding.spinner3.setAdapter(adapter2);
                    for (int i = 0; i < dropDownItems.size(); i++) {
                        if (((PreboardPageStates) dropDownItems.get(i)).experienceState.getValue()
                                .equals(declaration.associations.getValue().get(0).associationType.getValue())) {
                            binding.spinner3.setSelection(i);
                            break;
                        }
                    }
                }
                if (!dropDownItems.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, dropDownItems);
                    binding.spinner1.setAdapter(adapter);
                    // spinner1 is pre-selected only when a request value is stored. The loop
                    // starts at 1 to skip the placeholder, whose empty value would otherwise match
                    // nothing useful. These calls happen without a touch, so they never open the
                    // dialog.
                    if (!declaration.domainDeclaration.getValue().newDomainRequest.getValue().equals("")) {
                        for (int i = 1; i < dropDownItems.size(); i++) {
                            if (((PreboardPageStates) dropDownItems.get(i)).experienceState.getValue()
                                    .equals(declaration.domainDeclaration.getValue().newDomainRequest.getValue())) {
                                binding.spinner1.setSelection(i);
                                break;
                            }
                        }
                    }
                }
                // A stored "Y" means a domain request already exists, so the choice is locked and
                // the attempts hint is hidden.
                if(declaration.domainDeclaration.getValue().newDomainRequest.getValue().equals("Y")){
                    binding.spinner1.setEnabled(false);
                    binding.textView1.setText("");
                }
               // The placeholder's empty value is not "N", so an unanswered question leaves
               // linearLayout2 visible.
               if(((PreboardPageStates)binding.spinner2.getSelectedItem()).experienceState.getValue().equalsIgnoreCase("N")){
                   binding.linearLayout2.setVisibility(View.GONE);
               }else
                   binding.linearLayout2.setVisibility(View.VISIBLE);

                // An empty value hides both sections. "N" hides only linearLayout3 and leaves
                // linearLayout1 as it was. Any other value shows both.
                String selectedValue = ((PreboardPageStates)binding.spinner3.getSelectedItem()).experienceState.getValue();
                if(selectedValue.equalsIgnoreCase("")){
                    binding.linearLayout3.setVisibility(View.GONE);
                    binding.linearLayout1.setVisibility(View.GONE);
                } else if(selectedValue.equalsIgnoreCase("N")){
                    binding.editText4.setText(toYesNo(selectedValue));
                    binding.linearLayout3.setVisibility(View.GONE);
                }
                else {
                    binding.linearLayout1.setVisibility(View.VISIBLE);
                    binding.linearLayout3.setVisibility(View.VISIBLE);
                    binding.editText4.setText(toYesNo(selectedValue));
                }
            }
        }
    };
    /**
     * The placeholder shows "-- Select --" and carries empty values; submitForm rejects it by
     * position and the visibility logic treats it as empty.
     */
    private PreboardPageStates createDefaultItem(){
        PreboardPageStates bm = new PreboardPageStates();
        bm.educationState.setValue("-- Select --"); bm.experienceState.setValue(""); bm.personalState.setValue(""); return bm; }
    /**
     * Case-insensitive: "y" or "Y" gives "Yes"; every other value, including the empty
     * placeholder, gives "No".
     */
    private String toYesNo(String value){ if (value.equalsIgnoreCase("Y")) { return "Yes"; } else { return "No"; } }

    /**
     * Submits only when the clicked view's id is btnSave; any other view is ignored.
     */
    @Override public void onClick(View v) { if (v.getId() == R.id.btnSave) { submitForm(); } }
    /**
     * Validation stops at the first failure, shows a snackbar and returns before any field of the
     * model changes. Only then are the answers written into the first association and the domain
     * declaration, and the model is submitted.
     */
    private void submitForm() {
        String affiliatedWithOtherOrganisation;
        String positionApplied;
        String aptitudeResult;
        String associatedWithExternalOrganization;
        String externalOrganizationName;
        affiliatedWithOtherOrganisation = ((PreboardPageStates) binding.spinner2.getSelectedItem()).experienceState.getValue();
        positionApplied = binding.editText3.getText().toString();
        aptitudeResult = binding.editText2.getText().toString();
        associatedWithExternalOrganization = ((PreboardPageStates) binding.spinner3.getSelectedItem()).experienceState.getValue();
        externalOrganizationName = binding.editText1.getText().toString();
        // Position 0 is the placeholder, so it counts as no answer.
        if (binding.spinner2.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_everApplied)); return; }
        // Position and outcome are required only after a "Y" answer.
        if (affiliatedWithOtherOrganisation.equals("Y") && FileUtils.isBlank(positionApplied)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_positionApplied)); return; }
        if (affiliatedWithOtherOrganisation.equals("Y") && FileUtils.isBlank(aptitudeResult)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_outcome)); return; }
        // On "N" only the answer is stored; any earlier position and outcome stay in the model.
        if (affiliatedWithOtherOrganisation.equals("N")) {
            declaration.associations.getValue().get(0).appliedInterview.setValue(affiliatedWithOtherOrganisation); }
        else { declaration.associations.getValue().get(0).appliedInterview.setValue(affiliatedWithOtherOrganisation); declaration.associations.getValue().get(0).positionApplied.setValue(positionApplied); declaration.associations.getValue().get(0).outcomes.setValue(aptitudeResult); }
        // associationName is written only when the first answer is not "N", and the value stored
        // is the read-only editText1 text.
        if (affiliatedWithOtherOrganisation.equals("N")) {
            declaration.associations.getValue().get(0).associationType.setValue(associatedWithExternalOrganization); }
        else { declaration.associations.getValue().get(0).associationType.setValue(associatedWithExternalOrganization); declaration.associations.getValue().get(0).associationName.setValue(externalOrganizationName); }
        // "Y" records the verified domainId and emailId, creating the domain declaration if it is
        // absent. "N" clears the old domain ID. The placeholder leaves the domain declaration as
        // it was.
        if(((PreboardPageStates) binding.spinner1.getSelectedItem()).experienceState.getValue().equals("Y")){
            if(declaration.domainDeclaration.getValue()==null)
                declaration.domainDeclaration.setValue(new DomainDeclaration());
            declaration.domainDeclaration.getValue().oldDomainId.setValue(domainId);
            declaration.domainDeclaration.getValue().oldEmailId.setValue(emailId);
            declaration.domainDeclaration.getValue().newDomainRequest.setValue("Y");
        } else if(((PreboardPageStates) binding.spinner1.getSelectedItem()).experienceState.getValue().equals("N")){
            declaration.domainDeclaration.getValue().newDomainRequest.setValue("N");
            declaration.domainDeclaration.getValue().oldDomainId.setValue("");
        }
        observeDeclaration(declaration);
    }

    /**
     * smsFlag is "R" for the plain attempts reload from setupUI and ResetCallback, and "S" after a
     * verification result; verificationObserver receives every answer.
     */
    private void saveDetails(String domainId, String smsFlag, String VFlag, String employeeId, String emailId){
        associationViewModel.saveLanguage(domainId, smsFlag, VFlag, employeeId, emailId).observe(this, verificationObserver);
    }
    /**
     * The result goes to saveObserver, which updates domainId, emailId, message and spinner1.
     */
    private void verifyCredentials(LoginCredentials credentials){
        associationViewModel.saveDocument(credentials).observe(this, saveObserver);
    }

    /**
     * Called once from onCreateView after the declaration and dialog exist, because the listeners
     * and the final check read both.
     */
    private void setupUI(){
        // A one-element array lets the lambdas change the flag. It is true only between a
        // finger-down and the next selection event, so programmatic setSelection calls never open
        // the dialog.
        boolean[] isUserInitiatedTouch = {false};
        domainViewModel.getContactData().observe(this,dataObserver);
        // These three views only display values derived from the declaration or from spinner3.
        binding.spinner3.setEnabled(false); binding.editText4.setEnabled(false); binding.editText1.setEnabled(false);
        binding.submitButton.setOnClickListener(this:: onClick);
        // Returning false lets the spinner still handle the touch and open its list.
        binding.spinner1.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                isUserInitiatedTouch[0] = true;
            }
            return false;
        });
        binding.spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView< ? > parent, View view, int position, long id) {
                // The same Dialog is reused, and setContentView replaces its content, so fresh
                // views and listeners are bound on each opening.
                if(position==1 && isUserInitiatedTouch[0]) {
                    dialog.setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_domain_password_retention, null));
                    dialog.show();

                    EditText domain = (EditText) dialog.findViewById(R.id.domainId);
                    EditText password = (EditText) dialog.findViewById(R.id.password);
                    TextView domainTitle = (TextView)dialog.findViewById(R.id.domainIDTitle);
                    TextView passwordTitle = (TextView)dialog.findViewById(R.id.passwordTitle);
                    SpannableStringBuilder domainStringBuilder = new SpannableStringBuilder();
                    SpannableStringBuilder passwordStringBuilder = new SpannableStringBuilder();
                    domainStringBuilder.append("Enter Domain ID ");
                    passwordStringBuilder.append("Enter Password ");
                    // "Enter Domain ID " has 16 characters, so the red span covers 16 to 17, which
                    // is just the "*"; the password title's span is 15 to 16.
                    int domainStartIndex = domainStringBuilder.length();
                    domainStringBuilder.append("*");
                    int domainEndIndex = domainStringBuilder.length();
                    int passwordStartIndex = passwordStringBuilder.length();
                    passwordStringBuilder.append("*");
                    int passwordEndIndex = passwordStringBuilder.length();
                    domainStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), domainStartIndex, domainEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    passwordStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), passwordStartIndex, passwordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    domainTitle.setText(domainStringBuilder);
                    passwordTitle.setText(passwordStringBuilder);
                    dialog.findViewById(R.id.save).setOnClickListener(v -> {
                        // Both fields must be non-empty. The loader stays visible until
                        // handleSaveResult hides it.
                        if (!domain.getText().toString().equals("") && !password.getText().toString().equals("")) {
                            dialog.findViewById(R.id.loader).setVisibility(View.VISIBLE);
                            verifyCredentials(new LoginCredentials(domain.getText().toString(),
                                    password.getText().toString()));
                        }else{
                            Toast.makeText(getContext(), "Please input domain and password", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Dismissing also fires the dismiss listener below.
                    dialog.findViewById(R.id.cancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    // Reset the selection when the dialog closes without a verified domain ID
                    dialog.setOnDismissListener(v -> { if(domainId.isEmpty()) binding.spinner1.setSelection(0); }); }
                // Cleared after every selection event, whether or not the dialog opened.
                isUserInitiatedTouch[0] = false;
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Indexes dropDownItems by position, which works because this spinner's adapter holds that
        // same list.
        binding.spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView< ? > parent, View view, int position, long id) {
                        binding.linearLayout2.setVisibility(  ((PreboardPageStates) dropDownItems.get(position)).experienceState.getValue().equalsIgnoreCase("N") ? View.GONE : View.VISIBLE );
            }
            @Override public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Loads the remaining attempts with flag "R" unless a domain request is already recorded.
        if(!declaration.domainDeclaration.getValue().newDomainRequest.getValue().equals("Y"))
            saveDetails("","R","","","");
    }
    /**
     * The host activity must be an OnBoardingDashboard, or this cast throws ClassCastException.
     */
    @Override public void onResume(){ super.onResume(); ((OnBoardingDashboard)mActivity).setToolbarTitle("Pre boarding");
    }

    @Override public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_declaration_priorssociation, container, false);
            // Both view models are scoped to the activity, so their state is shared with other
            // fragments of the same activity.
            ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory( mActivity )); associationViewModel = new ViewModelProvider(getActivity(), factory).get(CandidateProfileViewModel.class); associationViewModel.title.observe(this, messageObserver);
            // Recreated without newInstance: the declaration is the one the declaration screen fetched.
            if (declaration == null) { declaration = associationViewModel.getPriorAssociation(); }
            GaldeLixViewModelFactory factory2 = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory( mActivity ));
            // Keeps the bottom navigation shown while this form is open.
            domainViewModel = new ViewModelProvider(getActivity(), factory2).get(ProfileViewModel.class); ((BottomNavigationView)getActivity().findViewById(R.id.navigation)).setVisibility(View.VISIBLE);
            binding.setViewModel(associationViewModel);
            binding.setSpinnerViewModel(declaration);
            binding.setLifecycleOwner(this);
            // One Dialog per fragment, reused for every credential prompt.
            dialog = new Dialog(getContext());
            setupUI();
            rootView = binding.getRoot(); }
        return rootView; }
    // -------------- //
    // Options Menu   //
    // -------------- //
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { super.onCreateOptionsMenu(menu, inflater);
        this.optionsMenu = menu; }
    /**
     * Of the five items handled here, only logout stays visible.
     */
    @Override public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            menu.findItem(R.id.menu_edit_profile).setVisible(false); menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true); menu.findItem(R.id.menu_change_pwd).setVisible(false); }
    }

}
