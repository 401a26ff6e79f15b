/*
 * Shows a candidate's pre-boarding declaration as a summary screen with collapsible sections, and
 * opens an editing screen for each section. onCreateView rebuilds a SummaryData that holds only
 * the phone value from the arguments. It then gets an activity-scoped CandidateProfileViewModel
 * and calls setupUI, which collapses the three sections and starts observing
 * fetchPriorAssociation. Each non-null AcquaintanceInput that arrives is stored in declaration and
 * rendered by bindDeclaration. That method fills the text views, mostly from the first
 * association, and shows or hides detail rows based on the answers. onClick either toggles a
 * section open or closed or hands the current declaration to another fragment through
 * mFragmentNavigation.
 */
package app.declaration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.candidate.data.ViewModelFactory;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.RepositoryProvider;
import app.databinding.AbstractProfileDetailsBinding;
import app.profile.SummaryData;

public class GaldeLixDeclarationFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Inflated in onCreateView; every other method writes to it, so none of them may run before
     * that.
     */
    private AbstractProfileDetailsBinding binding;
    /**
     * Scoped to the host activity in onCreateView; it supplies both the title messages and the
     * declaration data.
     */
    private CandidateProfileViewModel viewModel;
    private Menu menu;
    private View rootView;
    /**
     * Latest non-null declaration from detailsObserver; it stays null until the first one arrives,
     * and onClick passes whatever it holds to the editing fragments.
     */
    private AcquaintanceInput declaration;
    /**
     * Casts each title value to String, so the LiveData must carry strings or null; showMessage
     * drops null.
     */
    private final Observer<Object> dataObserver = message -> showMessage((String) message);

    private SummaryData session;
    /**
     * Registered in setupUI on fetchPriorAssociation with this fragment as lifecycle owner, so
     * values are delivered only while the fragment is at least started.
     */
    private final Observer<Object> detailsObserver = new Observer<Object>() {
        @Override
        public void onChanged(Object value) {
            updateDeclaration((AcquaintanceInput) value);
        }

        // Null emissions are ignored, leaving the screen and declaration as they were. The value
        // is handed to the binding before bindDeclaration sets texts, and executePendingBindings
        // then applies the layout's bound expressions at once rather than on the next frame.
        private void updateDeclaration(AcquaintanceInput value) {
            if (value != null) {
                declaration = value;
                binding.setProfileViewModel(value);
                bindDeclaration();
                binding.executePendingBindings();
            }

        }
    };

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; their state
     * then comes from the arguments.
     */
    public GaldeLixDeclarationFragment() {
    }

    /**
     * Only the ExFlag (phone) of the summary is read here, so only it goes in the arguments;
     * onCreateView reads it back, also when the fragment is recreated.
     */
    public GaldeLixDeclarationFragment(SummaryData session) {
        Bundle args = new Bundle();
        args.putString("phone", session.phone.getValue());
        setArguments(args);
    }

    /**
     * Called for each title value; a null value shows nothing.
     */
    private void showMessage(String message) {
        if (message != null)
            showSnackbar(message);
    }

    /**
     * Case-insensitive: "Y" or "y" gives "Yes", and anything else, including "" or "N", gives
     * "No". The value must not be null.
     */
    private String toYesNo(String YN) {
        if (YN.equalsIgnoreCase("Y"))
            return "Yes";
        else
            return "No";
    }

    /**
     * Reads element 0 of associations for every association field, so the list must hold at least
     * one entry and each value read must be non-null. Row visibility is derived from the Yes/No
     * texts written here, so the text assignments must stay before the row checks.
     */
    private void bindDeclaration() {
        binding.textFourteen.setText("I hereby declare that I have resigned from the services of " +
                declaration.previousEmployer.getValue() + " (herein after called “last employer”) and requested for last working day as");

        binding.textSixteen.setText(toYesNo(declaration.associations.getValue().get(0).resigned.getValue()));
        binding.textEighteen.setText(toYesNo(declaration.associations.getValue().get(0).lastWorkingDayRequested.getValue()));
        // Unlike toYesNo, this match is case-sensitive, and an empty value leaves textFive
        // unchanged: "Y" shows "Yes", "y" or "N" shows "No", and "" keeps whatever text it had.
        if (!declaration.domainDeclaration.getValue().newDomainRequest.getValue().equals("")) {
            if (declaration.domainDeclaration.getValue().newDomainRequest.getValue().equals("Y")) {
                binding.textFive.setText("Yes");
            } else {
                binding.textFive.setText("No");
            }
        }
        binding.textTwo.setText(toYesNo(declaration.associations.getValue().get(0).appliedInterview.getValue()));
        binding.textThree.setText(declaration.associations.getValue().get(0).positionApplied.getValue());
        binding.textFour.setText(declaration.associations.getValue().get(0).outcomes.getValue());
        binding.textSix.setText(toYesNo(declaration.associations.getValue().get(0).acquaintances.getValue()));
        binding.textSeven.setText(declaration.associations.getValue().get(0).relation.getValue());
        // Joins first, middle and last names with single spaces and trims only the ends, so an
        // empty middle name leaves two spaces inside: "A" + " " + "" + " " + "B" gives "A  B".
        binding.textEight.setText((declaration.associations.getValue().get(0).firstName.getValue() + " " + declaration.associations.getValue().get(0).middleName.getValue() + " " + declaration.associations.getValue().get(0).lastName.getValue()).trim());
        binding.textNine.setText(declaration.associations.getValue().get(0).phone.getValue());
        binding.textTen.setText(declaration.associations.getValue().get(0).position.getValue());
        binding.textEleven.setText(declaration.associations.getValue().get(0).company.getValue());
        binding.textFifteen.setText(toYesNo(declaration.associations.getValue().get(0).relieved.getValue()));
        binding.textSeventeen.setText(toYesNo(declaration.acknowledged.getValue()));
        // rowThree follows the resigned answer: it is shown for "Yes" and hidden for "No".
        if (binding.textSixteen.getText().toString().equalsIgnoreCase("Yes")) {
            binding.rowThree.setVisibility(View.VISIBLE);
        } else {
            binding.rowThree.setVisibility(View.GONE);
        }
        // rowEight tests the raw value, not the Yes/No text. An empty value shows "No" in
        // textEighteen yet hides rowEight, while "N" also shows "No" but keeps rowEight visible.
        if (declaration.associations.getValue().get(0).lastWorkingDayRequested.getValue().equals("")) {
            binding.rowEight.setVisibility(View.GONE);
        } else {
            binding.rowEight.setVisibility(View.VISIBLE);
        }
        // rowSeven is shown only when the last-working-day answer converted to "Yes".
        if (binding.textEighteen.getText().toString().equalsIgnoreCase("Yes")) {
            binding.rowSeven.setVisibility(View.VISIBLE);
        } else if (binding.textEighteen.getText().toString().equalsIgnoreCase("No") || binding.textEighteen.getText().toString().equalsIgnoreCase("")) {
            binding.rowSeven.setVisibility(View.GONE);
        }
        if (binding.textFifteen.getText().toString().equalsIgnoreCase("Yes")) {
            binding.rowFour.setVisibility(View.VISIBLE);
        } else {
            binding.rowFour.setVisibility(View.GONE);
        }
        // The inverse of the other rows: rowSix is hidden once acknowledged is "Y" and shown
        // otherwise.
        if (binding.textSeventeen.getText().toString().equalsIgnoreCase("Yes")) {
            binding.rowSix.setVisibility(View.GONE);
        } else {
            binding.rowSix.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Must run after viewModel is assigned, since it calls fetchPriorAssociation. Each section starts
     * collapsed with the plus icon.
     */
    private void setupUI() {
        // A phone value of "X" hides the textThirteen header; its click listener is still attached
        // below.
        if (session.phone.getValue().equals("X")){
            binding.textThirteen.setVisibility(View.GONE);
        }
        // Rows start hidden and every header shows the plus icon, which matches the state onClick
        // assumes when it toggles them.
        binding.rowTwo.setVisibility(View.GONE);
        binding.rowOne.setVisibility(View.GONE);
        binding.rowFive.setVisibility(View.GONE);
        binding.textTwelve.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textThirteen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.textTwelve.setOnClickListener(this);
        binding.textOne.setOnClickListener(this);
        binding.textThirteen.setOnClickListener(this);
        // Needs both viewModel and binding to be set already, because delivered values go straight
        // into bindDeclaration.
        viewModel.fetchPriorAssociation().
                observe(this, detailsObserver);
        binding.imageTwo.setOnClickListener(this);
        binding.imageOne.setOnClickListener(this);
        binding.imageThree.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The first three cases open an editing fragment with the current declaration. The last
        // three toggle a section's row and swap the header icon between plus and minus.
        switch (view.getId()) {
            case R.id.ivAcquaintances:
                AcquaintanceFragment acquaintanceFragment = AcquaintanceFragment.newInstance(declaration);
                mFragmentNavigation.showFragment(acquaintanceFragment);
                break;
            case R.id.ivRelievingAcceptance:
                RelievingAcceptanceFragment relievingAcceptanceFragment = RelievingAcceptanceFragment.newInstance(declaration);
                mFragmentNavigation.showFragment(relievingAcceptanceFragment);
                break;

            case R.id.ivPriorAssociation:
                GaldeLixDeclarationFragment2 galdeLixDeclarationFragment2 = GaldeLixDeclarationFragment2.newInstance(declaration);
                mFragmentNavigation.showFragment(galdeLixDeclarationFragment2);
                break;

            case R.id.tvAcquaintances:
                // Any state other than VISIBLE counts as collapsed, so an INVISIBLE row is
                // expanded on tap.
                if (binding.rowOne.getVisibility() == View.VISIBLE) {
                    binding.rowOne.setVisibility(View.GONE);
                    binding.textOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.rowOne.setVisibility(View.VISIBLE);
                    binding.textOne.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                break;

            case R.id.tvRelievingAcceptance:
                if (binding.rowFive.getVisibility() == View.VISIBLE) {
                    binding.rowFive.setVisibility(View.GONE);
                    binding.textThirteen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.rowFive.setVisibility(View.VISIBLE);
                    binding.textThirteen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                break;

            case R.id.tvPriorAssociation:

                if (binding.rowTwo.getVisibility() == View.VISIBLE) {
                    binding.rowTwo.setVisibility(View.GONE);
                    binding.textTwelve.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
                } else {
                    binding.rowTwo.setVisibility(View.VISIBLE);
                    binding.textTwelve.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_minus), null);
                }
                break;

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments exist when the SummaryData constructor was used, and session is rebuilt from
        // them on every view creation, including after recreation.
        if (getArguments() != null) {
            session = new SummaryData();
            session.phone.setValue(getArguments().getString("phone"));
        }
        binding = (AbstractProfileDetailsBinding) DataBindingUtil.
                inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_declaration_module, container, false);
        ViewModelFactory factory = new ViewModelFactory(mActivity.getApplication()
                , RepositoryProvider.createDialogFactory(mActivity));
        // Scoped to the activity, so fragments in the same activity get the same
        // CandidateProfileViewModel instance.
        viewModel = new ViewModelProvider(getActivity(), factory).
                get(CandidateProfileViewModel.class);
        // Each new title value is shown as a snackbar through dataObserver.
        viewModel.title.observe(this, dataObserver);
        ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setVisibility(View.VISIBLE);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        // setupUI runs last because it needs binding, viewModel and session to be assigned.
        setupUI();
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only the logout item stays visible; the other four are hidden while this fragment builds
        // the menu.
        if (menu != null) {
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
