/*
 * Screen that verifies an entered OTP and, on success, opens the assessment test list with the
 * returned token. It is built in one of two ways. newInstance passes a candidate and mobile
 * number, while getInstance passes a ScheduleState whose error LiveData value serves as the mobile
 * number and also starts a session lookup. The verify path runs onVerifyClicked, then a non-blank
 * OTP check, then requestCameraPermission, then PermissionHelper callbacks, then
 * onPermissionGranted, then observeVerification. Both view models are created once in
 * onCreateView. Observer fields cast each LiveData value to the type their handler expects.
 */
package assessment.verify;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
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

import app.assessment2.AssessmentTestListFragment;
import app.assessment3.PersonalDetailsFragment;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.candidate.viewmodel.CandidateViewModel;
import app.candidate.viewmodel.CandidateViewModelFactory;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.PermissionHelper;
import app.common.PermissionHelper.PermissionCallback;
import app.databinding.TextInputBinding;
import app.data.ApiRepository;
import app.schedule.ScheduleState;

import com.vallelia.jiocandidate.model.AuthResponse;
import com.vallelia.jiocandidate.model.CandidateDetails;
import com.vallelia.jiocandidate.model.ErrorResponse;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

public class VerifyOtpFragment extends BaseFragment
    implements OtpVerifyCallback, PermissionCallback {

    /**
     * One request code is shared by the PermissionHelper request, the guard in
     * requestCameraPermissions and the result handling, so all three must agree.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 101;

    private TextInputBinding binding;
    private VerifyOtpViewModel viewModel;
    private CandidateViewModel otpViewModel;
    /**
     * Only getInstance sets this. When it is non-null, onCreateView takes the session branch and
     * sendOtp reads the number from it.
     */
    private ScheduleState sessionHolder;
    private CandidateDetails candidate;
    private String mobileNumber;

    /**
     * Each observer casts the emitted value, so a LiveData carrying a different type would throw
     * ClassCastException when it emits.
     */
    private final Observer tokenObserver = value -> openTokenFragment((AuthResponse)value);
    private final Observer messageObserver = value -> showMessage((String)value);
    private final Observer errorObserver = value -> showErrorDialog((String)value);
    private final Observer alertObserver = value -> showAlert((ErrorResponse)value);
    private final Observer profileObserver = value -> prefillMobile((CandidateDetails)value);
    private final Observer navigationObserver = value -> proceedWithCandidate((CandidateDetails)value);

    /**
     * Re-entry point used by the denial dialog's confirm action to ask for camera permission
     * again.
     */
    static void onPermissionRationaleAccepted(VerifyOtpFragment fragment) {
        fragment.requestCameraPermission();
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST, this);
    }

    /**
     * Values are set on the fields and also copied into arguments, so onCreate can restore them
     * after the fragment is recreated.
     */
    public static Fragment newInstance(CandidateDetails candidate, String mobileNumber) {
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.candidate = candidate;
        fragment.mobileNumber = mobileNumber;
        Bundle args = new Bundle();
        args.putSerializable("candidate", candidate);
        args.putString("mobileNumber", mobileNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null response or a detached navigation leaves the screen as it is.
     */
    private void openTokenFragment(AuthResponse authResponse) {
        if (authResponse != null && mFragmentNavigation != null) {
            mFragmentNavigation.showFragment(AssessmentTestListFragment.newInstance(authResponse.getToken()));
        }
    }

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    private void goBack() {
        mActivity.onBackPressed();
    }

    /**
     * Confirming the error dialog calls goBack, so any session-lookup error also leaves this
     * screen.
     */
    private void showErrorDialog(String message) {
        if (message != null) {
            VerifyOtpFragment fragment = VerifyOtpFragment.this;
            DialogHelper.showMessageDialog(getActivity(), "Error", message, fragment::goBack);
        }
    }

    private void showAlert(ErrorResponse error) {
        if (error != null) {
            DialogHelper.showCancelableMessageDialog(getActivity(),
                    "Alert",
                    error.getMessage(),
                    false,
                    new NoOpCallback(VerifyOtpFragment.this));
        }
    }

    /**
     * Reached via profileObserver after saveProfile. The title shows the session number and the
     * message shows the candidate's mobile, or an empty string when it is null.
     */
    private void prefillMobile(CandidateDetails details) {
        if (details != null) {
            binding.setTitleText((String)sessionHolder.error.getValue());
            String phone = details.getMobileNo() != null ? details.getMobileNo() : "";
            binding.setMessageText(phone);
        }
    }

    /**
     * Only observed in observeSessionData, so sessionHolder is non-null here. An empty
     * additional-info string saves a profile; any other value selects the session and opens
     * personal details.
     */
    private void proceedWithCandidate(CandidateDetails candidate) {
        if (candidate != null && mFragmentNavigation != null) {
            String info = candidate.getAdditionalInfo();
            if (info.equals("")) {
                String sessionId = candidate.getSessionID();
                String first = candidate.getFirstName();
                String middle = candidate.getMiddleName();
                String last = candidate.getLastName();
                submitCandidateDetails(sessionId, first, middle, last);
            } else {
                String sessionId = candidate.getSessionID();
                String first = candidate.getFirstName();
                String middle = candidate.getMiddleName();
                String last = candidate.getLastName();
                // The session ID is saved as the selected state before navigating, so the next
                // screen is opened after the choice is recorded.
                otpViewModel.saveSelectedState(sessionId);
                String phone = (String)sessionHolder.error.getValue();
                mFragmentNavigation.showFragment(PersonalDetailsFragment.newInstance(phone, first, middle, last));
            }
        }
    }

    private void onSubmitClicked(View view) {
        sendOtp();
    }

    /**
     * Each call starts a fresh verify request and observes its own result LiveData. The title
     * LiveData carries failure messages, which are shown as a snackbar.
     */
    private void observeVerification() {
        viewModel.verifyOtp().observe(this, tokenObserver);
        viewModel.title.observe(this, messageObserver);
    }

    /**
     * The session lookup result drives proceedWithCandidate. The title messages become snackbars,
     * and the subtitle messages become error dialogs that navigate back.
     */
    private void observeSessionData() {
        MutableLiveData states = otpViewModel.fetchStates((String)sessionHolder.error.getValue());
        states.observe(this, navigationObserver);
        otpViewModel.title.observe(this, messageObserver);
        otpViewModel.subtitle.observe(this, errorObserver);
    }

    /**
     * Triggered by tapping tvSubtitle. The number comes from the session when one exists and from
     * mobileNumber otherwise, and any returned error is shown as an alert.
     */
    private void sendOtp() {
        MutableLiveData result = sessionHolder != null ?
            otpViewModel.fetchCities((String)sessionHolder.error.getValue()) :
            otpViewModel.fetchCities(mobileNumber);
        result.observe(this, alertObserver);
    }

    private void submitCandidateDetails(String sessionId, String firstName,
                                        String middleName, String lastName) {
        // The five empty strings fill the fields between the session ID and the names. The saved
        // profile then prefills the mobile fields via profileObserver.
        otpViewModel.saveProfile(sessionId, "", "", "", "", "", firstName, middleName, lastName).observe(this, profileObserver);
    }

    /**
     * No arguments bundle is set, so on this path onCreate leaves candidate and mobileNumber null.
     */
    public static Fragment getInstance(ScheduleState session) {
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.sessionHolder = session;
        return fragment;
    }

    /**
     * Both the rationale and the plain request callbacks go straight to the full permission
     * request, with no explanation UI shown first.
     */
    @Override
    public void showRationale(int requestCode) {
        requestCameraPermissions(requestCode);
    }

    /**
     * After permanent denial the system no longer prompts, so a dialog explains how to grant
     * permission in settings instead.
     */
    @Override
    public void onPermanentlyDenied(int requestCode) {
        int requestCode2 = requestCode;
        VerifyOtpFragment fragment = this;
        String str = "This app needs camera permission to use this feature. You can grant them in app settings.";
        DialogHelper.showPermissionsMessageDialog(fragment.mActivity, str, requestCode2);
    }

    @Override
    public void onRequestPermission(int requestCode) {
        requestCameraPermissions(requestCode);
    }

    /**
     * Verification starts only after permission is granted, never directly from the click.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        observeVerification();
    }

    /**
     * Any request code other than CAMERA_PERMISSION_REQUEST is ignored. Camera and audio are
     * always requested, and only the storage-related entries depend on the SDK level.
     */
    private void requestCameraPermissions(int requestCode) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // Android 13+ replaces storage access with the granular media permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.RECORD_AUDIO
                };
                requestPermissions(permissions, requestCode);
            } else {
                // Below Android 13, read and write storage permissions are requested in place of
                // READ_MEDIA_IMAGES.
                String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                };
                requestPermissions(permissions, requestCode);
            }
        }
    }

    @Override
    public void onVerifyClicked() {
        hideKeyboard();
        // A blank or null OTP shows a snackbar and skips the permission request, so no
        // verification is attempted.
        if (viewModel.isOtpFilled()) {
            requestCameraPermission();
        } else {
            showSnackbar(getString(R.string.error_invalid_otp));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only for instances built by newInstance.
        if (getArguments() != null) {
            candidate = (CandidateDetails) getArguments().getSerializable("candidate");
            mobileNumber = getArguments().getString("mobileNumber");
        }
        // Without this call onCreateOptionsMenu is never invoked, and the toolbar items would stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This assumes the host menu already contains these items, since findItem returns null for
        // a missing ID and setVisible would then throw.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding survives view recreation, for example when returning from the back stack.
        // Setup, view model creation and observer registration therefore happen once per fragment
        // instance.
        if (binding == null) {
            Activity context = mActivity;
            binding = (TextInputBinding)DataBindingUtil.inflate(
                LayoutInflater.from(context), 
                R.layout.fragment_assessment_verify_otp, 
                container, 
                false);
            ((MainActivity)context).setToolbarTitle("Assessment");

            ApiRepository factory = RepositoryProvider.createDialogFactory(context);
            CandidateViewModelFactory otpFactory = new CandidateViewModelFactory(context.getApplication(), factory);
            // Each view model gets its own repository and is scoped to this fragment through
            // ViewModelProviders.of(this, ...).
            otpViewModel = ViewModelProviders.of(this, otpFactory).get(CandidateViewModel.class);

            ApiRepository otpFactory2 = RepositoryProvider.createDialogFactory(context);
            VerifyViewModelFactory viewFactory = new VerifyViewModelFactory(context.getApplication(), otpFactory2);
            viewModel = ViewModelProviders.of(this, viewFactory).get(VerifyOtpViewModel.class);

            // In the newInstance path, candidate must be non-null here, because its mobile number
            // is read directly.
            if (sessionHolder != null) {
                observeSessionData();
            } else {
                binding.setTitleText(mobileNumber);
                binding.setMessageText(candidate.getMobileNo());
            }

            binding.tvSubtitle.setOnClickListener(VerifyOtpFragment.this::onSubmitClicked);
            binding.setAddress(VerifyOtpFragment.this);
            binding.setCategory(otpViewModel);
            binding.setOption(viewModel);
            // Setting the lifecycle owner lets the bound views update as the LiveData values
            // change.
            binding.setLifecycleOwner(VerifyOtpFragment.this);
        }
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. When the request came from requestCameraPermissions
        // that result is CAMERA.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            // If permission is denied or the request is cancelled, the alert's confirm action
            // requests camera permission again through PermissionHelper.
            DialogHelper.showAlertDialog(mActivity,
                    "Camera Permission is required to run this test.Please allow to move further",
                    new DialogHelper.SimpleCallback() {
                        @Override
                        public void onConfirm() {
                            VerifyOtpFragment.onPermissionRationaleAccepted(VerifyOtpFragment.this);
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
