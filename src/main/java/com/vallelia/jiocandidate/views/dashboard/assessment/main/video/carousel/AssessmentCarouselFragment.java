package com.vallelia.jiocandidate.views.dashboard.assessment.main.video.carousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.velbeno.R;

import app.databinding.OnboardingBinding;
import app.schedule.ScheduleState;

/**
 * Opens a scheduled assessment as a carousel of its details: the description, the date and the
 * test code to enter on the session dashboard. Next moves through the pages; on the last page, and
 * from skip, it returns to the dashboard.
 */
public class AssessmentCarouselFragment extends BaseFragment {
    private OnboardingBinding binding;
    private ScheduleState schedule;
    private String[] pages;

    public AssessmentCarouselFragment() {
    }

    public static Fragment getInstance(ScheduleState schedule) {
        AssessmentCarouselFragment fragment = new AssessmentCarouselFragment();
        fragment.schedule = schedule;
        return fragment;
    }

    private void showPage(int position) {
        binding.viewPager.setCurrentItem(position);
        binding.btnNext.setText(position < pages.length - 1 ? "Next" : "Done");
        binding.layoutDots.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            TextView dot = new TextView(getActivity());
            dot.setText(i == position ? "\u25CF" : "\u25CB");
            binding.layoutDots.addView(dot);
        }
    }

    private void onNextClicked() {
        int position = binding.viewPager.getCurrentItem();
        if (position < pages.length - 1) {
            showPage(position + 1);
        } else {
            mActivity.onBackPressed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_assessment_carousel, container, false);
            // error holds the test code, footer the formatted date and title the description.
            pages = new String[]{
                    (String) schedule.title.getValue(),
                    "Scheduled on : " + schedule.footer.getValue(),
                    "Test code : " + schedule.error.getValue()
            };
            binding.viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pages.length;
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup pager, int position) {
                    TextView page = new TextView(pager.getContext());
                    int padding = Math.round(16 * pager.getResources().getDisplayMetrics().density);
                    page.setPadding(padding, padding, padding, padding);
                    page.setText(pages[position]);
                    pager.addView(page);
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object object) {
                    pager.removeView((View) object);
                }
            });
            binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showPage(position);
                }
            });
            binding.btnNext.setOnClickListener(view -> onNextClicked());
            binding.btnSkip.setOnClickListener(view -> mActivity.onBackPressed());
            showPage(0);
        }
        return binding.getRoot();
    }
}
