/*
 * Runs the timed screening test: a pager of questions that moves only when the code moves it, a
 * countdown driven by AssessmentViewModel, and a live front-camera preview. onCreateView sets all
 * of this up once. The view model's countdown then calls onTick on each step and onFinish at the
 * end. Both the timer running out and the user confirming submission reach finishTest, which stops
 * the camera and timer and asks the view model to submit. The returned response is shown in a
 * dialog and decides where the activity goes next. The camera is released in onPause and reopened
 * in onResume when CAMERA permission is held.
 */
package screening;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.model.LaunchTestResponse;
import com.vallelia.jiocandidate.model.ScreeningDetails;
import com.vallelia.jiocandidate.model.JobListing;
import com.vallelia.jiocandidate.model.ScreeningQuestion;
import com.vallelia.jiocandidate.model.ScreeningQuestionsResponse;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.assessment.QuestionPagerAdapter;
import app.assessment.AssessmentViewModel;
import app.assessment.AssessmentNavigator;
import app.assessment.CountdownListener;
import app.assessment.ViewModelFactory;

import app.databinding.OnboardingPagerBinding;

import app.camera.CameraPreview;

import jobcategory.JobCategoryFragment;

import app.common.DialogHelper;
import app.common.RepositoryProvider;

import app.dashboard.SessionDashboardFragment;

import java.util.ArrayList;

