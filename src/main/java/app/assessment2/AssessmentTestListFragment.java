/*
 * Lists the assessment tests for one referenceId and starts the test the user picks. onCreateView
 * builds the view model once and calls observeData. That registers three observers: the test list
 * goes to handleTestsResponse, and from there to a new adapter; title errors go to showErrorAlert;
 * subtitle errors go to errorObserver. A row tap reads the chosen test from the view model's
 * cached list and calls startTest. startObserver then saves the test id and opens the instructions
 * screen with the returned test reference. Every error dialog returns the user to the session
 * dashboard when it is dismissed.
 */
package app.assessment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.common.RepositoryProvider;
import app.common.DialogHelper;
import app.dashboard.SessionDashboardFragment;
import app.viewmodel2.AssessmentInstructionsFragment;
import com.vallelia.jiocandidate.model.TestListResponse;
import com.vallelia.jiocandidate.model.TestRefResponse;
import com.vallelia.jiocandidate.views.base.OnItemClickListener;
import com.vallelia.velbeno.R;
import app.databinding.ListItemBaseBinding;
import java.util.ArrayList;

public class AssessmentTestListFragment
	extends BaseFragment
	implements OnItemClickListener {

	private AssessmentTestViewModel viewModel;
	private ListItemBaseBinding binding;
	private String referenceId;
	private String selectedTestId;

	/**
	 * The observer fields are raw Observer types, so each observe call casts them back to the
	 * matching generic type.
	 */
	private final Observer testsObserver = (Observer<TestListResponse>) this::handleTestsResponse;
	/**
	 * Observes the view model's subtitle. A null value is skipped because fetchTests resets the
	 * subtitle to null before each load.
	 */
	private final Observer errorObserver = new Observer<String>() {
		@Override
		public void onChanged(String s) {
			showError(s);
		}

		private void showError(String message) {
			if (message != null) {
				binding.footerText.setText(message);
				// Clears the loading flag, since no list will arrive after this error.
				viewModel.isLoading.setValue(false);
				DialogHelper.showCancelableMessageDialog(mActivity,"Alert",message,false,() -> navigateAfterError());
			}
		}

		private void navigateAfterError() {
			mActivity.replaceFragment(new SessionDashboardFragment());
		}
	};

	private void observeData() {
		viewModel.isLoading.setValue(true);
		// On a retry, fetchTests returns the cached LiveData without a new request if a list has
		// already loaded.
		viewModel.fetchTests(referenceId).observe(this,(Observer<? super TestListResponse>) testsObserver);
		viewModel.title.observe(this,(Observer<? super String>) snackbarObserver);
		viewModel.subtitle.observe(this,(Observer<? super String>) errorObserver);
	}

	public static AssessmentTestListFragment newInstance(String referenceId) {

		AssessmentTestListFragment fragment = new AssessmentTestListFragment();
		// referenceId is held in this field and in the fragment arguments, which onCreate restores.
		fragment.referenceId = referenceId;
		Bundle args = new Bundle();
		args.putString("referenceId", referenceId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The view model seeds its list with null, so the first value delivered may be null; it is
	 * ignored here.
	 */
	private void handleTestsResponse(TestListResponse response) {
		if (response != null) {
			if (response.getListTests() != null && response.getListTests().size() > 0) {
				// If no test is active, the alert is shown but the list is still displayed behind
				// it. Dismissing the alert leaves for the dashboard.
				if (!response.isAnyActiveTest()) {
					DialogHelper.showCancelableMessageDialog(mActivity,"Alert",response.getMessage(),false,() -> navigateAfterAlert());
				}
				showTestList(response.getListTests());
			} else {
				viewModel.setSubtitle(response.getMessage());
				viewModel.isLoading.setValue(false);
			}
		}
	}

	private void navigateAfterAlert() {
		mActivity.replaceFragment(new SessionDashboardFragment());
	}

	private final Observer startObserver = new Observer<TestRefResponse>() {
		@Override
		public void onChanged(TestRefResponse testRefResponse) {
			onTestStarted(testRefResponse);
		}

		public void onTestStarted(TestRefResponse response) {
			// Navigation is skipped if the host has not supplied mFragmentNavigation, and the test
			// id is then not saved either.
			if (response != null && mFragmentNavigation != null) {
				viewModel.saveTestId(selectedTestId);
				mFragmentNavigation.showFragment(AssessmentInstructionsFragment.newInstance(referenceId,response.getTestRefId()));
			}
		}
	};

	private void showErrorAlert(String errorMessage) {
		if (errorMessage != null) {
			showSnackbar(errorMessage);
			DialogHelper.showCancelableMessageDialog(mActivity,"Alert",errorMessage,false,() -> navigateAfterError());
		}
	}

	/**
	 * The view model sets title on start-test and no-network failures. showErrorAlert shows it as
	 * both a snackbar and a dialog.
	 */
	private final Observer snackbarObserver = (Observer<String>) this::showErrorAlert;

	private void navigateAfterError() {
		mActivity.replaceFragment(new SessionDashboardFragment());
	}

	private void onRetryClicked(View view) {
		observeData();
	}

	private void onHomeClicked(View view) {
		mActivity.replaceFragment(new SessionDashboardFragment());
	}

	/**
	 * Each call gets a fresh LiveData from the view model, so startObserver only sees the result
	 * of this request.
	 */
	private void startTest(String id,String referenceId) {
		viewModel.startTest(id,referenceId).observe(this,(Observer<? super TestRefResponse>) startObserver);
		viewModel.title.observe(this,(Observer<? super String>) snackbarObserver);
	}

	private void showTestList(ArrayList<TestListResponse.TestItem> tests) {

		viewModel.isLoading.setValue(true);
		// A new adapter is built for every list delivered, with this fragment as the click
		// callback.
		AssessmentTestAdapter adapter = new AssessmentTestAdapter(getActivity(),tests,this);
		binding.itemList.setAdapter(adapter);
	}

	@Override
	public void onItemClick(View view,int position) {
		// The position is resolved against the view model's list, which is the same list the
		// adapter was built from. This only works once a non-null list has loaded.
		TestListResponse response = viewModel.getTestList().getValue();
		ArrayList<TestListResponse.TestItem> testsList = response.getListTests();
		selectedTestId = testsList.get(position).getTestID();
		// selectedTestId is stored first so startObserver can save it once the start request
		// succeeds.
		startTest(testsList.get(position).getTestID(),referenceId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Restores the referenceId that newInstance placed in the arguments, since the field
			// itself is lost if the fragment is recreated.
			referenceId = getArguments().getString("referenceId");
		}
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		// All five menu ids must exist in the menu, because each findItem result is used without a
		// null check.
		MenuItem item = menu.findItem(R.id.menu_edit_profile);
		item.setVisible(false);
		item = menu.findItem(R.id.menu_swipe_toggle);
		item.setVisible(false);
		item = menu.findItem(R.id.menu_search);
		item.setVisible(false);
		item = menu.findItem(R.id.menu_logout);
		item.setVisible(false);
		item = menu.findItem(R.id.menu_change_pwd);
		item.setVisible(false);
		super.onCreateOptionsMenu(menu,inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// The binding is kept across view recreation, so the view model, the layout and the
		// observers are set up only once per fragment instance.
		if (binding == null) {
			viewModel = ViewModelProviders.of(this,new AssessmentViewModelFactory(mActivity.getApplication(),RepositoryProvider.createDialogFactory(mActivity)))
				.get(AssessmentTestViewModel.class);

			binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity),R.layout.fragment_assessment_test_list,container,false);
			binding.setViewModel(viewModel);
			binding.setLifecycleOwner(this);

			//populate list to show
			binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
			binding.itemList.setHasFixedSize(true);

			observeData();
			// Tapping the progress area reruns observeData as a retry.
			binding.mIncludedProgress.getRoot().setOnClickListener(view -> onRetryClicked(view));

			binding.actionButton.setOnClickListener(view -> onHomeClicked(view));
		}
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view,Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
	}
}
