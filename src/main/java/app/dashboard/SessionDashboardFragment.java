/*
 * Runs a screen with three collapsible header sections, a session-code form and, when the stored
 * profile allows, two lists of assessments and pending video interviews. onCreateView must run
 * first: it resolves the host activity, builds both view models that every later handler uses, and
 * then calls setupUI. A submitted code goes through fetchCountries to handleSessionInfo. That
 * method either opens a personal-details step or calls startSession, whose saveProfile result
 * reaches handleSessionResponse and may lead to the OTP step. The assessment list arrives first,
 * and its arrival triggers the video list request. Null-checked LiveData messages from either view
 * model surface as snackbars.
 */
package app.dashboard;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.common.FileUtils;
import app.assessment3.PersonalDetailsFragment;
import app.candidate.viewmodel.CandidateViewModel;
import app.candidate.viewmodel.CandidateViewModelFactory;
import app.databinding.DashboardBinding;
import app.schedule.ItemClickListener;
import app.schedule.ScheduleAdapter;
import app.schedule.ScheduleState;

import assessment.verify.VerifyOtpFragment;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CandidateDetails;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.VideoInterviewAdapter;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.VideoInterviewOnClickInterface;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel.AssessmentCarouselFragment;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel.CarouselFragment;
import com.vallelia.velbeno.R;

