/*
 * Shows an offer screen from which the user can go on to acceptance or decline the offer. Creating
 * the view calls submitResponse("R") on the view model and observes the result. detailsObserver
 * stores the offer in offerDetails, fills two text views, toggles three containers and reloads a
 * local HTML page; once loading finishes, the note, footer and extra texts are injected into its
 * 'msg' element. The back button opens the submit fragment with the stored offer, and the next
 * button asks for confirmation before sending decline code "02". Both buttons do nothing until an
 * offer has arrived. Any non-null decline response starts the intent built by MainActivity and
 * finishes the current activity.
 */
package app.solridor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.databinding.WebViewBaseBinding;
import survey.SurveyViewModel;
import survey.SurveyViewModelFactory;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.util.StringUtils;

public class GaldeLixInitialFragment extends BaseFragment {


    private WebViewBaseBinding binding;
    private SurveyViewModel viewModel;
    /**
     * Set only by detailsObserver, so it stays null until the first non-null offer arrives;
     * openSubmitPage and declineOffer return early while it is null.
     */
    private OfferActionResponse offerDetails;
    private Menu menu;

    private void setOfferDetails(OfferActionResponse offerDetails) {
        this.offerDetails = offerDetails;
    }

    private void reloadPage() {
        loadGaldeLixPage();
    }

