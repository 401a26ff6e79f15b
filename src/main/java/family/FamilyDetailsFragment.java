/*
 * Shows the candidate's family members in a list on the pre-boarding dashboard and hands add, edit
 * and delete to FamilyEditFragment or the view model. onCreateView takes the activity-scoped
 * CandidateProfileViewModel. setupUI then links the adapter to one shared members list and starts
 * the read whose results refill that list. A delete asks for confirmation and sends the member
 * back through saveProject with action "D". On success the dialog's callback reads the list again;
 * on failure it only sets the activity result.
 */
package family;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.DialogHelper;
import app.common.NetworkUtils;
import app.common.RepositoryProvider;
import app.databinding.RecyclerListBinding2;
import galdelix.CandidateProfile;
import galdelix.FamilyEditFragment;
import galdelix.MemberListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pre-boarding family list. The members come from the family-details read (fetchCompanies); a row
 * opens FamilyEditFragment, the add text and icon open it for a new member, and delete resends the
 * member with "D".
 */
public class FamilyDetailsFragment extends BaseFragment implements
        MemberListAdapter.DeleteListener, MemberListAdapter.EditListener {

    private RecyclerListBinding2 binding;
    private CandidateProfileViewModel viewModel;
    private MemberListAdapter adapter;
    /**
     * The adapter holds this same list object. The observer clears and refills it in place rather
     * than replacing it, so the adapter always sees the current content.
     */
    private final List members = new ArrayList();

    /**
     * Used for both the title and the subtitle streams; a null value shows nothing.
     */
    private final Observer<String> messageObserver = message -> {
        if (message != null) showSnackbar(message);
    };

    /**
     * A null list leaves the current rows on screen, while an empty list clears them.
     */
    private final Observer<List> membersObserver = list -> {
        if (list != null) {
            members.clear();
            members.addAll((Collection) list);
            // The whole list is replaced, so the adapter is told that every row changed.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * A single instance observes every delete result, including those from repeated deletes.
     */
    private final Observer<StatusResponse2> alertObserver = status -> showAlert(status);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onPrepareOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_family_module, container, false);

        BottomNavigationView bottomNavigation = getActivity().findViewById(R.id.navigation);
        bottomNavigation.setVisibility(View.VISIBLE);

        ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // The ViewModelProvider is given the activity, so the view model outlives this fragment's
        // view and is shared with any fragment of the same activity that asks for it.
        viewModel = new ViewModelProvider(getActivity(), factory).get(CandidateProfileViewModel.class);
        viewModel.title.observe(this, messageObserver);
        viewModel.subtitle.observe(this, messageObserver);

        binding.setViewModel(viewModel);
        // A lifecycle owner is needed for LiveData bound in the layout to update the views.
        binding.setLifecycleOwner(this);
        // setupUI reads both binding and viewModel, so it must run after both are set.
        setupUI();
        return binding.getRoot();
    }

    private void setupUI() {
        adapter = new MemberListAdapter(members, this, this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvList.setItemAnimator(new DefaultItemAnimator());
        binding.rvList.setAdapter(adapter);

        // The empty-state text and icon both open the add screen.
        binding.tvEmpty.setOnClickListener(view -> openAddMember());
        binding.ivEmpty.setOnClickListener(view -> openAddMember());

        // The fragment is the lifecycle owner, so updates stop being delivered once it is
        // destroyed.
        viewModel.fetchCompanies().observe(this, membersObserver);
    }

    private void openAddMember() {
        // A fresh CandidateProfile with action "I" opens the editor for a new member. Editing
        // passes the row's own object with "U".
        mFragmentNavigation.showFragment(FamilyEditFragment.newInstance(new CandidateProfile(), "I"));
    }

    @Override
    public void onEdit(CandidateProfile member, View view) {
        // The editor opens only when a network is available; otherwise only a snackbar appears.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mFragmentNavigation.showFragment(FamilyEditFragment.newInstance(member, "U"));
        } else {
            showSnackbar(mActivity.getString(R.string.error_internet_not_connected));
        }
    }

    @Override
    public void onDelete(CandidateProfile member, View view) {
        // deleteMember runs only from the dialog's confirm callback.
        DialogHelper.showCancelableMessageDialog(mActivity, "Alert",
                "Are you sure you want to delete the family member?", true, () -> deleteMember(member));
    }

    /**
     * Delete goes through the family save (saveProject) with the member's stored values and action "D".
     */
    private void deleteMember(CandidateProfile member) {
        // The result is set to OK before the request is sent, so it is OK whatever the outcome.
        mActivity.setResult(Activity.RESULT_OK);
        // The arguments follow the order saveProject takes. Each value is cast from the member's
        // LiveData to String.
        viewModel.saveProject(member,
                (String) member.displayName.getValue(), (String) member.title.getValue(),
                (String) member.relationCode.getValue(), (String) member.firstName.getValue(),
                (String) member.lastName.getValue(), (String) member.genderCode.getValue(),
                (String) member.dateOfBirth.getValue(), (String) member.dependentCode.getValue(),
                (String) member.countryOfBirthCode.getValue(), (String) member.nationalityCode.getValue(),
                "D").observe(this, alertObserver);
    }

    /**
     * A success reads the list again so the deleted member goes; a failure leaves the list.
     */
    private void showAlert(StatusResponse2 status) {
        if (status != null) {
            // Only type "S" counts as success. Any other type, including null, takes the second
            // branch.
            if ("S".equals(status.getType())) {
                // The re-read runs only after the user dismisses the success dialog.
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", status.getMessage(),
                        () -> viewModel.fetchCompanies().observe(this, membersObserver));
            } else {
                DialogHelper.showDetailedSuccessDialog(mActivity, "Alert", status.getMessage(),
                        () -> mActivity.setResult(Activity.RESULT_OK));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // On this screen only the logout item stays visible.
            menu.findItem(R.id.menu_edit_profile).setVisible(false);
            menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
            menu.findItem(R.id.menu_search).setVisible(false);
            menu.findItem(R.id.menu_logout).setVisible(true);
            menu.findItem(R.id.menu_change_pwd).setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
    }
}
