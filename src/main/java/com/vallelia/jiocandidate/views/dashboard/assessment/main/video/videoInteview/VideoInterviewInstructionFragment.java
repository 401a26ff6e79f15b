/*
 * Shows the first two instruction lines from the application's pending-instruction list. The
 * proceed button opens VideoInterviewQuestionsFragment for the same session index. Only that index
 * is carried, through both the field and the arguments.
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
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToInstrListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.velbeno.R;

import app.databinding.AbstractInstructionsBinding;

import java.util.List;

import com.vallelia.jiocandidate.views.base.BaseFragment;

public class VideoInterviewInstructionFragment extends BaseFragment {
    private AbstractInstructionsBinding binding;
    private int jobPos;

    public VideoInterviewInstructionFragment() {
    }

    /**
     * The field serves the first creation, and the arguments restore jobPos after the fragment is
     * recreated.
     */
    public static Fragment getInstance(int jobPos) {
        Fragment fragment = new VideoInterviewInstructionFragment();
        ((VideoInterviewInstructionFragment) fragment).jobPos = jobPos;
        Bundle args = new Bundle();
        args.putInt("jobPos", jobPos);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupUI() {
        // The list must hold at least two entries; with fewer, get(1) below throws
        // IndexOutOfBoundsException.
        List<GetVidIntPendIntToInstrListResponse> responseModeModel = (List<GetVidIntPendIntToInstrListResponse>) ((GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0)).VidIntPendIntToInstr.getValue();
        binding.instructionOne.setText((CharSequence) responseModeModel.get(0).TABLE_LINE1.getValue());
        binding.instructionTwo.setText((CharSequence) responseModeModel.get(1).TABLE_LINE1.getValue());
        binding.proceedButton.setOnClickListener(view -> mFragmentNavigation.showFragment(VideoInterviewQuestionsFragment.getInstance(jobPos)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves jobPos unchanged.
            jobPos = getArguments().getInt("jobPos", jobPos);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the texts and the listener are set only
        // once.
        if (null == binding) {
            binding = (AbstractInstructionsBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_video_interview_instruction, container, false);
            setupUI();
        }
        return binding.getRoot();
    }
}
