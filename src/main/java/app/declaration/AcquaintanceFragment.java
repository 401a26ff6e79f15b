/*
 * A form screen where a candidate declares one acquaintance. onCreateView builds the view once and
 * binds it to two view models scoped to the host activity. setupUI wires the save button and the
 * associate spinner, then observes contact data. When that arrives, associatesObserver fills and
 * preselects the associate spinner and only then requests the relationship options, which
 * relationOptionsObserver fills and preselects. On save, submit validates the form, writes the
 * values into the first association of the input and sends it through saveSkills; submitObserver
 * reports the outcome in a dialog.
 */
package app.declaration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.databinding.FormBinding3;
import app.galdelix.GaldeLixViewModelFactory;
import galdelix.MemberItem;
import galdelix.MemberDropdownAdapter;
import app.common.DialogHelper;
import app.common.RepositoryProvider;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.data.ViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.profile.ProfileViewModel;
import adapter.DropdownAdapter;
import com.vallelia.jiocandidate.views.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AcquaintanceFragment extends BaseFragment implements View.OnClickListener {
    private FormBinding3 binding;
    private ProfileViewModel accountViewModel;
    private CandidateProfileViewModel viewModel;
    private View rootView;
    private Menu menu;
    /**
     * Relationship options backing the state spinner, with the placeholder at index 0, so list
     * indexes match spinner positions.
     */
    private List<MemberItem> relations;
    /**
     * Associate options backing the country spinner, with the placeholder at index 0; the
     * selection listener indexes into this list by spinner position.
     */
    private List<PreboardPageStates> associates;
    private AcquaintanceInput input;

    public AcquaintanceFragment() {
    }

    private void submitAcquaintance(AcquaintanceInput input) {
        // Each call observes the LiveData returned by saveSkills with the fragment as lifecycle
        // owner, so the result reaches submitObserver only while the fragment is started.
        viewModel.saveSkills(input).observe(AcquaintanceFragment.this, submitObserver);
    }

    /**
     * The input is kept in a field, not in the arguments bundle; a recreated fragment takes it back
     * from the shared view model in onCreateView. It must be non-null and hold at least one
     * acquaintance, because submit and both preselect loops read index 0.
     */
    public static AcquaintanceFragment newInstance(final AcquaintanceInput input) {
        AcquaintanceFragment fragment = new AcquaintanceFragment();
        fragment.input = input;
        return fragment;
    }

    /**
     * Null titles are ignored, so clearing the view model's title shows nothing.
     */
    private final Observer<String> messageObserver = message -> showMessage(message);

    private void showMessage(String message) {
        if (message != null) showSnackbar(message);
    }

    // Placeholder entry shown first in the associate dropdown
    private PreboardPageStates createDefaultAssociate() {
        PreboardPageStates item = new PreboardPageStates();
        item.educationState.setValue("-- Select --");
        item.experienceState.setValue("");
        item.personalState.setValue("");
        return item;
    }

    // Placeholder entry shown first in the relationship dropdown
    private MemberItem createDefaultRelation() {
        MemberItem item = new MemberItem();
        item.displayName.setValue("-- Select --");
        item.memberId.setValue("");
        item.relation.setValue("");
        item.relationType.setValue("");
        item.genderCode.setValue("");
        return item;
    }

    /**
     * Both outcomes show the same dialog titled with the server message; only a type of "S" also
     * navigates back, any other type only sets RESULT_OK on the activity.
     */
    private final Observer<StatusResponse2> submitObserver = new Observer<StatusResponse2>() {


        @Override
        public void onChanged(StatusResponse2 mStatusResponse2) {

            if (mStatusResponse2 != null) {

                if (mStatusResponse2.getType().equals("S")) {

                    DialogHelper.showDetailedSuccessDialog(mActivity, "Acquaintances", mStatusResponse2.getMessage(), () -> finishWithResult());
                } else {

                    DialogHelper.showDetailedSuccessDialog(mActivity, "Acquaintances", mStatusResponse2.getMessage(), () -> setResultOk());
                }

            }
        }

        private void setResultOk() {
            mActivity.setResult(Activity.RESULT_OK);
        }

        // The activity result is set before onBackPressed so it is already in place when the
        // screen is popped; the null check skips navigation if the fragment has been detached.
        private void finishWithResult() {
            mActivity.setResult(Activity.RESULT_OK);
            if (null != getActivity()) {
                getActivity().onBackPressed();
            }
        }
    };

    private void submit() {
        // The declaration is the selected associate's experienceState, which is "Y" or "N" for
        // real entries and "" for the placeholder.
        final String Declaration = ((PreboardPageStates) binding.countrySpinner.getSelectedItem()).experienceState.getValue();
        final String Relationship = ((MemberItem) binding.stateSpinner.getSelectedItem()).displayName.getValue();
        final String firstName = binding.emailEdit.getText().toString();
        final String middleName = binding.addressEdit.getText().toString();
        final String lastName = binding.phoneEdit.getText().toString();
        final String phone = binding.cityEdit.getText().toString();
        final String position = binding.extraEdit.getText().toString();
        final String company = binding.nameEdit.getText().toString();

        // Position 0 is the placeholder, so leaving it selected fails here before any other check.
        if (binding.countrySpinner.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_associate));
        } else if (Declaration.equals("Y") && binding.stateSpinner.getSelectedItemPosition() < 1) {
            showSnackbar(mActivity.getString(R.string.error_invalid_relationship));
        } else if (Declaration.equals("Y") && firstName.equals("")) {
            showSnackbar(mActivity.getString(R.string.error_invalid_firstName));
        } else if (Declaration.equals("Y") && middleName.equals("")) {
            showSnackbar(mActivity.getString(R.string.error_invalid_middleName));
        } else if (Declaration.equals("Y") && lastName.equals("")) {
            showSnackbar(mActivity.getString(R.string.error_invalid_lastName));
        } else if (Declaration.equals("Y") && (phone.equals("") || phone.length() != 10)) {
            showSnackbar(mActivity.getString(R.string.error_invalid_phone));
        } else if (Declaration.equals("Y") && position.equals("")) {
            showSnackbar(mActivity.getString(R.string.error_invalid_position));
        } else if (Declaration.equals("Y") && company.equals("")) {
            showSnackbar(mActivity.getString(R.string.error_invalid_company));
        } else {


            // "N" stores only the declaration and leaves the earlier relation and name fields in
            // the input untouched; any other value overwrites all eight fields of the first
            // association.
            if (Declaration.equals("N")) {
                input.associations.getValue().get(0).acquaintances.setValue(Declaration);
            } else {
                input.associations.getValue().get(0).acquaintances.setValue(Declaration);
                input.associations.getValue().get(0).relation.setValue(Relationship);
                input.associations.getValue().get(0).firstName.setValue(firstName);
                input.associations.getValue().get(0).middleName.setValue(middleName);
                input.associations.getValue().get(0).lastName.setValue(lastName);
                input.associations.getValue().get(0).phone.setValue(phone);
                input.associations.getValue().get(0).position.setValue(position);
                input.associations.getValue().get(0).company.setValue(company);
            }

            submitAcquaintance(input);
        }
    }

    private void setupUI() {
        binding.saveButton.setOnClickListener(this::onClick);
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing an entry whose experienceState is "N" (any case) hides the detail
                // fields; the placeholder's "" keeps them visible.
                boolean val = associates.get(position).experienceState.getValue().equalsIgnoreCase("N");
                binding.formContent.setVisibility(val ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Contact data starts the chain that fills both spinners, so neither spinner has items
        // until this LiveData emits.
        accountViewModel.getContactData().observe(this, associatesObserver);
    }

    private final Observer<List<MemberItem>> relationOptionsObserver = new Observer<List<MemberItem>>() {
        @Override
        public void onChanged(List<MemberItem> list) {
            if (list != null) {
                // Each emission rebuilds the list from scratch, placeholder first, so repeated
                // emissions do not accumulate entries.
                relations = new ArrayList();
                relations.add(createDefaultRelation());
                relations.addAll(list);
                if (!relations.isEmpty()) {
                    MemberDropdownAdapter stateAdapter =
                            new MemberDropdownAdapter(mActivity, R.layout.item_drop_down, relations);
                    binding.stateSpinner.setAdapter(stateAdapter);
                    // Preselects the first option whose display name equals the stored relation;
                    // if none matches, the spinner stays at its default first position, the
                    // placeholder.
                    for (int i = 0; i < relations.size(); i++) {
                        MemberItem data = relations.get(i);
                        if (data.displayName.getValue().equals(input.associations.getValue().get(0).relation.getValue())) {
                            binding.stateSpinner.setSelection(i);
                            break;
                        }
                    }
                }
                binding.executePendingBindings();
            }
        }
    };

    private final Observer<PreboardSectionStates> associatesObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates preboardSectionStates) {
            if (preboardSectionStates != null) {
                associates = new ArrayList();
                associates.add(createDefaultAssociate());
                // The double cast lets the consents list be added whatever its declared element
                // type; each element is then used as a PreboardPageStates.
                associates.addAll((Collection<? extends PreboardPageStates>) (Collection<?>) preboardSectionStates.consents.getValue());
                if (!associates.isEmpty()) {
                    DropdownAdapter genderAdapter =
                            new DropdownAdapter(mActivity, R.layout.item_drop_down, associates);
                    binding.countrySpinner.setAdapter(genderAdapter);
                    // Matches on experienceState against the stored declaration; a stored ""
                    // matches the placeholder first, so the spinner shows "-- Select --".
                    for (int i = 0; i < associates.size(); i++) {
                        PreboardPageStates data = associates.get(i);
                        if (data.experienceState.getValue().equals(input.associations.getValue().get(0).acquaintances.getValue())) {
                            binding.countrySpinner.setSelection(i);
                            break;
                        }
                    }
                }
                // The relationship options are requested only after associates arrive, and again
                // on every later emission, each time with this same observer.
                viewModel.fetchEducation().observe(AcquaintanceFragment.this, relationOptionsObserver);
            }
        }
    };

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnSave) {
            submit();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstances) {

        // The view is built once per fragment instance and reused when returning from the back
        // stack, so the bindings, listeners and observers set up here are not registered twice.
        if (rootView == null) {

            binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_declaration_acquaintance, container, false);
            ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            // Scoping to the activity shares this view model with the other screens, which is how
            // a recreated fragment can recover its input from getPriorAssociation.
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(CandidateProfileViewModel.class);
            // Recreated without newInstance: the input is the declaration the declaration screen fetched.
            if (input == null) {
                input = viewModel.getPriorAssociation();
            }
            viewModel.title.observe(this, messageObserver);

            GaldeLixViewModelFactory viewModelFact = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
            accountViewModel = new ViewModelProvider(getActivity(), viewModelFact).get(ProfileViewModel.class);
            // The host layout must contain the navigation view, which is made visible again
            // whenever this view is first built.
            BottomNavigationView view = getActivity().findViewById(R.id.navigation);
            view.setVisibility(View.VISIBLE);
            binding.setFormModel(viewModel);
            binding.setStateModel(input);
            binding.setLifecycleOwner(this);
            setupUI();
            rootView = binding.getRoot();

        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Of the listed items only logout stays visible on this screen.
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_edit_profile);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_swipe_toggle);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_search);
            item.setVisible(false);
            item = menu.findItem(R.id.menu_logout);
            item.setVisible(true);
            item = menu.findItem(R.id.menu_change_pwd);
            item.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host activity must be an OnBoardingDashboard; the cast throws otherwise.
        final OnBoardingDashboard host = (OnBoardingDashboard) mActivity;
        host.setToolbarTitle("Pre boarding");

    }
}
