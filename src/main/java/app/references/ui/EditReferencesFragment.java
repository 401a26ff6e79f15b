/*
 * Shows a form for two references, fills it from existing data when editing, checks the input and
 * sends it to CandidateViewModel.updateCandidate. As submitReferences reads them, digitSix,
 * digitTwo and digitThree hold the first reference's name, phone and e-mail, and digitFive,
 * digitOne and digitFour hold the second reference's. The view model's title feeds a snackbar. The
 * result of the update opens a dialog, which closes the screen on success.
 */
package app.references.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.databinding.PinEntryBinding;
import app.documents2.ReferenceProfile;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.ViewModelFactory;

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

public class EditReferencesFragment extends BaseFragment implements View.OnClickListener{
    private String mode;
    private CandidateViewModel viewModel;
    private PinEntryBinding binding;
    private Menu menu;
    private View rootView;
    private MutableLiveData prefill;

    /**
     * Both observers are built once per fragment, so repeated observe calls pass the same object.
     * Each one forwards to a static helper that receives the fragment explicitly.
     */
    private final Observer<String> snackbarObserver = msg -> EditReferencesFragment.onSnackbarMessage(this, msg);
    private final Observer<StatusResponse2> resultObserver = statusResponse -> EditReferencesFragment.onResultChanged(this, statusResponse);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // The menu passed in must already contain these five items; otherwise findItem returns
        // null and setVisible throws.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and set up only once per fragment instance. When the view is
        // requested again, the cached root is returned, so typed text and observers are kept.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oa_edit_references, container, false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    private void setupUI() {
        // The view model is scoped to this fragment. Title messages reach showMessage, which skips
        // null values.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity))).get(CandidateViewModel.class);
        viewModel.title.observe(this,snackbarObserver);
        binding.setFormModel(viewModel);
        binding.setClickListener(this);
        // prefill is null when newInstance got no references. In that case the fields start empty.
        // newInstance must set prefill and mode before the view is created.
        if (prefill !=null){
            fillFields(prefill);
        }
        binding.submitButton.setOnClickListener(this::onClick);

    }

    public static Fragment newInstance(MutableLiveData references, String mode) {
        EditReferencesFragment instance = new EditReferencesFragment();
        instance.mode =mode;
        instance.prefill = references;
        return instance;
    }

    // Existing references are only shown when editing, not for a new entry
    private void fillFields(MutableLiveData references) {
        // mode must be non-null here, and the LiveData's value must be a ReferenceProfile, or the
        // cast fails. address1 goes to the first name field, and relationship1 goes to the first
        // e-mail field.
        if (!this.mode.equalsIgnoreCase("new")){
            binding.digitSix.setText((CharSequence) ((ReferenceProfile)references.getValue()).address1.getValue());
            binding.digitTwo.setText((CharSequence) ((ReferenceProfile)references.getValue()).contactNumber1.getValue());
            binding.digitThree.setText((CharSequence) ((ReferenceProfile)references.getValue()).relationship1.getValue());
            binding.digitFive.setText((CharSequence) ((ReferenceProfile)references.getValue()).address2.getValue());
            binding.digitOne.setText((CharSequence) ((ReferenceProfile)references.getValue()).contactNumber2.getValue());
            binding.digitFour.setText((CharSequence) ((ReferenceProfile)references.getValue()).relationship2.getValue());

        }
    }
    @Override
    public void onClick(View v) {
        // Only a view with the id btnSave starts validation; clicks on any other view do nothing.
        if (v.getId() == R.id.btnSave){
            validateAndSubmit();
        }
    }

    /**
     * The checks stop at the first failure and show one snackbar for it. submitReferences runs
     * only when every check passes.
     */
    private void validateAndSubmit() {
        if (FileUtils.isBlank(binding.digitSix.getText().toString())) {
            showSnackbar(this.mActivity.getString(R.string.error_reference));

            return;
        }
        // The length counts raw characters before the trim in submitReferences. For example,
        // "9876543210" passes, while "98765" shows error_contact.
        if (binding.digitTwo.getText().toString().length() != 10) {
            showSnackbar(this.mActivity.getString(R.string.error_contact));
            return;
        }
        if (!FileUtils.isValidEmail(binding.digitThree.getText().toString())) {
            showSnackbar(this.mActivity.getString(R.string.error_email));
            return;
        }
        if (FileUtils.isBlank(binding.digitFive.getText().toString())) {
            showSnackbar(this.mActivity.getString(R.string.error_reference1));

            return;
        }
        if (!FileUtils.isValidEmail(binding.digitFour.getText().toString())) {
            showSnackbar(this.mActivity.getString(R.string.error_email1));
            return;
        }
        // For the second reference, the e-mail is checked before the phone, so a second reference
        // with both fields wrong reports the e-mail error first.
        if (binding.digitOne.getText().toString().length() != 10) {
            showSnackbar(this.mActivity.getString(R.string.error_contact1));
            return;
        }
        // Both references must differ in contact number and in e-mail
        if (binding.digitTwo.getText().toString().equals(binding.digitOne.getText().toString()) || binding.digitThree.getText().toString().equals(binding.digitFour.getText().toString())) {
            showSnackbar(this.mActivity.getString(R.string.same_reference));
            return;
        }
        // Reached only when both the phones and the e-mails differ, compared exactly and
        // case-sensitively on the untrimmed text.
        submitReferences();
    }

    private void submitReferences(){
        String name = binding.digitSix.getText().toString().trim();
        String phone = binding.digitTwo.getText().toString().trim();
        String email = binding.digitThree.getText().toString().trim();
        String name1 = binding.digitFive.getText().toString().trim();
        String phone1 = binding.digitOne.getText().toString().trim();
        String email1 = binding.digitFour.getText().toString().trim();
        // The returned LiveData is observed with this fragment as its owner, so the result is
        // delivered only while the fragment is started.
        viewModel.updateCandidate(name,phone,email,name1,phone1,email1).observe(this, resultObserver);
    }

    private void showMessage(String message) {
        if(message != null) {
            showSnackbar(message);
        }
    }

    /**
     * A null response is ignored. A type of "S", in any case, counts as success, and the dialog's
     * callback closes the screen. Any other type shows the message under a different title and
     * only sets RESULT_OK, so the form stays open for another try.
     */
    private void showResult(StatusResponse2 statusResponse) {
        if (statusResponse != null) {
            boolean success = statusResponse.getType().equalsIgnoreCase("S");
            if (success) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "References Info", statusResponse.getMessage(), this::closeWithSuccess);
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Reference Info", statusResponse.getMessage(), this::setResultOk);
            }
        }
    }

    private void closeWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.reloadViewRequested = true;
        MainActivity.sixthSectionUpdated = true;
        getActivity().onBackPressed();
    }

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    public static void onResultChanged(EditReferencesFragment instance, StatusResponse2 statusResponse) {
        instance.showResult(statusResponse);
    }

    public static void onSnackbarMessage(EditReferencesFragment instance, String message) {
        instance.showMessage(message);
    }


}
