/*
 * Lets the user pick a date and accept the offer handed over by the initial fragment. newInstance
 * stores the offer directly and in the arguments bundle, and onCreateView reads it back and
 * prefills the date field with the offer summary. Tapping the field disables it and opens a date
 * picker, which reports back through acceptDate or onFinished; both re-enable the field.
 * Submitting sends code "01" with the field's text. A status "E" reply shows an error dialog; any
 * other reply shows a confirmation whose OK sets RESULT_OK, opens the onboarding dashboard and
 * finishes the activity.
 */
package app.solridor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.vallelia.jiocandidate.views.candidateExperienceSurvey.CESDashboard;
import com.vallelia.jiocandidate.views.onBoarding.OnBoardingDashboard;
import com.vallelia.velbeno.R;

import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.DialogHelper;
import app.databinding.DetailActionBinding;
import survey.SurveyViewModel;
import survey.SurveyViewModelFactory;
import com.vallelia.jiocandidate.views.base.BaseFragment;

/**
 * The fragment is passed to the picker as both the date callback and the dismiss listener.
 */
public class GaldeLixSubmitFragment extends BaseFragment implements DateDialogs.DateChooser, DateDialogs.DismissListener {


    /**
     * Filled by newInstance and again from the arguments in onCreateView; the arguments copy is
     * what remains when the system recreates the fragment with its saved arguments.
     */
    private OfferActionResponse offerDetails;
    private DetailActionBinding binding;
    private SurveyViewModel viewModel;

    private void showError(final String message) {
        if (message != null) showSnackbar(message);
    }

    private final Observer<String> errorObserver = new Observer<String>() {
        @Override
        public void onChanged(String error) {
            showError(error);
        }
    };

    private void setResultOk() {
        mActivity.setResult(Activity.RESULT_OK);
    }

    /**
     * The result is set before finish so that the caller receives RESULT_OK.
     */
    private void finishWithSuccess() {
        mActivity.setResult(Activity.RESULT_OK);
        startActivity(OnBoardingDashboard.createIntent(mActivity, true));
        mActivity.finish();
    }

    private void handleSubmitResult(OfferActionResponse response) {
        // A null response shows nothing. getStatusCode must not return null here, since equals is
        // called on its result.
        if (response != null) {
            // Status "E" marks a failed submission
            if (response.getStatusCode().equals("E")) {
                DialogHelper.showMessageDialog(mActivity, "Error", response.getMessage(), new DialogHelper.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        // Only the result is set; the activity and this fragment stay open.
                        mActivity.setResult(Activity.RESULT_CANCELED);
                    }
                });
            } else {
                DialogHelper.showMessageDialog(mActivity, "Offer Acceptance Confirmation", response.getMessage(), new DialogHelper.SimpleCallback() {
                    @Override
                    public void onConfirm() {
                        finishWithSuccess();
                    }
                });
            }
        }
    }

    private final Observer<OfferActionResponse> submitObserver = new Observer<OfferActionResponse>() {
        @Override
        public void onChanged(OfferActionResponse response) {
            handleSubmitResult(response);
        }
    };

    private void startVerification(final View v) {
        // The field is disabled while the picker is open, so a second tap cannot open another
        // picker; the current text is passed as the picker's starting value.
        binding.detailValue.setEnabled(false);
        String dateString = binding.detailValue.getText().toString();
        DateDialogs.showMinDatePickerWithDismiss(mActivity, this, this, dateString);
    }

    private void submitOffer() {
        // Whatever the field holds is sent, including the summary prefilled in setupUI when no
        // date was picked.
        String acceptDate = binding.detailValue.getText().toString();
        // "01" accepts the offer
        viewModel.updateResponse("01", "", acceptDate).observe(this, submitObserver);
    }

    private void onSubmitClick(View v) {
        submitOffer();
    }

    public static GaldeLixSubmitFragment newInstance(OfferActionResponse response) {

        GaldeLixSubmitFragment myFragment = new GaldeLixSubmitFragment();

        myFragment.offerDetails = response;
        Bundle args = new Bundle();
        // The response is Serializable, so it fits in the Bundle; this key must match the one read
        // in onCreateView.
        args.putSerializable("offerDetails", response);
        myFragment.setArguments(args);

        return myFragment;
    }

    private void setupUI() {
        // offerDetails must be non-null by now, because getSummary is called on it directly.
        binding.detailValue.setText(offerDetails.getSummary());
        binding.detailValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerification(v);
            }
        });

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
    }

    @Override
    public void acceptDate(String formattedDate) {
        // Re-enabling here undoes the disable in startVerification once a date is chosen.
        binding.detailValue.setText(formattedDate);
        binding.detailValue.setEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_pre_boarding_submit, container, false);
        SurveyViewModelFactory factory = new SurveyViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));
        viewModel = ViewModelProviders.of(this, factory).get(SurveyViewModel.class);
        viewModel.title.observe(this, errorObserver);
        binding.setDetailModel(viewModel);
        binding.setLifecycleOwner(this);
        if (getArguments() != null) {
            // With no arguments, the value set by newInstance is kept.
            offerDetails = (OfferActionResponse) getArguments().getSerializable("offerDetails");
        }
        setupUI();
        ((CESDashboard) mActivity).setToolbarTitle("Offer Acceptance");
        return binding.getRoot();
    }

    @Override
    public void onFinished() {
        // Covers a dismissal without a choice, so the field does not stay disabled.
        binding.detailValue.setEnabled(true);
    }
}