    private void showError(final String message) {
        if (message != null) showSnackbar(message);
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String text) {
        // Backslashes are doubled first so that the backslashes added by the later replacements
        // are not doubled again; for example it's becomes it\'s and a line break becomes \n.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Attached to viewModel.title in onCreateView; showError drops null values, so only non-null
     * texts reach the snackbar.
     */
    private final Observer<String> errorObserver = new Observer<String>() {
        @Override
        public void onChanged(String error) {
            showError(error);
        }
    };

    /**
     * Runs on each emission of the submitResponse("R") LiveData; a null emission skips the UI
     * update but still reloads the page.
     */
    private final Observer<OfferActionResponse> detailsObserver = new Observer<OfferActionResponse>() {
        @Override
        public void onChanged(final OfferActionResponse response) {
            if (response != null) {
                setOfferDetails(response);
                // The third container shows only when there is a description, the second only when
                // there is a summary, and the first hides only when both are empty: description ""
                // and summary "x" leave the third gone and the second and first visible.
                if (response.getDescription().isEmpty()) {
                    binding.thirdContainer.setVisibility(View.GONE);
                } else {
                    binding.thirdContainer.setVisibility(View.VISIBLE);
                }

                if (response.getSummary().isEmpty()) {
                    binding.secondContainer.setVisibility(View.GONE);
                } else {
                    binding.secondContainer.setVisibility(View.VISIBLE);
                }
                if (response.getDescription().isEmpty() && response.getSummary().isEmpty()) {
                    binding.firstContainer.setVisibility(View.GONE);
                } else {
                    binding.firstContainer.setVisibility(View.VISIBLE);
                }

                binding.thirdText.setText(response.getDescription());
                binding.secondText.setText(response.getSummary());

                // A new client replaces the old one on every non-null emission and captures that
                // response, so the reload below injects the latest texts.
                binding.contentWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Null parts become empty strings because Java string concatenation would
                        // otherwise insert the word null.
                        String note = StringUtils.isNullOrEmpty(response.getNote()) ? "" : response.getNote();
                        String footer = StringUtils.isNullOrEmpty(response.getFooter()) ? "" : response.getFooter();
                        String extra = StringUtils.isNullOrEmpty(response.getExtra()) ? "" : response.getExtra();
                        // The joined text is escaped so that quotes and line breaks cannot end the
                        // single-quoted literal. It is then set as innerHTML between two spaces,
                        // so any markup in it is rendered: note "a" and footer "b'c" give ' ab\'c
                        // '.
                        view.loadUrl("javascript: document.getElementById('msg').innerHTML=' " + escapeJsString(note + footer + extra) + " ';");
                    }

                });
            }
            // Loading the page triggers onPageFinished; for a null emission this uses whichever
            // client was set earlier, or the default one if none was set.
            reloadPage();
        }
    };

    /**
     * Any non-null response counts as success here; no status field is checked before the screen
     * is left.
     */
    private void finishOnSuccess(final OfferActionResponse response) {
        if (response != null) {
            startActivity(MainActivity.createGoogleSignInIntent(mActivity, false));
            mActivity.finish();
        }
    }

    /**
     * The View argument is not used; only the stored offer is handed to the submit fragment.
     */
    private void openSubmitPage(final View v) {
        if (offerDetails == null) return;
        mFragmentNavigation.showFragment(GaldeLixSubmitFragment.newInstance(offerDetails));
    }

    private final Observer<OfferActionResponse> submitObserver = new Observer<OfferActionResponse>() {
        @Override
        public void onChanged(OfferActionResponse response) {
            finishOnSuccess(response);
        }
    };

    /**
     * Decline sends an empty second argument and the offer summary as the third; the result goes
     * to submitObserver.
     */
    private void declineOffer() {
        if (offerDetails == null) return;
        // "02" declines the offer
        viewModel.updateResponse("02", "", offerDetails.getSummary()).observe(this, submitObserver);
    }

    /**
     * declineOffer runs only from the dialog's onConfirm callback, so dismissing the dialog leaves
     * the offer untouched.
     */
    private void confirmDecline(final View v) {

        DialogHelper.showCancelableMessageDialog(mActivity, "Alert", "Are you sure you want to decline the offer ?", true, new DialogHelper.SimpleCallback() {
            @Override
            public void onConfirm() {
                declineOffer();
            }
        });
    }

    private void loadGaldeLixPage() {
        binding.contentWebView.loadUrl("file:///android_asset/galdeLix.html");
    }

    /**
     * The request is observed with the fragment as owner while the fragment is still being
     * created, and LiveData delivers only to active owners. So the WebView settings below are in
     * place before detailsObserver first loads the page.
     */
    private void setupUI() {
        viewModel.submitResponse("R").observe(this, detailsObserver);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubmitPage(v);
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDecline(v);
            }
        });

        // Colour 0 makes the WebView background fully transparent; the software layer is set
        // alongside it.
        binding.contentWebView.setBackgroundColor(0);
        binding.contentWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // JavaScript must stay enabled, because the text injection in onPageFinished is done
        // through a javascript: URL.
        binding.contentWebView.getSettings().setJavaScriptEnabled(true);
        binding.contentWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        this.menu = menu;
        // The findItem results are used without null checks, so the menu passed in must already
        // contain these five items.
        menu.findItem(com.vallelia.velbeno.R.id.menu_edit_profile).setVisible(false);
        menu.findItem(com.vallelia.velbeno.R.id.menu_swipe_toggle).setVisible(false);
        menu.findItem(com.vallelia.velbeno.R.id.menu_search).setVisible(false);
        menu.findItem(com.vallelia.velbeno.R.id.menu_logout).setVisible(false);
        menu.findItem(com.vallelia.velbeno.R.id.menu_change_pwd).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_initial_conf, container, false);
        SurveyViewModelFactory factory = new SurveyViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        // The view model is scoped to this fragment; the factory supplies the application and a
        // repository built from the activity.
        viewModel = ViewModelProviders.of(this, factory).get(SurveyViewModel.class);
        viewModel.title.observe(this, errorObserver);
        binding.setViewModel(viewModel);
        // Lets the binding observe the LiveData values used in the layout.
        binding.setLifecycleOwner(this);
        // setupUI needs both binding and viewModel assigned, so it must come after the lines
        // above.
        setupUI();
        ((CESDashboard) mActivity).setToolbarTitle("Offer Acceptance");
        return binding.getRoot();
    }
}
