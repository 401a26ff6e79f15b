package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVidIntPendIntToTipsListResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.GetVideoPendingResponse;
import com.vallelia.jiocandidate.views.dashboard.assessment.main.video.videoInteview.VideoInterviewInstructionFragment;
import com.vallelia.velbeno.R;

import app.databinding.GifTextBinding;
import app.databinding.TabPagerBinding;

import java.util.List;

/**
 * Opens a pending video interview: a welcome page with the tips, then the instructions page,
 * whose proceed button leads to the question list. It hides the bottom bar; MainActivity shows it
 * again when back leaves this screen.
 */
public class CarouselFragment extends BaseFragment {
    private static final int PAGE_COUNT = 2;
    private TabPagerBinding binding;
    /**
     * Index of the interview in the shared pending-interview list.
     */
    private int jobPos;

    public CarouselFragment() {
    }

    public static Fragment getInstance(int jobPos) {
        CarouselFragment fragment = new CarouselFragment();
        fragment.jobPos = jobPos;
        Bundle args = new Bundle();
        args.putInt("jobPos", jobPos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The first page: the interview tips of the shared pending-interview data, one a line.
     */
    public static class WelcomePageFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GifTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_interview_welcome, container, false);
            List<GetVidIntPendIntToTipsListResponse> tips = (List<GetVidIntPendIntToTipsListResponse>) ((GetVideoPendingResponse) ((JioCandidateApp) requireActivity().getApplication()).getCandidateList().get(0)).VidIntPendIntToTips.getValue();
            StringBuilder text = new StringBuilder();
            if (tips != null) {
                for (GetVidIntPendIntToTipsListResponse tip : tips) {
                    if (text.length() > 0) {
                        text.append("\n");
                    }
                    text.append((String) tip.TABLE_LINE1.getValue());
                }
            }
            binding.tvText.setText(text.toString());
            return binding.getRoot();
        }
    }

    /**
     * Next is hidden on the last page; skip jumps straight to it.
     */
    private void showPage(int position) {
        binding.viewPager.setCurrentItem(position);
        binding.leftButton.setVisibility(position < PAGE_COUNT - 1 ? View.VISIBLE : View.GONE);
        binding.rightButton.setVisibility(position < PAGE_COUNT - 1 ? View.VISIBLE : View.GONE);
        binding.buttonContainer.removeAllViews();
        for (int i = 0; i < PAGE_COUNT; i++) {
            TextView dot = new TextView(getActivity());
            dot.setText(i == position ? "\u25CF" : "\u25CB");
            binding.buttonContainer.addView(dot);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            if (getArguments() != null) jobPos = getArguments().getInt("jobPos", jobPos);
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_carousel, container, false);
            binding.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return position == 0 ? new WelcomePageFragment() : VideoInterviewInstructionFragment.getInstance(jobPos);
                }

                @Override
                public int getCount() {
                    return PAGE_COUNT;
                }
            });
            binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showPage(position);
                }
            });
            // leftButton is the layout's "Next" button and rightButton its "Skip" button.
            binding.leftButton.setOnClickListener(view -> showPage(binding.viewPager.getCurrentItem() + 1));
            binding.rightButton.setOnClickListener(view -> showPage(PAGE_COUNT - 1));
            showPage(0);
        }
        ((MainActivity) mActivity).hideNavBar();
        return binding.getRoot();
    }
}
