/*
 * Shows one background-education entry for editing, checks the three editable fields and sends
 * them to the profile view model. newInstance packs the entry into arguments, and onCreate
 * rebuilds a private form from them. onCreateView inflates the layout once and calls setupUI,
 * which gets the view model, fills the inputs from the form and wires the submit button. A click
 * runs validateAndSave and then submit, whose returned LiveData reports through resultObserver to
 * showResultDialog; messages in the view model's title go to a snackbar. setupUI reads the form,
 * so the fragment must be built through newInstance.
 */
package app.candidate.background;

import android.app.Activity;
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

import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.databinding.AbstractOtpBinding;

public class BackgroundEducationFragment extends BaseFragment {

    private Menu menu;
    private View rootView;
    private CandidateProfileViewModel viewModel;
    private AbstractOtpBinding binding;
    /**
     * Rebuilt from the arguments in onCreate. It stays null when no arguments were set, and
     * setupUI reads it without a check.
     */
    private BackgroundEducationForm form;

    /**
     * The entry's values go in the arguments; onCreate reads them back into a form of this
     * fragment's own, so they survive the fragment being recreated. Callers must pass a non-null
     * form.
     */
    public static Fragment newInstance(BackgroundEducationForm back) {
        BackgroundEducationFragment fragment = new BackgroundEducationFragment();
        Bundle args = new Bundle();
        // Each value is cast to String, so every form field must hold a String or null. statusFlag
        // is not carried over.
        args.putString("candidateId", (String) back.candidateId.getValue());
        args.putString("degree", (String) back.degree.getValue());
        args.putString("institute", (String) back.institute.getValue());
        args.putString("rollNo", (String) back.rollNo.getValue());
        args.putString("instituteAddress", (String) back.instituteAddress.getValue());
        args.putString("pincode", (String) back.pincode.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            form = new BackgroundEducationForm();
            form.candidateId.setValue(args.getString("candidateId"));
            form.degree.setValue(args.getString("degree"));
            form.institute.setValue(args.getString("institute"));
            form.rollNo.setValue(args.getString("rollNo"));
            form.instituteAddress.setValue(args.getString("instituteAddress"));
            form.pincode.setValue(args.getString("pincode"));
        }
        // Required for onPrepareOptionsMenu to be called for this fragment, so it can adjust the
        // host's menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance and reused when the view is recreated. This
        // keeps typed text, and setupUI, with its observers and listener, runs only once.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pb_edit_bg_edu, container, false);
            //noinspection ConstantConditions
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // setupUI writes into binding, so it must run after the inflate.
            setupUI();
            rootView = binding.getRoot();
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Each findItem result is used without a null check, so the menu must hold all five items.
        // Of these, only logout stays visible on this screen.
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
        // The input texts go in the order roll number, institute address, pincode, matching how
        // setupUI filled inputThree, inputOne and inputTwo. Each call adds resultObserver to the
        // newly returned LiveData, so every submit gets its own result callback.
        viewModel.saveAchievement(form, (String) form.candidateId.getValue(),
                binding.inputThree.getText().toString(),
                binding.inputOne.getText().toString(),
                binding.inputTwo.getText().toString()).observe(this, resultObserver);

    }


    private void onSuccessDone() {
        // Sets both static change flags on MainActivity, then leaves this screen with a back
        // press.
        mActivity.setResult(Activity.RESULT_OK);
        MainActivity.profileChanged = true;
        MainActivity.dashboardChanged = true;
        getActivity().onBackPressed();
    }

    private void onFailureDone(){
        // Only sets the result; the screen stays open so the entry can be corrected and sent
        // again.
        mActivity.setResult(Activity.RESULT_OK);
    }

    private void showResultDialog(StatusResponse2 model) {
        if (model != null) {
            // A type of exactly "S" takes the path that closes the screen after the dialog. Any
            // other type shows the same dialog with the message and leaves the screen open. A null
            // model shows nothing.
            if (model.getType().equals("S")) {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Background Education Info", model.getMessage(), () -> {
                    onSuccessDone();
                });
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Background Education Info", model.getMessage(), () -> {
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

    /**
     * Field initializers run before onCreateView, so both observers exist when setupUI registers
     * them.
     */
    private final Observer<StatusResponse2> resultObserver = this::showResultDialog;

    private final Observer<String> snackbarObserver = this::showError;


    private void validateAndSave() {
        // Checks run in the order roll number, institute address, pincode, and only the first
        // blank field is reported. submit runs only when none of the three is blank.
        if (FileUtils.isBlank(binding.inputThree.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_roll_no));
        } else if (FileUtils.isBlank(binding.inputOne.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_inst_address));
        } else if (FileUtils.isBlank(binding.inputTwo.getText().toString())) {
            showSnackbar(mActivity.getString(R.string.error_pincode));
        } else {
            submit();
        }
    }


    private void setupUI() {
        // The view model is scoped to this fragment and built by a factory that gets the
        // application and a dialog factory from RepositoryProvider.
        viewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(),
                RepositoryProvider.createDialogFactory(mActivity))).get(CandidateProfileViewModel.class);

        viewModel.title.observe(this, snackbarObserver);

        // Setting the lifecycle owner lets the layout's LiveData bindings update while the
        // fragment is active.
        binding.setViewModel(viewModel);

        binding.setLifecycleOwner(this);

        // degreeInput and headingText only display values; submit does not read them back.
        binding.degreeInput.setText((CharSequence) form.degree.getValue());
        binding.headingText.setText((CharSequence) form.institute.getValue());
        binding.inputThree.setText((CharSequence) form.rollNo.getValue());
        binding.inputOne.setText((CharSequence) form.instituteAddress.getValue());
        binding.inputTwo.setText((CharSequence) form.pincode.getValue());

        // Save Listener
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });
    }

}
