/*
 * Shows the candidate's background-check step: two collapsible lists of education and employment
 * forms, a spinner of options, and a terms checkbox and link, then submits the chosen option
 * through the view model. onCreateView restores navArgs from the "phone" argument, gets the
 * activity-scoped CandidateProfileViewModel and calls setupUI, which observes fetchProfileStatus.
 * Each emission reaches bindCandidateState, which stores candidateState, builds both adapters,
 * sets visibilities and only then observes fetchSkills so the dropdown can be preselected. Save
 * and terms clicks wait for candidateState, and validateAndSave rechecks the same "X" flags before
 * startVerification hands its response to submitObserver.
 */
package app.candidate.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.candidate.data.ViewModelFactory;
import app.candidate.data2.PreboardPageStates;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.common.ClickableUrlSpan;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.ListScreenBaseBinding;
import app.profile.SummaryData;

import adapter.DropdownAdapter;
import com.vallelia.jiocandidate.views.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BackgroundCheckFragment extends BaseFragment implements View.OnClickListener, EducationAdapter.OnItemClickListener, ExperienceAdapter.OnItemClickListener {
    private SummaryData navArgs;
    private CandidateProfileViewModel viewModel;
    private ListScreenBaseBinding binding;
    private EducationAdapter educationAdapter;
    private ExperienceAdapter experienceAdapter;
    private Menu menu;
    /**
     * Messages from the view model's subtitle live data arrive here; showMessage drops null
     * values, so only non-null text reaches the snackbar.
     */
    private final Observer<String> errorObserver = this::onErrorMessage;
    /**
     * Rebuilt on every section-states emission; index 0 is always the placeholder from
     * createDefaultOption, so real options start at position 1.
     */
    private List<PreboardPageStates> dropdownItems;
    private View rootView;
    /**
     * Stays null until the first profile-status emission reaches bindCandidateState; onClick
     * checks it before saving or opening the terms PDF.
     */
    private PersonalFormFields candidateState;

    public BackgroundCheckFragment() {
    }

    /**
     * Only the ExFlag (phone) of the summary is read here, so only it goes in the arguments;
     * onCreateView reads it back, also when the fragment is recreated.
     */
    public BackgroundCheckFragment(SummaryData navArgs) {
        Bundle args = new Bundle();
        args.putString("phone", navArgs.phone.getValue());
        setArguments(args);
    }

    private void onErrorMessage(String msg) {
        showMessage(msg);
    }

    /**
     * A null response is ignored. For type "S" the dialog's callback sets RESULT_OK on the
     * activity and then leaves the screen through onBackPressed; for any other type the callback
     * only sets RESULT_OK and the screen stays open.
     */
    private final Observer<StatusResponse2> submitObserver = new Observer<StatusResponse2>() {
        @Override
        public void onChanged(StatusResponse2 statusResponse2) {
            handleResponse(statusResponse2);
        }

        public void handleResponse(StatusResponse2 response) {
            if (response != null) {
                if (response.getType().equals("S")) {
                    DialogHelper.showDetailedSuccessDialog(mActivity,
                            "Background Info",
                            response.getMessage(),
                            () -> {
                                setResultOk();
                                getActivity().onBackPressed();
                            }
                    );
                } else {
                    DialogHelper.showDetailedSuccessDialog(mActivity,
                            "Background Info",
                            response.getMessage(),
                            this::setResultOk
                    );
                }
            }
        }

        private void setResultOk() {
            mActivity.setResult(Activity.RESULT_OK);
        }
    };
    /**
     * Routes each profile-status emission to bindCandidateState through the static helper.
     */
    private final Observer<PersonalFormFields> candidateObserver = state -> onCandidateChanged(this, state);

    private static void onCandidateChanged(BackgroundCheckFragment fragment, PersonalFormFields candidateState) {
        fragment.bindCandidateState(candidateState);
    }

    private void showMessage(String msg) {
        if (msg != null) {
            showSnackbar(msg);
        }
    }

    private void bindCandidateState(PersonalFormFields candidateState) {
        if (candidateState != null) {
            this.candidateState = candidateState;
            // The candidate state's email and pan values are read as the education and employment
            // lists; the casts are unchecked, so those values must hold lists of these form types.
            List<BackgroundEducationForm> educationLog = (List<BackgroundEducationForm>) candidateState.email.getValue();
            List<BackgroundEmploymentForm> employmentHistory = (List<BackgroundEmploymentForm>) candidateState.pan.getValue();
            // Each emission builds new adapters and layout managers, replacing whatever the two
            // lists showed before.
            educationAdapter = new EducationAdapter(educationLog,this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            binding.firstList.setLayoutManager(mLayoutManager);
            binding.firstList.setItemAnimator(new DefaultItemAnimator());
            binding.firstList.setAdapter(educationAdapter);


            experienceAdapter = new ExperienceAdapter(employmentHistory,this);
            RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getActivity());
            binding.secondList.setLayoutManager(mLayoutManager2);
            binding.secondList.setItemAnimator(new DefaultItemAnimator());
            binding.secondList.setAdapter(experienceAdapter);

            // A mobile value of "X" hides the subtitle text and a state value of "X" hides the
            // status text; validateAndSave requires both to be "X" before going on, showing
            // error_education or error_experience otherwise.
            if (((String) candidateState.mobile.getValue()).equals("X")) {
                binding.subtitleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
            if (((String) candidateState.state.getValue()).equals("X")) {
                binding.statusText.setVisibility(View.GONE);
            } else {
                binding.statusText.setVisibility(View.VISIBLE);
            }
            // When phone is "X" the second container and value text are hidden and validateAndSave
            // skips the spinner check; the other branch only shows the container and leaves the
            // value text as it was.
            if (navArgs.phone.getValue().equals("X")) {
                binding.secondContainer.setVisibility(View.GONE);
                binding.valueText.setVisibility(View.GONE);
            } else {
                binding.secondContainer.setVisibility(View.VISIBLE);

            }
            // A name value of "X" pre-ticks the checkbox, so validateAndSave's checkbox check
            // passes without a tap.
            if (((String) candidateState.name.getValue()).equals("X")) {
                binding.selectCheckBox.setChecked(true);
            } else {
                binding.selectCheckBox.setChecked(false);
            }
            // Observed only after candidateState is stored, because the dropdown observer compares
            // each option with candidateState.dateOfBirth.
            viewModel.fetchSkills().observe(this, dropdownObserver);
        }
    }


    private final Observer<PreboardSectionStates> dropdownObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates items) {
            handleSectionStates(items);
        }

        // Null section states are ignored. The list gets the placeholder first and then the
        // joiningDate values, so it is never empty and the isEmpty check always passes. The first
        // option whose experienceState equals dateOfBirth is selected: with three options where
        // the second matches, the list has four entries and position 2 is selected; a dateOfBirth
        // of "" matches the placeholder at 0, and with no match the loop selects nothing.
        public void handleSectionStates(PreboardSectionStates sectionStates) {
            if (sectionStates != null) {
                dropdownItems = new ArrayList<>();
                dropdownItems.add(createDefaultOption());
                dropdownItems.addAll((Collection<PreboardPageStates>) sectionStates.joiningDate.getValue());

                if (!dropdownItems.isEmpty()) {
                    DropdownAdapter adapter = new DropdownAdapter(mActivity, R.layout.item_drop_down, dropdownItems);
                    binding.filterSpinner.setAdapter(adapter);

                    for (int i = 0; i < dropdownItems.size(); i++) {
                        if ((dropdownItems.get(i).experienceState.getValue()).equals(candidateState.dateOfBirth.getValue())) {
                            binding.filterSpinner.setSelection(i);
                            break;
                        }
                    }

                }
                // Applies pending binding changes at once instead of waiting for the next frame.
                binding.executePendingBindings();
            }
        }
    };

    /**
     * The URL goes to any app that handles PDFs; if none is installed the
     * ActivityNotFoundException is caught and a toast is shown instead of crashing.
     */
    private void openPdf(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The placeholder's empty experienceState is the code that would be sent if it were selected;
     * its educationState carries the "-- Select --" text.
     */
    private PreboardPageStates createDefaultOption() {
        PreboardPageStates item = new PreboardPageStates();
        item.educationState.setValue("-- Select --");
        item.experienceState.setValue("");
        item.personalState.setValue("");
        return item;
    }


    /**
     * Sends the flag and the option code through fetchJobsByQuery; the returned live data is
     * observed with this fragment as owner, so its result reaches submitObserver.
     */
    private void startVerification(String checkbox, String code) {
        viewModel.fetchJobsByQuery(checkbox, code).observe(this, submitObserver);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each shown as a snackbar: mobile,
     * then state, then a spinner choice only when phone is not "X", and last the checkbox.
     * Example: mobile and state "X", phone not "X" and spinner on the placeholder gives
     * error_bank; an option with an unticked checkbox gives error_tc; ticking it submits "X" with
     * that option's experienceState.
     */
    private void validateAndSave() {
        String message;
        if (!((String) candidateState.mobile.getValue()).equals("X")) {
            message = mActivity.getString(R.string.error_education);
            showSnackbar(message);
        } else if (!((String) candidateState.state.getValue()).equals("X")) {
            message = mActivity.getString(R.string.error_experience);
            showSnackbar(message);
        } else if (!navArgs.phone.getValue().equals("X")) {
            // Position 0 is the placeholder and -1 means nothing is selected, so both count as no
            // choice.
            if (binding.filterSpinner.getSelectedItemPosition() < 1) {
                message = mActivity.getString(R.string.error_bank);
                showSnackbar(message);
            } else {
                if (binding.selectCheckBox.isChecked()) {
                    startVerification("X", ((PreboardPageStates) binding.filterSpinner.getSelectedItem()).experienceState.getValue());
                } else {
                    message = mActivity.getString(R.string.error_tc);
                    showSnackbar(message);
                }
            }
        } else {
            if (binding.selectCheckBox.isChecked()) {
                startVerification("X", ((PreboardPageStates) binding.filterSpinner.getSelectedItem()).experienceState.getValue());
            } else {
                message = mActivity.getString(R.string.error_tc);
                showSnackbar(message);
            }
        }
    }

    /**
     * Both lists start hidden with the plus icon, the state onClick expects when it toggles them
     * to the minus icon.
     */
    private void setupUI() {
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.plus), null);
        binding.firstList.setVisibility(View.GONE);
        binding.secondList.setVisibility(View.GONE);
        binding.titleText.setOnClickListener(this::onClick);
        binding.valueText.setOnClickListener(this::onClick);
        binding.actionButton.setOnClickListener(this::onClick);
        binding.footerText.setOnClickListener(this::onClick);
        String value = " I hereby accept the <font color=#2773D0><b><a>Terms & Conditions</a></b></font> of the background Verification Check to be performed by Acme";
        // The Html.fromHtml result is used as a Spannable so linkifyTerms can swap its spans in
        // place before the text is set.
        Spanned result = (Spannable) Html.fromHtml("<html>" + value + "</html>");

        // LinkMovementMethod lets clickable spans in the footer text receive taps.
        binding.footerText.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable hm = linkifyTerms((Spannable) result);

        binding.footerText.setText(hm);

        // Observed last, after listeners and text are set, because bindCandidateState writes
        // straight into the binding's views.
        viewModel.fetchProfileStatus().observe(BackgroundCheckFragment.this, candidateObserver);
    }

    @Override
    public void onItemClick(BackgroundEducationForm item, View view) {
        // Each tapped entry opens its own detail fragment through mFragmentNavigation with that
        // item as argument.
        mFragmentNavigation.showFragment(BackgroundEducationFragment.newInstance(item));
    }

    @Override
    public void onItemClick(BackgroundEmploymentForm item, View view) {
        mFragmentNavigation.showFragment(BackgroundEmploymentFragment.newInstance(item));
    }


    /**
     * Each URLSpan is removed and replaced by a ClickableUrlSpan over the same start and end with
     * the same URL, so the link range and target stay while the click handling changes; the
     * Spannable passed in is changed and returned.
     */
    public Spannable linkifyTerms(Spannable spannableString) {
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan urlSpan : urlSpans) {
            int start = spannableString.getSpanStart(urlSpan);
            int end = spannableString.getSpanEnd(urlSpan);
            spannableString.removeSpan(urlSpan);
            Context context = getActivity();
            ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(context, urlSpan.getURL());
            spannableString.setSpan(clickableUrlSpan, start, end, 0);
        }
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        Drawable drawable;
        switch (v.getId()) {
            case R.id.btnSave: {
                if (candidateState != null)
                    validateAndSave();
                break;
            }
            case R.id.tvTc: {
                // The candidate state's pincode value serves as the terms PDF address after
                // CommonUtils.normalizeUrl.
                if (candidateState != null)
                    openPdf(CommonUtils.normalizeUrl((String) candidateState.pincode.getValue()));
                break;
            }
            case R.id.tvEducation: {
                if (binding.firstList.getVisibility() == View.VISIBLE) {
                    binding.firstList.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.plus);
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    binding.firstList.setVisibility(View.VISIBLE);
                    drawable = getResources().getDrawable(R.drawable.ic_minus);
                    binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            }
            case R.id.tvExperience: {
                if (binding.secondList.getVisibility() == View.VISIBLE) {
                    binding.secondList.setVisibility(View.GONE);
                    drawable = getResources().getDrawable(R.drawable.plus);
                    binding.valueText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                } else {
                    binding.secondList.setVisibility(View.VISIBLE);
                    drawable = getResources().getDrawable(R.drawable.ic_minus);
                    binding.valueText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                break;
            }
            default:
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept in a field; onPrepareOptionsMenu works on the menu it is given instead.
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments navArgs stays null; with them only phone is filled in, so the rebuilt
        // SummaryData holds nothing else.
        if (getArguments() != null) {
            navArgs = new SummaryData();
            navArgs.phone.setValue(getArguments().getString("phone"));
        }
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_background_module, container, false);
        // The bottom navigation lives in the host activity's layout and is shown each time this
        // view is created.
        BottomNavigationView navView = this.getActivity().findViewById(R.id.navigation);
        navView.setVisibility(View.VISIBLE);
        ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Scoped to the activity, so the same view model instance and its live data are shared
        // with every other owner that asks for it through the same activity.
        viewModel = new ViewModelProvider(this.getActivity(), viewModelFactory).get(CandidateProfileViewModel.class);
        viewModel.subtitle.observe(this, errorObserver);
        binding.setViewModel(viewModel);
        // Needed so live data bound in the layout updates while this fragment's lifecycle is
        // active.
        binding.setLifecycleOwner(this);
        setupUI();
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Only logout stays visible in the toolbar menu on this screen.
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
        // The cast throws ClassCastException if the host activity is not an OnBoardingDashboard.
        super.onResume();
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
    }

}
