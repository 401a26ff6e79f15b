/*
 * Drives the pre-boarding dashboard: it shows a grid of form sections, a completion bar, a terms
 * link and a submit button. The flow runs as a chain of LiveData observers. setupUI observes the
 * summary; the summary handler builds the grid adapter and then asks for the profile status; the
 * status handler keeps the result and then loads contact data. The summary, the candidate session
 * and the static menu list are all set in that chain, and grid clicks read them. So clicks only
 * work once the summary has arrived. The submit path sends the user to a fresh login screen.
 */
package app.galdelix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallelia.jiocandidate.JioCandidateApp;
import com.vallelia.jiocandidate.model.CandidateSession;
import com.vallelia.jiocandidate.model.StatusResponse2;
import com.vallelia.jiocandidate.views.base.CommonUtils;
import com.vallelia.jiocandidate.views.login.LoginActivity;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.ui.adapters.GaldelixGridAdapter;
import app.candidate.background.BackgroundCheckFragment;
import app.candidate.background.PersonalFormFields;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.viewmodel2.GaldeLixMyProfileFragment;
import app.common.ClickableUrlSpan;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.GridFormBinding;
import app.declaration.GaldeLixDeclarationFragment;
import app.documents.GaldeLixDocumentsFragment;
import education2.GaldeLixEducationFragment;
import experience.ExperienceFragment;
import family.FamilyDetailsFragment;
import app.medical.MedicalFragment;
import app.popup.ActionPopup;
import app.popup.StatusItem;
import app.profile.ProfileViewModel;
import app.profile.SearchData;
import app.profile.SummaryData;
import app.candidate.data2.PreboardSectionStates;
import app.candidate.data.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class GaldeLixFragment extends BaseFragment implements View.OnClickListener, GaldelixGridAdapter.ItemClickListener {

    /**
     * Static, so every instance of this fragment shares it; it is replaced each time a summary
     * arrives, and onItemClick searches it for the Education and Employment entries.
     */
    private static List menuItems = new ArrayList();
    /**
     * Read from the application in handleSummary; onItemClick reads its medical flag to choose the
     * position mapping.
     */
    CandidateSession candidate;
    /**
     * Last non-null summary; onItemClick reads its email flag and passes it to several section
     * screens.
     */
    private SummaryData detailsResponse;
    private GridFormBinding binding;
    private ProfileViewModel viewModel;
    private View rootView;
    /**
     * Rebuilt on every status tap; onStatusSelected works on the most recently shown popup.
     */
    private ActionPopup statusDialog;
    private GaldelixGridAdapter adapter;

    /**
     * Titles and the matching icons below are kept in parallel, index for index, and the click
     * mapping in onItemClick is written against these indexes.
     */
    private ArrayList tabTitles;
    private ArrayList tabIcons;
    private CandidateProfileViewModel documentViewModel;
    /**
     * Stays null until the profile status arrives; until then the terms tap in onClick does
     * nothing.
     */
    private PersonalFormFields bgvResponse;


    /**
     * Shows each non-null title string from the profile view model as a snackbar.
     */
    private final Observer messageObserver = (value) -> {
        String message = (String) value;
        showMessage(message);
    };
    private final Observer bgvObserver = new Observer<PreboardSectionStates>() {
        @Override
        public void onChanged(PreboardSectionStates status) {
            handleDetails(status);
        }

        private void handleDetails(PreboardSectionStates details) {

        }
    };
    /**
     * Fires after a submit request; a non-null response shows its message, and closing the dialog
     * restarts the app at login.
     */
    private final Observer submitObserver = new Observer<StatusResponse2>() {
        @Override
        public void onChanged(StatusResponse2 status) {
            handleSubmitResponse(status);
        }

        private void handleSubmitResponse(StatusResponse2 response) {

            if (response != null) {
                DialogHelper.showMessageDialog(mActivity, "Submit GaldeLix", response.getMessage(),
                        () -> navigateToLogin());
            }
        }

        private void navigateToLogin() {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing back stack, so Back cannot
            // return to the dashboard after submitting.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    };

    /**
     * Second link in the chain: it receives the profile status that the summary handler asked for.
     */
    private final Observer statusObserver = (value) -> {
        PersonalFormFields status = (PersonalFormFields) value;
        handleBgvResponse(status);
    };

    /**
     * A null status is ignored, so both bgvResponse and the contact load wait for a real value.
     */
    private void handleBgvResponse(final PersonalFormFields bgv) {
        if (bgv != null) {
            this.bgvResponse = bgv;
            viewModel.loadContact().observe(GaldeLixFragment.this, bgvObserver);
        }
    }

    /**
     * First link in the chain: it fills the progress bar, builds the grid, trims sections by flag,
     * then asks for the profile status.
     */
    private final Observer detailsObserver = new Observer<SummaryData>() {
        @Override
        public void onChanged(SummaryData details) {
            handleSummary(details);
        }

        private void handleSummary(SummaryData details) {
            if (details != null) {
                // Has to run before any grid click, because onItemClick searches this list.
                setMenuItems((List) details.name.getValue());
                detailsResponse = details;
                Log.e("video url", details.summary.getValue());
                Log.e("ExNoBgv", details.email.getValue());
                // The headline must hold a plain integer string; for example "60" sets the
                // progress to 60 and the label to "60%".
                binding.progressBar.setProgress(Integer.parseInt(details.headline.getValue()));
                binding.titleText.setText(details.headline.getValue() + "%");

                // The extra layout is shown only when the address value is exactly "X"; any other
                // value hides it.
                if (details.address.getValue().equals("X")) {
                    binding.layout.setVisibility(View.VISIBLE);
                } else {
                    binding.layout.setVisibility(View.GONE);

                }
                // A new adapter is built for each summary, so the sections removed below always
                // start again from the full eight-entry lists.
                adapter = new GaldelixGridAdapter(mActivity, tabTitles, tabIcons, details.email.getValue(), details.name.getValue(), GaldeLixFragment.this);
                binding.gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Index 5 is removed before index 4, so the second removal still hits the entry
                // first at 4. With both flags set, the eight titles shrink to Profile, Education,
                // Employment, Family, Declaration and Documents, which is the mapping in the first
                // onItemClick branch.
                if (details.email.getValue().equals("X"))
                    adapter.removeItem(5);
                // The candidate is set here, before the adapter can raise any click, so
                // onItemClick can read it.
                candidate = ((JioCandidateApp) mActivity.getApplication()).getProfileModel();
                if (candidate.getMedicalExempt().equals("X"))
                    adapter.removeItem(4);
                LiveData<PersonalFormFields> statusLiveData = documentViewModel.fetchProfileStatus();
                statusLiveData.observe(GaldeLixFragment.this, statusObserver);
            }
        }
    };

    private void showMessage(String message) {
        if (message != null) {
            showSnackbar(message);
        }
    }

    /**
     * Marks the chosen status only if it is not already selected, then always closes the popup.
     */
    private void onStatusSelected(final StatusItem status) {
        if (!status.isSelected()) {
            statusDialog.select(status);
        }
        statusDialog.dismiss();
    }

    private void submitGaldeLix() {
        // The host activity gets RESULT_OK before the request is made, whatever the response turns
        // out to be.
        mActivity.setResult(Activity.RESULT_OK);
        LiveData<StatusResponse2> livedata = documentViewModel.fetchApplications();
        livedata.observe(this, submitObserver);
    }

    /**
     * Tries to start the viewer from the root view's context first. If no app handles it, the
     * trace is logged and the fragment tries again. A second failure shows a toast instead of
     * crashing.
     */
    private void openPdf(String filePath) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(filePath), "application/pdf");
            try {
                rootView.getContext().startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
        }
    }

    private void showStatusDialog(View view) {
        // The ids 1 to 5 and their labels are built anew each time, so the popup never keeps a
        // selection between taps.
        StatusItem status1 = new StatusItem(1, " Not Started", R.drawable.ic_stop);
        StatusItem status2 = new StatusItem(2, " In Progress", R.drawable.ic_in_progress);
        StatusItem status3 = new StatusItem(3, " Ready To Submit", R.drawable.ic_ready_to_submit);
        StatusItem status4 = new StatusItem(4, " Verified ", R.drawable.ic_verified);
        StatusItem status5 = new StatusItem(5, " Query Raised", R.drawable.ic_raised);
        
        statusDialog = new ActionPopup(getActivity(), 1);
        statusDialog.addItem(status1);
        statusDialog.addItem(status2);
        statusDialog.addItem(status3);
        statusDialog.addItem(status4);
        statusDialog.addItem(status5);
        statusDialog.setOnItemClickListener((action) -> onStatusSelected(action));
        statusDialog.show(view);
    }

    private void confirmSubmit() {
        // The declaration checkbox must be ticked. Otherwise an error snackbar is shown and no
        // dialog opens.
        if (!binding.checkBox.isChecked())
            showSnackbar(mActivity.getString(R.string.error_invalid_checkbox));
        else {
            // Submitting only happens from the confirm callback of this cancelable dialog.
            DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Are you sure you want to submit Pre boarding?",
                    true, () -> submitGaldeLix());
        }
    }

    /**
     * All three views send their clicks to onClick, which tells them apart by view id.
     */
    private void setupUI() {
        binding.subtitleText.setOnClickListener((view1) -> onClick(view1));
        binding.button.setOnClickListener(view -> onClick(view));
        binding.footerText.setOnClickListener((View view1) -> onClick(view1));
        // The anchor becomes a URLSpan when the HTML is parsed; linkifyUrls then swaps it for a
        // ClickableUrlSpan.
        Spannable spanned = (Spannable) Html.fromHtml("<html>4. I hereby accept the <font color=#2773D0><b><a>Terms & Conditions</a></b></font> of the background Verification Check to be performed by Northwind</html>");
        // Without LinkMovementMethod, a TextView does not pass taps on to its clickable spans.
        binding.footerText.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable spans = linkifyUrls(spanned);
        binding.footerText.setText(spans);
        // Starts the observer chain. The view models and tab lists must already exist, so this
        // runs last in onCreateView's setup.
        viewModel.loadSummary().observe(GaldeLixFragment.this, detailsObserver);
    }

    /**
     * Changes the given Spannable in place and returns the same object. Each URLSpan gets a
     * ClickableUrlSpan over the same start and end with the same URL.
     */
    public Spannable linkifyUrls(Spannable spannable) {
        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : urls) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            // Remove original span
            spannable.removeSpan(span);
            // Set a custom span on the same position
            spannable.setSpan(new ClickableUrlSpan(getActivity(), span.getURL()), start, end, 0);
        }
        return spannable;
    }

    @Override
    public void onClick(View view) {
        // Taps are routed by view id; an id not listed here is ignored.
        switch (view.getId()) {
            case R.id.btnSave:
                confirmSubmit();
                break;
            case R.id.tvStatus:
                showStatusDialog(view);
                break;
            case R.id.tvTc:
                if (bgvResponse != null) {
                    Log.d("TAG", "onClick: getPBBGGetDetailsSetResponse.ExUrl.getValue() " + bgvResponse.pincode.getValue());

                    // The pincode value is used as the document address and normalized before the
                    // viewer opens it.
                    openPdf(CommonUtils.normalizeUrl((String) bgvResponse.pincode.getValue()));
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only logout, change password and the video item stay visible on this screen.
        menu.findItem(R.id.menu_edit_profile).setVisible(false);
        menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.menu_logout).setVisible(true);
        menu.findItem(R.id.menu_change_pwd).setVisible(true);
        menu.findItem(R.id.go_to_video).setVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_pre_boarding_dashboard, container, false);
        ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setVisibility(View.VISIBLE);
        GaldeLixViewModelFactory factory = new GaldeLixViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // Scoping the view model to the activity lets other fragments of the same activity share
        // this instance.
        viewModel = new ViewModelProvider(getActivity(), factory).get(ProfileViewModel.class);
        viewModel.title.observe(GaldeLixFragment.this, messageObserver);

        ViewModelFactory viewModelFactory = new ViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        documentViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(CandidateProfileViewModel.class);

        binding.setPresenter(viewModel);
        binding.setViewModel(documentViewModel);
        // Gives the binding a lifecycle owner so LiveData in the layout expressions updates the
        // views.
        binding.setLifecycleOwner(this);

        // Built before setupUI, because the summary handler passes these lists to the adapter.
        tabTitles = new ArrayList();
        tabTitles.add("My Profile");
        tabTitles.add("Education/Training");
        tabTitles.add("Employment");
        tabTitles.add("Family Details");
        tabTitles.add("Medical");
        tabTitles.add("Background");
        tabTitles.add("Declaration");
        tabTitles.add("Documents");

        tabIcons = new ArrayList();
        tabIcons.add(R.drawable.ic_baseline_person);
        tabIcons.add(R.drawable.ic_education_training);
        tabIcons.add(R.drawable.ic_employment);
        tabIcons.add(R.drawable.ic_family_details);
        tabIcons.add(R.drawable.ic_medical);
        tabIcons.add(R.drawable.ic_background);
        tabIcons.add(R.drawable.ic_declaration);
        tabIcons.add(R.drawable.ic_documents);

        setupUI();
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OnBoardingDashboard) mActivity).setToolbarTitle("Pre boarding");
    }

    static void setMenuItems(List menuItems) {
        GaldeLixFragment.menuItems = menuItems;
    }

    /**
     * Chooses one of four mappings from the email and medical flags. Each mapping matches the grid
     * that is left once handleSummary has removed sections. With neither flag set, all eight
     * sections keep their indexes 0 to 7. A position outside the mapping does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Grid positions shift depending on which sections were removed from the adapter
        SearchData selectedItem = null;
        // Both flags set: Background and Medical are gone, so Declaration moves to 4 and Documents
        // to 5.
        if (detailsResponse.email.getValue().equals("X") && candidate.getMedicalExempt().equals("X")) {
            if (position == 0) {
                mFragmentNavigation.showFragment(new GaldeLixMyProfileFragment());
            } else if (position == 1) {
                // Case-insensitive match on the jobs value. If nothing matches, selectedItem stays
                // null and is passed on as is.
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("Education/Training")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new GaldeLixEducationFragment(selectedItem));
            } else if (position == 2) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("EMPLOYMENT")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new ExperienceFragment(selectedItem, detailsResponse));
            } else if (position == 3) {
                mFragmentNavigation.showFragment(new FamilyDetailsFragment());
            } else if (position == 4) {
                mFragmentNavigation.showFragment(new GaldeLixDeclarationFragment(detailsResponse));
            } else if (position == 5) {
                mFragmentNavigation.showFragment(new GaldeLixDocumentsFragment());
            }
        } else if (detailsResponse.email.getValue().equals("X")) {
            if (position == 0) {
                mFragmentNavigation.showFragment(new GaldeLixMyProfileFragment());
            } else if (position == 1) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("Education/Training")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new GaldeLixEducationFragment(selectedItem));
            } else if (position == 2) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("EMPLOYMENT")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new ExperienceFragment(selectedItem, detailsResponse));
            } else if (position == 3) {
                mFragmentNavigation.showFragment(new FamilyDetailsFragment());
            } else if (position == 4) {
                mFragmentNavigation.showFragment(new MedicalFragment());
            } else if (position == 5) {
                mFragmentNavigation.showFragment(new GaldeLixDeclarationFragment(detailsResponse));
            } else if (position == 6) {
                mFragmentNavigation.showFragment(new GaldeLixDocumentsFragment());
            }
        } else if (candidate.getMedicalExempt().equals("X")) {
            if (position == 0) {
                mFragmentNavigation.showFragment(new GaldeLixMyProfileFragment());
            } else if (position == 1) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("Education/Training")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new GaldeLixEducationFragment(selectedItem));
            } else if (position == 2) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("EMPLOYMENT")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new ExperienceFragment(selectedItem, detailsResponse));
            } else if (position == 3) {
                mFragmentNavigation.showFragment(new FamilyDetailsFragment());
            } else if (position == 4) {
                mFragmentNavigation.showFragment(new BackgroundCheckFragment(detailsResponse));
            } else if (position == 5) {
                mFragmentNavigation.showFragment(new GaldeLixDeclarationFragment(detailsResponse));
            } else if (position == 6) {
                mFragmentNavigation.showFragment(new GaldeLixDocumentsFragment());
            }
        } else {
            if (position == 0) {
                mFragmentNavigation.showFragment(new GaldeLixMyProfileFragment());
            } else if (position == 1) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("Education/Training")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new GaldeLixEducationFragment(selectedItem));
            } else if (position == 2) {
                for (Object menuItem : menuItems) {
                    if (((SearchData) menuItem).jobs.getValue().equalsIgnoreCase("EMPLOYMENT")) {
                        selectedItem = (SearchData) menuItem;
                        break;
                    }
                }
                mFragmentNavigation.showFragment(new ExperienceFragment(selectedItem, detailsResponse));
            } else if (position == 3) {
                mFragmentNavigation.showFragment(new FamilyDetailsFragment());
            } else if (position == 4) {
                mFragmentNavigation.showFragment(new MedicalFragment());
            } else if (position == 5) {
                mFragmentNavigation.showFragment(new BackgroundCheckFragment(detailsResponse));
            } else if (position == 6) {
                mFragmentNavigation.showFragment(new GaldeLixDeclarationFragment(detailsResponse));
            } else if (position == 7) {
                mFragmentNavigation.showFragment(new GaldeLixDocumentsFragment());
            }
        }
    }
}
