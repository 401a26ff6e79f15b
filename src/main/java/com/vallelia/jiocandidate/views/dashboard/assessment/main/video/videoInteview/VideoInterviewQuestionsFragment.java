package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToQuesListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.velbeno.R;

import app.databinding.RecyclerContentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the questions of one pending video interview, those whose JOBID is the interview's. A
 * question not yet answered opens the start screen of its recording. The list is redrawn on
 * resume, so a question uploaded meanwhile shows as done.
 */
public class VideoInterviewQuestionsFragment extends BaseFragment implements VideoQuestionOnClickInterface {
    private RecyclerContentBinding binding;
    private VideoInterviewQuestionAdapter adapter;
    /**
     * Index of the interview in the shared pending-interview list.
     */
    private int jobPos;

    public VideoInterviewQuestionsFragment() {
    }

    public static Fragment getInstance(int jobPos) {
        VideoInterviewQuestionsFragment fragment = new VideoInterviewQuestionsFragment();
        fragment.jobPos = jobPos;
        Bundle args = new Bundle();
        args.putInt("jobPos", jobPos);
        fragment.setArguments(args);
        return fragment;
    }

    private List<GetVidIntPendIntToQuesListResponse> getQuestions() {
        GetVideoPendingResponse pending = (GetVideoPendingResponse) ((JioCandidateApp) mActivity.getApplication()).getCandidateList().get(0);
        String jobId = (String) ((GetVidIntPendIntToListResponse) ((List) pending.VidIntPendIntToList.getValue()).get(jobPos)).JOBID.getValue();
        List<GetVidIntPendIntToQuesListResponse> questions = new ArrayList<>();
        for (GetVidIntPendIntToQuesListResponse question : (List<GetVidIntPendIntToQuesListResponse>) pending.VidIntPendIntToQues.getValue()) {
            if (String.valueOf(question.JOBID.getValue()).equals(jobId)) {
                questions.add(question);
            }
        }
        return questions;
    }

    @Override
    public void onVideoQuestionClick(GetVidIntPendIntToQuesListResponse question, View view) {
        mFragmentNavigation.showFragment(StartVideoInterviewFragment.getInstance(question, jobPos));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            if (getArguments() != null) jobPos = getArguments().getInt("jobPos", jobPos);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_interview_question_list, container, false);
            adapter = new VideoInterviewQuestionAdapter(mActivity, this, getQuestions());
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            binding.recyclerView.setAdapter(adapter);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }
}