public class ScreeningQuestionsFragment extends BaseFragment implements
        View.OnTouchListener, AssessmentNavigator, CountdownListener {

    /**
     * Holds the question list that the pager adapter also uses, so onNextPage and
     * onFinishAssessment read the current page's answers from it by pager position.
     */
    ScreeningQuestionsResponse questionsInfo;
    private OnboardingPagerBinding binding;
    private int timingSeconds;
    private JobListing job;
    private QuestionPagerAdapter pagerAdapter;
    private AssessmentViewModel viewModel;
    private Camera camera;
    /**
     * Created once per fragment, so each registration in finishTest uses the same observer
     * instances.
     */
    private final Observer<LaunchTestResponse> answerObserver = this::submitTest;
    private final Observer<String> messageObserver = this::showMessage;

    /**
     * Formats remaining seconds as zero-padded minutes and seconds; for 125 this gives minutes 2
     * and seconds 5, passed as "02" and "05" to the timer_time string.
     */
    private void updateTimer(int remainingSeconds) {
        int minutes = remainingSeconds / 60;
        int seconds = remainingSeconds % 60;
        String min = String.valueOf(minutes < 10 ? ("0" + minutes) : minutes);
        String sec = String.valueOf(seconds < 10 ? ("0" + seconds) : seconds);
        binding.pageSubtitle.setText(String.format(getString(R.string.timer_time), min, sec));
    }

    /**
     * timingSeconds is the length the countdown starts from, and onTick also uses it as the
     * divisor for the progress percentage and as the base for the remaining time.
     */
    public static Fragment newInstance(JobListing job, ScreeningDetails screeningDetails) {
        ScreeningQuestionsFragment fragment = new ScreeningQuestionsFragment();
        fragment.timingSeconds = screeningDetails.getTiming();
        fragment.job = job;
        fragment.questionsInfo = screeningDetails.getListScreeningQuestions();
        return fragment;
    }

    /**
     * Nulling the field after release lets openFrontCamera open a fresh camera next time; calling
     * this with no camera held does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void navigateToResult(LaunchTestResponse response) {
        // Both branches replace the content with JobCategoryFragment; only when getLaunchTest
        // equals "X" does it also run checkAssessmentNav, select tab index 2 and show
        // SessionDashboardFragment.
        if (response.getLaunchTest().equals("X")) {
            mActivity.replaceFragment(JobCategoryFragment.newInstance(false));
            ((MainActivity) mActivity).checkAssessmentNav();
            mActivity.selectTab(2);
            mActivity.showFragment(new SessionDashboardFragment());
        } else {
            mActivity.replaceFragment(JobCategoryFragment.newInstance(false));
        }
    }

    private void submitTest(LaunchTestResponse response) {
        // A null response is ignored. Type "S", in any case, shows a dialog whose callback runs
        // navigateToResult; any other type shows a cancelable dialog whose confirm goes through
        // SubmitCallback.
        if (response != null) {
            if (response.getType().equalsIgnoreCase("S"))
                DialogHelper.showMessageDialog(mActivity, "Submit Test", response.getMessage(), () -> navigateToResult(response));
            else
                DialogHelper.showCancelableMessageDialog(mActivity, "Submit Test", response.getMessage(), true, new SubmitCallback(ScreeningQuestionsFragment.this));
        }
    }

    private void showMessage(String msg) {
        if (msg != null)
            showSnackbar(msg);
    }

    private void setupPager(ScreeningQuestionsResponse list) {
        // Swiping is off, so pages change only through showPage and setCurrentItem, where the
        // answer checks run.
        binding.viewPager.setPagingEnabled(false);
        binding.viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), list.getListQuestions(), true);
        binding.viewPager.setAdapter(pagerAdapter);
        showPage(0);
        // The countdown starts after the first page is shown, with this fragment receiving onTick
        // and onFinish.
        viewModel.startCountdown(timingSeconds, this);
    }

    private void setupCameraPreview() {
        camera = openFrontCamera();
        CameraPreview cameraPreview = new CameraPreview(mActivity, camera);
        FrameLayout preview = binding.pagerContainer.findViewById(R.id.ivUserProfile);
        // Clearing the container keeps a single preview view when this runs again from onResume.
        // Because openFrontCamera returns a camera that is already held, the call right after
        // onCreateView only replaces the view around the same camera.
        preview.removeAllViews();
        preview.addView(cameraPreview);
    }

    private void finishTest() {
        releaseCamera();
        viewModel.cancelCountdown();
        binding.progressBar.setProgress(100);
        binding.pageSubtitle.setText(getString(R.string.timer_finish_label));
        // A dialog still open when the test ends, such as the submit confirmation, is dismissed
        // before the result dialog appears.
        if (DialogHelper.currentAlert != null && DialogHelper.currentAlert.isShowing()) {
            DialogHelper.currentAlert.dismiss();
        }
        // The submission result goes to submitTest and messages from viewModel.title go to
        // showMessage, both tied to this fragment's lifecycle.
        viewModel.fetchItemDetails(job).observe(ScreeningQuestionsFragment.this, answerObserver);
        viewModel.title.observe(ScreeningQuestionsFragment.this, messageObserver);
    }

    private int getCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        // Example: a front camera with sensor orientation 270 on a display rotated 90 gives (270 +
        // 90) % 360 = 0, and mirroring keeps 0. A back camera with orientation 90 at rotation 0
        // gives (90 - 0 + 360) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera preview is mirrored
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    public Camera openFrontCamera() {
        // A camera that is already held is returned unchanged. If opening fails, the exception is
        // printed and the field's current value, null, is returned.
        if (camera == null) {
            try {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                camera.setDisplayOrientation(getCameraDisplayOrientation(mActivity, Camera.CameraInfo.CAMERA_FACING_FRONT, camera));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return camera;
    }

    public void showPage(int position) {
        // Buttons follow position: with 5 pages, position 0 shows only prev, positions 1 to 3 show
        // next and prev, and 4 or any higher value shows next and skip.
        if (position == 0) {
            binding.nextButton.setVisibility(View.GONE);
            binding.prevButton.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.GONE);
        } else if (position > 0 && position < pagerAdapter.getCount() - 1) {
            binding.nextButton.setVisibility(View.VISIBLE);
            binding.prevButton.setVisibility(View.VISIBLE);
            binding.skipButton.setVisibility(View.GONE);
        } else {
            binding.nextButton.setVisibility(View.VISIBLE);
            binding.prevButton.setVisibility(View.GONE);
            binding.skipButton.setVisibility(View.VISIBLE);
        }
        binding.viewPager.setCurrentItem(position);
    }

    public void showResultPage() {
        // Moves to index getCount, one past the last page index, and leaves only skip visible.
        int pos = binding.viewPager.getAdapter().getCount();
        binding.viewPager.setCurrentItem(pos);
        binding.nextButton.setVisibility(View.GONE);
        binding.prevButton.setVisibility(View.GONE);
        binding.skipButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNextPage() {
        // Only an empty, non-null selection list blocks the user. A null or non-empty list opens
        // the submit confirmation, whose confirm runs finishTest.
        int pos = binding.viewPager.getCurrentItem();
        ScreeningQuestion question = questionsInfo.getListQuestions().get(pos);
        ArrayList<String> selectedPositions = question.getListSelectedAnswerPosition();
        if (selectedPositions != null && selectedPositions.size() == 0) {
            showSnackbar("Please select your answer first");
        } else {
            DialogHelper.showCancelableMessageDialog(mActivity, "Submit Test", mActivity.getString(R.string.submit_test_msg), true, () -> finishTest());
        }
    }

    @Override
    public void onPreviousPage() {
        int pos = binding.viewPager.getCurrentItem();
        showPage(pos - 1);
    }

    /**
     * Called by the countdown when time runs out; getCount + 1 lands in showPage's last branch
     * before finishTest submits.
     */
    @Override
    public void onFinish() {
        int pos = binding.viewPager.getAdapter().getCount() + 1;
        showPage(pos);
        finishTest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per fragment instance. Later calls, such as a return from the
        // back stack, reuse the same binding, so the view model, pager, countdown and camera are
        // not set up again here.
        if (binding == null) {
            viewModel = ViewModelProviders.of(this, new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity))).get(AssessmentViewModel.class);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_job_screening_question_pager, container, false);
            binding.setPagerViewModel(viewModel);
            binding.setOnboardingViewModel(this);
            binding.setLifecycleOwner(this);
            ((MainActivity) mActivity).setToolbarTitle("Initial Screening Test");
            binding.nextButton.setVisibility(View.GONE);
            binding.progressBar.setOnTouchListener(this);
            viewModel.setAssessment(questionsInfo);
            // Shows the full time before the first tick arrives.
            updateTimer(timingSeconds);
            setupPager(questionsInfo);
            setupCameraPreview();
            setHasOptionsMenu(false);
        }
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on every pause means the camera is not held while the fragment is in the
        // background; onResume opens it again.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without CAMERA permission, no preview is set up on resume.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            setupCameraPreview();
        }
    }

    // Consumes touches so the user cannot move the timer progress bar
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void onTick(int currentValue) {
        // currentValue is treated as elapsed seconds: with timingSeconds 120 and currentValue 30,
        // the percentage is 25 and the timer shows 01:30 for the 90 seconds left.
        int percentage = (currentValue * 100) / timingSeconds;
        binding.progressBar.setProgress(percentage);
        binding.pageTitle.setText(String.format(getString(R.string.progress_percent), percentage, "%"));
        int remainingValue = timingSeconds - currentValue;
        updateTimer(remainingValue);
    }

    @Override
    public void onFinishAssessment() {
        int pos = binding.viewPager.getCurrentItem();
        ScreeningQuestion question = questionsInfo.getListQuestions().get(pos);
        ArrayList<String> selectedPositions = question.getListSelectedAnswerPosition();
        // Same answer check as onNextPage, but on success it only moves one page forward without
        // submitting.
        if (selectedPositions != null && selectedPositions.size() == 0) {
            showSnackbar("Please select your answer first");
        } else {
            showPage(pos + 1);
        }
    }
}
