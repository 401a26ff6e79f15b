/*
 * Entry screen for a single video question. getInstance stores the question and the session index,
 * and onCreate restores the question by its position in the application's pending-question list.
 * The proceed button opens VideoRecordingFragment with the same question and index, but only after
 * PdfHelper's permission check passes.
 */
package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.velbeno.R;

import app.common.PdfHelper;
import app.databinding.ProceedBaseBinding;

import java.util.List;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class StartVideoInterviewFragment extends BaseFragment {
    private ProceedBaseBinding binding;
    private GetVidIntPendIntToQuesListResponse jobModel;
    private int jobPos;

    public StartVideoInterviewFragment() {
    }

    /**
     * The question must be present in the application's list, because otherwise questionPos is -1
     * and the lookup in onCreate throws.
     */
    public static Fragment getInstance(GetVidIntPendIntToQuesListResponse model, int jobPos) {
        Fragment fragment = new StartVideoInterviewFragment();
        ((StartVideoInterviewFragment) fragment).jobModel = model;
        ((StartVideoInterviewFragment) fragment).jobPos = jobPos;
        // The question model can't go into a Bundle, so the arguments keep its index in the
        // pending-question list that the application holds.
        Bundle args = new Bundle();
        args.putInt("jobPos", jobPos);
        args.putInt("questionPos", ((List) ((GetVideoPendingResponse) JioCandidateApp.getInstance().getCandidateList().get(0)).VidIntPendIntToQues.getValue()).indexOf(model));
        fragment.setArguments(args);
        return fragment;
    }

    private void setupUI() {
        binding.proceedButton.setOnClickListener(view -> {
            // When the check fails, this listener does nothing more and the user has to tap again.
            if (PdfHelper.getInstance().checkPermissions()) {
                navigateToFragment();
            }
        });
    }

    public void navigateToFragment() {
        mFragmentNavigation.showFragment(VideoRecordingFragment.getInstance(jobModel, jobPos));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mActivity is set here, before onCreate, for the base class and for navigation.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jobPos = getArguments().getInt("jobPos", jobPos);
            // requireActivity succeeds here because onCreate runs after onAttach; the question is
            // re-read from the shared list rather than from the arguments.
            jobModel = (GetVidIntPendIntToQuesListResponse) ((List) ((GetVideoPendingResponse) ((JioCandidateApp) requireActivity().getApplication()).getCandidateList().get(0)).VidIntPendIntToQues.getValue()).get(getArguments().getInt("questionPos"));
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the click listener is attached only once.
        if (null == binding) {
            binding = (ProceedBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_start_video_interview, container, false);
            setupUI();
        }
        return binding.getRoot();
    }
}
