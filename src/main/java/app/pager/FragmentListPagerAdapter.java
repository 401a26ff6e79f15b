/*
 * Feeds a pager one page per list entry: getCount returns the list size, and getItem builds a new
 * QuestionFragment for each position, passing the whole list and true instead of returning a
 * stored fragment from that list.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import survey.QuestionFragment;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList fragments;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, ArrayList fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return QuestionFragment.newInstance(position, fragments, true);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