import java.util.List;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class SessionDashboardFragment extends BaseFragment implements View.OnClickListener, ItemClickListener, VideoInterviewOnClickInterface {
    
    private final String tag = "SessionDashboardFragment";
    private DashboardBinding binding;
    private CandidateViewModel sessionViewModel;
    private ReferencesViewModel dashboardViewModel;
    private MainActivity activity;
    /**
     * Holds the latest assessment emission so that onItemClick can map an adapter position back to
     * its ScheduleState; it stays null until bindAssessments runs.
     */
    private List assessments;
    /**
     * Each observer is created once per fragment and casts the raw emitted value to the type its
     * handler expects; errorObserver is shared by the title and subtitle of the references view
     * model.
     */
    private final Observer errorObserver = value -> showErrorMessage((String)value);
    private final Observer messageObserver = value -> showMessage((String)value);
    private final Observer sessionStatusObserver = value -> handleSessionResponse((CandidateDetails)value);
    private final Observer sessionInfoObserver = value -> handleSessionInfo((CandidateDetails)value);
    private final Observer videoListObserver = value -> bindVideoInterviews((List)value);
    private final Observer assessmentListObserver = value -> bindAssessments((List)value);
    
    /**
     * Null values produce no snackbar; showMessage below behaves the same way but is wired to the
     * session view model's title.
     */
    private void showErrorMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }
    
    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }
    
    /**
     * Stores the session ID as the selected state, then opens the OTP step with the candidate and
     * the selectedValue read back right after that store.
     */
    private void navigateToSession(CandidateDetails candidate) {
        String sessionId = candidate.getSessionID();
        sessionViewModel.saveSelectedState(sessionId);
        mFragmentNavigation.showFragment(VerifyOtpFragment.newInstance(candidate, sessionViewModel.selectedValue.getValue()));
    }
    
    private static void doNothing() {}
    
    /**
     * Null is ignored. Only a type of S, in either case, gets a dialog whose callback opens the
     * OTP step, and that branch shows nothing when navigation is not attached. Any other type gets
     * the same dialog with a no-op callback, which leaves the user on this screen.
     */
    private void handleSessionResponse(CandidateDetails candidate) {
        if (candidate == null) {
            return;
        }
        if (candidate.getType().equalsIgnoreCase("S")) {
            if (mFragmentNavigation != null) {
                DialogHelper.showSessionSuccessfulDialog(getActivity(), candidate.getMessage(), () -> navigateToSession(candidate));
            }
        } else {
            DialogHelper.showSessionSuccessfulDialog(getActivity(), candidate.getMessage(), () -> doNothing());
        }
    }
    
    /**
     * Handles the result of a session-code lookup; null data and detached navigation both end here
     * with no action.
     */
    private void handleSessionInfo(CandidateDetails candidate) {
        if (candidate == null) {
            return;
        }
        if (mFragmentNavigation == null) {
            return;
        }
        String additionalInfo = candidate.getAdditionalInfo();
        // An empty additionalInfo goes straight to startSession with the candidate's names; any
        // other value stores the session ID and opens PersonalDetailsFragment first.
        if (additionalInfo.equals("")) {
            startSession(candidate.getSessionID(), candidate.getFirstName(), candidate.getMiddleName(), candidate.getLastName());
        } else {
            sessionViewModel.saveSelectedState(candidate.getSessionID());
            // The ID passed on is the raw text typed into the input, not the candidate's session
            // ID, and it falls back to an empty string when that text is blank.
            String sessionId = !FileUtils.isBlank(binding.includedBinding.sessionCodeInput.getText().toString())
                ? binding.includedBinding.sessionCodeInput.getText().toString()
                : "";
            
            mFragmentNavigation.showFragment(
                PersonalDetailsFragment.newInstance(sessionId, candidate.getFirstName(), candidate.getMiddleName(), candidate.getLastName())
            );
        }
    }
    
    /**
     * Stores the full response list on the application object, then reads element 0 back and uses
     * the current value of its VidIntPendIntToList LiveData as the adapter rows, so the list needs
     * at least one response.
     */
    private void bindVideoInterviews(List list) {
        if (list == null) {
            return;
        }
        ((JioCandidateApp)activity.getApplication()).setCandidateList(list);
        List candidates = (List)((GetVideoPendingResponse)((JioCandidateApp)activity.getApplication()).getCandidateList().get(0)).VidIntPendIntToList.getValue();
        VideoInterviewAdapter adapter = new VideoInterviewAdapter(this, candidates);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView2.setLayoutManager(layoutManager);
        binding.recyclerView2.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        binding.recyclerView2.setAdapter(adapter);
    }
    
    /**
     * Keeps the list for onItemClick and fills recyclerView1 before anything else happens.
     */
    private void bindAssessments(List assessments) {
        if (assessments == null) {
            return;
        }
        this.assessments = assessments;
        ScheduleAdapter adapter = new ScheduleAdapter(this, assessments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView1.setLayoutManager(layoutManager);
        binding.recyclerView1.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        binding.recyclerView1.setAdapter(adapter);
        // The video list is requested only after assessments arrive, so recyclerView2 is filled
        // after recyclerView1 and never without it.
        dashboardViewModel.loadSecondaryReferences().observe(this, videoListObserver);
    }
    
    /**
     * Started only from setupUI when the profile allows it; the chain continues through
     * bindAssessments.
     */
    private void observeAssessments() {
        dashboardViewModel.loadReferences().observe(this, assessmentListObserver);
    }
    
    /**
     * onCreateView already stored a CandidateViewModel in this fragment's store, so get returns
     * that same instance and this factory is not invoked. The saveProfile result, built from six
     * blank fields and the three names, flows to handleSessionResponse.
     */
    private void startSession(String session, String firstName, String middleName, String lastName) {
        CandidateViewModelFactory factory = new CandidateViewModelFactory(activity.getApplication(), RepositoryProvider.createDialogFactory(activity));
        sessionViewModel = ViewModelProviders.of(this, factory).get(CandidateViewModel.class);
        sessionViewModel.saveProfile(session, "", "", "", "", "", firstName, middleName, lastName).observe(this, sessionStatusObserver);
    }
    
    /**
     * Must run after onCreateView has set activity and both view models, because it shows the
     * activity's bars and may start observing dashboardViewModel.
     */
    private void setupUI() {
        // All three sections start collapsed, matching the plus icons set below.
        binding.frameLayout2.setVisibility(View.GONE);
        binding.frameLayout1.setVisibility(View.GONE);
        binding.frameLayout3.setVisibility(View.GONE);
        activity.showActionBar();
        activity.showNavBar();
        binding.textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        // The headers are made focusable and clickable so that both touch and accessibility
        // services reach onClick; the submit button shares the same listener.
        binding.textView2.setFocusable(true);
        binding.textView2.setClickable(true);
        binding.textView2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.textView1.setFocusable(true);
        binding.textView1.setClickable(true);
        binding.textView1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.textView3.setFocusable(true);
        binding.textView3.setClickable(true);
        binding.textView3.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.textView2.setOnClickListener(this);
        binding.textView1.setOnClickListener(this);
        binding.textView3.setOnClickListener(this);
        binding.includedBinding.submitButton.setOnClickListener(this);
        
        CandidateSession profile = ((JioCandidateApp)activity.getApplication()).getProfileModel();
        // Only a profile whose videoInt equals "X" shows both cards and starts loading the lists;
        // a missing profile or any other value hides the cards and loads nothing.
        if (profile != null && profile.getVideoInt() != null && profile.getVideoInt().equals("X")) {
            binding.cardView1.setVisibility(View.VISIBLE);
            binding.cardView2.setVisibility(View.VISIBLE);
            observeAssessments();
        } else {
            binding.cardView1.setVisibility(View.GONE);
            binding.cardView2.setVisibility(View.GONE);
        }
        
        // Each header announces its text, the action implied by its tag and its position, with
        // textView2 announced first. Before any click the tag is null, so String.valueOf gives
        // "null" and the state reads Expand section. For example, a header reading Info is
        // announced as "Info, Expand section, Button 1 of 3".
        binding.textView2.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String text = binding.textView2.getText().toString();
                String tag = String.valueOf(host.getTag());
                String state = tag.equals("expanded") ? "Collapse section" : "Expand section";
                info.setText(text + ", " + state + ", Button 1 of 3");
            }
        });
        binding.textView1.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String text = binding.textView1.getText().toString();
                String tag = String.valueOf(host.getTag());
                String state = tag.equals("expanded") ? "Collapse section" : "Expand section";
                info.setText(text + ", " + state + ", Button 2 of 3");
            }
        });
        binding.textView3.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                String text = binding.textView3.getText().toString();
                String tag = String.valueOf(host.getTag());
                String state = tag.equals("expanded") ? "Collapse section" : "Expand section";
                info.setText(text + ", " + state + ", Button 3 of 3");
            }
        });
    }
    
    /**
     * Hides the keyboard first, then applies the storage gate before it looks at the input; the
     * submit button reaches this method through onClick.
     */
    public void submitSessionCode() {
        hideKeyboard();
        // Float.compare stops the submission with the memory warning only when the reading is
        // below 1.5; exactly 1.5 passes. onItemClick uses the same threshold.
        if (Float.compare(FileUtils.getAvailableStorage(), 1.5F) < 0) {
            showSnackbar(getString(R.string.memory_warning));
            return;
        }
        // Blank input shows an invalid-code snackbar; otherwise the untrimmed text is sent to
        // fetchCountries, and its result is handled by handleSessionInfo.
        if (!FileUtils.isBlank(binding.includedBinding.sessionCodeInput.getText().toString())) {
            sessionViewModel.fetchCountries(binding.includedBinding.sessionCodeInput.getText().toString()).observe(this, sessionInfoObserver);
        } else {
            FileUtils.getAvailableStorage();
            showSnackbar(getString(R.string.error_invalid_session_code));
        }
    }
    
    /**
     * Dispatches on the view ID: each of the three header IDs toggles one section and swaps its
     * icon between plus and ic_minus, and btnSubmit submits the code.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvContactInfo: {
                if (binding.frameLayout1.getVisibility() == View.GONE) {
                    binding.frameLayout1.setVisibility(View.VISIBLE);
                    TextView view1 = binding.textView1;
                    Drawable icon1 = getResources().getDrawable(R.drawable.ic_minus);
                    view1.setCompoundDrawablesWithIntrinsicBounds(null, null, icon1, null);
                } else {
                    binding.frameLayout1.setVisibility(View.GONE);
                    TextView view2 = binding.textView1;
                    Drawable icon2 = getResources().getDrawable(R.drawable.plus);
                    view2.setCompoundDrawablesWithIntrinsicBounds(null, null, icon2, null);
                }
                // The tag is written after the toggle, from the final visibility, so the
                // accessibility delegate's next announcement matches what is on screen.
                binding.textView1.setTag(binding.frameLayout1.getVisibility() == View.VISIBLE ? "expanded" : "collapsed");
                break;
            }
            case R.id.tvPreferences: {
                if (binding.frameLayout3.getVisibility() == View.GONE) {
                    binding.frameLayout3.setVisibility(View.VISIBLE);
                    TextView view3 = binding.textView3;
                    Drawable icon3 = getResources().getDrawable(R.drawable.ic_minus);
                    view3.setCompoundDrawablesWithIntrinsicBounds(null, null, icon3, null);
                } else {
                    binding.frameLayout3.setVisibility(View.GONE);
                    TextView view4 = binding.textView3;
                    Drawable icon4 = getResources().getDrawable(R.drawable.plus);
                    view4.setCompoundDrawablesWithIntrinsicBounds(null, null, icon4, null);
                }
                binding.textView3.setTag(binding.frameLayout3.getVisibility() == View.VISIBLE ? "expanded" : "collapsed");
                break;
            }
            case R.id.tvPersonalInfo: {
                // This is the same toggle as the other headers with the branches in reverse order;
                // any state other than VISIBLE opens the section.
                if (binding.frameLayout2.getVisibility() == View.VISIBLE) {
                    binding.frameLayout2.setVisibility(View.GONE);
                    TextView view5 = binding.textView2;
                    Drawable icon5 = getResources().getDrawable(R.drawable.plus);
                    view5.setCompoundDrawablesWithIntrinsicBounds(null, null, icon5, null);
                } else {
                    binding.frameLayout2.setVisibility(View.VISIBLE);
                    TextView view6 = binding.textView2;
                    Drawable icon6 = getResources().getDrawable(R.drawable.ic_minus);
                    view6.setCompoundDrawablesWithIntrinsicBounds(null, null, icon6, null);
                }
                binding.textView2.setTag(binding.frameLayout2.getVisibility() == View.VISIBLE ? "expanded" : "collapsed");
                break;
            }
            case R.id.btnSubmit: {
                submitSessionCode();
                break;
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, and the five host
        // menu items would stay visible.
        setHasOptionsMenu(true);
    }
    
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Hides items of a menu inflated elsewhere, before the superclass runs, so each ID must
        // already exist in that menu.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DashboardBinding)DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_assesment_dashboard, container, false);
        // The host activity comes from the application instance rather than from getActivity and
        // is cast to MainActivity; setupUI and the factories below depend on it being set here.
        activity = (MainActivity)JioCandidateApp.getInstance().getActivity();
        
        CandidateViewModelFactory viewModelFactory = new CandidateViewModelFactory(
            JioCandidateApp.getInstance().getActivity().getApplication(),
            RepositoryProvider.createDialogFactory(activity)
        );
        
        // The view model is scoped to this fragment, so startSession later gets this same
        // CandidateViewModel instance.
        sessionViewModel = new ViewModelProvider(this, viewModelFactory).get(CandidateViewModel.class);
        sessionViewModel.title.observe(this, messageObserver);
        DashboardViewModelFactory dashboardViewModelFactory = new DashboardViewModelFactory(
            activity.getApplication(),
            RepositoryProvider.createDialogFactory(activity)
        );
        
        dashboardViewModel = new ViewModelProvider(this, dashboardViewModelFactory).get(ReferencesViewModel.class);
        // The title and subtitle of the references view model both go to errorObserver, while the
        // session view model's title goes to messageObserver; a non-null value from any of them
        // ends in a snackbar.
        dashboardViewModel.title.observe(this, errorObserver);
        dashboardViewModel.subtitle.observe(this, errorObserver);
        binding.setPrimaryViewModel(dashboardViewModel);
        binding.setSecondaryViewModel(sessionViewModel);
        // Lets LiveData used in the layout's binding expressions update with this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        // Runs last among the setup steps because it may start observing dashboardViewModel.
        setupUI();
        activity.setToolbarTitle("Assessments");
        return binding.getRoot();
    }
    
    @Override
    public void onVideoInterviewClick(int position, View action) {
        // The tapped row's position is passed unchanged to CarouselFragment.
        mFragmentNavigation.showFragment(CarouselFragment.getInstance(position));
    }
    
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onItemClick(int position, View view) {
        // Applies the same storage gate as submitSessionCode; otherwise the position indexes the
        // stored assessments list, which is the list that was given to ScheduleAdapter.
        if (Float.compare(FileUtils.getAvailableStorage(), 1.5F) < 0) {
            showSnackbar(getString(R.string.memory_warning));
        } else {
            mFragmentNavigation.showFragment(AssessmentCarouselFragment.getInstance((ScheduleState)assessments.get(position)));
        }
    }
}
