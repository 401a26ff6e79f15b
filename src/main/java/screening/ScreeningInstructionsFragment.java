/*
 * Shows the screening instructions for a job and lets the user move on to the timed question
 * screen only once camera permission is granted. newInstance keeps the job and screening details
 * in fields, and onCreateView binds them into the layout. A tap on the action button starts
 * PermissionHelper's check with request code 101. Its callbacks either show a settings dialog or
 * ask the system for camera plus media or storage access. The system's answer then opens
 * ScreeningQuestionsFragment with the same job and screening, or shows an alert whose confirm
 * starts the check again.
 */
package screening;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.databinding.ScrollableDetailBinding;

import app.common.PermissionHelper;
import app.common.PdfHelper;
import app.common.DialogHelper;

public class ScreeningInstructionsFragment extends BaseFragment implements PermissionHelper.PermissionCallback {
    private JobListing job;
    private ScreeningDetails screening;
    private String jobTitle;
    private String jobLocation;

    /**
     * The job must be non-null because its location and title are read here; the screening details
     * are only read later, when the view is built.
     */
    public static ScreeningInstructionsFragment newInstance(JobListing job, ScreeningDetails screening) {
        ScreeningInstructionsFragment instructionsFragment = new ScreeningInstructionsFragment();
        instructionsFragment.screening = screening;
        instructionsFragment.jobLocation = job.getJobLocation();
        instructionsFragment.jobTitle = job.getJobTitle();
        instructionsFragment.job = job;
        return instructionsFragment;
    }

    private void onStartClick(View v) {
        requestCameraPermission();
    }

    private void requestCameraPermission() {
        // Code 101 is the only code requestPermissionsFor acts on, so the two must change
        // together; this fragment receives the PermissionCallback events.
        PermissionHelper.requestPermission(mActivity, Manifest.permission.CAMERA, 101, this);
    }

    /**
     * Builds the system request for code 101 only; other codes do nothing. The answer arrives in
     * onRequestPermissionsResult, which reads only the first result, so CAMERA must stay first in
     * both arrays.
     */
    private void requestPermissionsFor(int requestCode) {
        if (requestCode == 101) {
            // From API 33 image access is requested as READ_MEDIA_IMAGES; older releases ask for
            // external storage read and write instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
                }, requestCode);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, requestCode);
            }
        }
    }

    /**
     * Granted, plain request and rationale callbacks all lead to the same system request, so the
     * questions screen opens only through onRequestPermissionsResult.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void onPermanentlyDenied(int requestCode) {
        // A new request cannot help after a permanent denial, so the dialog takes the request code
        // and points the user to app settings.
        DialogHelper.showPermissionsMessageDialog(mActivity, "This app needs camera permission to use this feature. You can grant them in app settings.", requestCode);
    }

    @Override
    public void onRequestPermission(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void showRationale(int requestCode) {
        requestPermissionsFor(requestCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Each of these ids must exist in the activity's menu: findItem returns null for a missing
        // id, and setVisible would then throw.
        MenuItem item = menu.findItem(R.id.menu_swipe_toggle);
        item.setVisible(false);
        item = menu.findItem(R.id.menu_search);
        item.setVisible(false);
        item = menu.findItem(R.id.menu_logout);
        item.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final ScrollableDetailBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_job_screening_instructions, container, false);
        binding.setCandidate(screening.getScreeningInstructions());
        binding.setTitle(jobLocation);
        binding.setSubtitle(jobTitle);
        binding.setLifecycleOwner(this);
        binding.actionButton.setOnClickListener(this::onStartClick);
        ((MainActivity) mActivity).setToolbarTitle("Initial Screening Test");
        // Each delegate rebuilds the spoken text whenever the node is created. It reads the
        // label's current text, passes it through PdfHelper.spellDigits and prefixes "Title: ".
        // The four delegates differ only in which label they wrap.
        binding.labelFirst.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("Title: " + PdfHelper.spellDigits(binding.labelFirst.getText().toString()));
            }
        });
        binding.labelFourth.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("Title: " + PdfHelper.spellDigits(binding.labelFourth.getText().toString()));
            }
        });
        binding.labelSeventh.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("Title: " + PdfHelper.spellDigits(binding.labelSeventh.getText().toString()));
            }
        });
        binding.labelTenth.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText("Title: " + PdfHelper.spellDigits(binding.labelTenth.getText().toString()));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left; mActivity stays
        // null until the next onAttach.
        mActivity = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, CAMERA, decides the outcome, so a denied storage or media
        // permission does not block the test. An empty array counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // With no navigation set, the grant leads nowhere.
            if (mFragmentNavigation != null) {
                mFragmentNavigation.showFragment(ScreeningQuestionsFragment.newInstance(job, screening));
            }
        } else
            DialogHelper.showAlertDialog(mActivity, "Camera Permission is required to run this test.Please allow to move further", new DialogHelper.SimpleCallback() {
                @Override
                public void onConfirm() {
                    // Confirming restarts the whole check through PermissionHelper, which may now
                    // route to the permanent-denial dialog.
                    requestCameraPermission();
                }
            });
    }
}
