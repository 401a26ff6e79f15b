/*
 * Shows a three-button Discover menu inside either MainActivity or OnBoardingDashboard. onCreate
 * requests an options menu so that onCreateOptionsMenu can hide five of the host's toolbar items.
 * onCreateView inflates the layout, sets the host's toolbar title, locks portrait and makes this
 * fragment the listener for all three buttons. onClick checks connectivity and then opens
 * DiscoverFragment with a category letter or opens QuizFragment through the base class's
 * mFragmentNavigation.
 */
package app.discover;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import assessment.QuizFragment;
import app.common.ApiConstants;
import app.common.NetworkUtils;
import app.databinding.TripleActionBinding;
import app.discover2.DiscoverFragment;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

public class DiscoverMenuFragment extends BaseFragment implements View.OnClickListener {

    private Menu menu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the host's edit, search,
        // logout and other items would stay visible on this screen.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        TripleActionBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_discover_jio,container, false);
        // All three buttons share one listener, and onClick tells them apart only by view id, so
        // the layout's button ids must match the case labels there.
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        binding.thirdButton.setOnClickListener(this);

        // Any host other than OnBoardingDashboard is treated as MainActivity
        if(mActivity instanceof MainActivity || !(mActivity instanceof OnBoardingDashboard)){
            ((MainActivity)mActivity).setToolbarTitle("Discover Acme");
        }else{
            ((OnBoardingDashboard)mActivity).setToolbarTitle("Discover Acme");
        }
        // Portrait is forced here and nothing in this fragment restores the previous orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        this.menu = menu;
        // findItem returns null for an id the menu does not contain, so these calls rely on the
        // host having inflated all five items.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(false);
        menu.findItem(R.id.menu_change_pwd).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnMyJIO:
                // Each branch checks connectivity before navigating; when offline it only shows a
                // snackbar and the user stays on this menu.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // The letter is both stored in the shared static ApiConstants.selectedCategory
                    // and passed to newInstance, so other code reading that field sees the last
                    // category chosen.
                    ApiConstants.selectedCategory = "G";
                    mFragmentNavigation.showFragment(DiscoverFragment.newInstance("G"));
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));

                }
                break;
            case R.id.btnMyJobs:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    ApiConstants.selectedCategory = "J";
                    mFragmentNavigation.showFragment(DiscoverFragment.newInstance("J"));
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));

                }
                break;
            case R.id.btnQuiz:
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // The quiz branch leaves ApiConstants.selectedCategory untouched, so it keeps
                    // whatever value the last Discover button set.
                    mFragmentNavigation.showFragment(QuizFragment.newInstance());
                }else{
                    showSnackbar(mActivity.getString(R.string.error_internet_not_connected));

                }
                break;
        }
    }
}
