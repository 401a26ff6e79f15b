/*
 * Shows assessment instructions for one candidate and job, and starts the assessment once the
 * candidate ticks the acceptance box. onCreateView builds the view model and binding once and
 * loads the instructions, which instructionsObserver hands to InstructionsAdapter. onAccept
 * submits acceptance. A successful AssessmentResponse makes assessmentObserver open
 * QuestionAnswerFragment with its assessment id, while failures come back through the view model's
 * title and show as a snackbar. Loads and submits need the view model, so they run only after
 * onCreateView.
 */
package app.viewmodel2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.jiocandidate.model.InstructionsResponse;
import com.vallelia.velbeno.R;

import app.assessment.QuestionAnswerFragment;
import com.vallelia.jiocandidate.views.base.BaseFragment;
import app.common.RepositoryProvider;
import app.databinding.RecyclerFormBinding;

import java.util.ArrayList;

public class AssessmentInstructionsFragment extends BaseFragment implements AcceptAction {
  private RecyclerFormBinding binding;
  private String candidateId;
  private String jobId;
  private Menu menu;
  private AssessmentViewModel viewModel;
  /**
   * The view model's LiveData is untyped, so each observer casts the posted object back to its
   * response type.
   */
  private final Observer instructionsObserver = new Observer() {
    public void onChanged(Object InstructionsResponse)
    {onInstructionsLoaded((InstructionsResponse) InstructionsResponse);
    }
  };
  private final Observer assessmentObserver = new Observer() {
    @Override
    public void onChanged(Object o) {
      onAssessmentResult((AssessmentResponse) o);
    }

    // The view model posts only responses whose status is S, so reaching here with a response
    // means the question screen can open; without a host navigation nothing happens.
    public void onAssessmentResult(AssessmentResponse assessmentResponse) {
      if (assessmentResponse != null && AssessmentInstructionsFragment.this.mFragmentNavigation != null) {
        AssessmentInstructionsFragment.this.mFragmentNavigation.showFragment(QuestionAnswerFragment.newInstance(AssessmentInstructionsFragment.this.candidateId, AssessmentInstructionsFragment.this.jobId, assessmentResponse.getAssessmentId()));
      }
    }
  };
  private final Observer messageObserver = new Observer() {
    @Override
    public void onChanged(Object s) {
      onErrorMessage((String) s);
    }
  };

  /**
   * Stores the ids both in fields and in the arguments Bundle; onCreate reads them back from the
   * Bundle, which keeps them when the system recreates the fragment.
   */
  public static AssessmentInstructionsFragment newInstance(String candidateId, String jobId) {
    AssessmentInstructionsFragment fragment = new AssessmentInstructionsFragment();
    fragment.candidateId = candidateId;
    fragment.jobId = jobId;
    Bundle args = new Bundle();
    args.putString("candidateId", candidateId);
    args.putString("jobId", jobId);
    fragment.setArguments(args);
    return fragment;
  }

  private void onInstructionsLoaded(InstructionsResponse instructionsResponse) {
    if (instructionsResponse != null) {
      showInstructions(instructionsResponse.getListInstructions());
    }
  }

  private void onErrorMessage(String str) {
    if (str != null) {
      showSnackbar(str);
    }
  }

  @Override
  public void onAccept() {
    // If the box is unticked, nothing is sent and a snackbar asks the candidate to accept.
    if (binding.checkBox.isChecked()) {
      submitAcceptance(candidateId, jobId);
    } else {
      showSnackbar(getString(R.string.error_accept_instructions));
    }
  }

  private void onRetryClick(View view) {
    loadInstructions();
  }

  private void loadInstructions() {
    // Each call observes a fresh LiveData, so a retry adds a new observer rather than reusing the
    // old one.
    viewModel.fetchInstructions(candidateId, jobId).observe(this, instructionsObserver);
  }

  private void submitAcceptance(String candidateId, String jobId) {
    viewModel.submitAssessment(candidateId, jobId).observe(this, assessmentObserver);
    // Submission errors reach the fragment through the view model's title and are shown as a
    // snackbar.
    viewModel.title.observe(this, messageObserver);
  }

  private void showInstructions(ArrayList arrayList) {
    // An empty list only sets instructionsVisible to false and attaches no adapter; a non-empty
    // one sets it true and shows the lines in a fixed-size vertical list.
    if (arrayList.size() > 0) {
      viewModel.instructionsVisible.setValue(Boolean.TRUE);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
      binding.recyclerView.setHasFixedSize(true);
      binding.recyclerView.setAdapter(new InstructionsAdapter(mActivity, arrayList));
      return;
    }
    viewModel.instructionsVisible.setValue(Boolean.FALSE);
  }

  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (getArguments() != null) {
      candidateId = getArguments().getString("candidateId");
      jobId = getArguments().getString("jobId");
    }
    setHasOptionsMenu(true);
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    this.menu = menu;
    menu.findItem(R.id.menu_edit_profile).setVisible(false);
    menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
    menu.findItem(R.id.menu_search).setVisible(false);
    menu.findItem(R.id.menu_logout).setVisible(false);
    menu.findItem(R.id.menu_change_pwd).setVisible(false);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // The binding outlives view destruction, so returning to this fragment reuses the old view and
    // does not reload the instructions.
    if (binding == null) {
      AssessmentViewModelFactory factory = new AssessmentViewModelFactory(mActivity.getApplication(), RepositoryProvider.createDialogFactory(this.mActivity));
      viewModel = ViewModelProviders.of(this, factory).get(AssessmentViewModel.class);
      binding = (RecyclerFormBinding) DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.fragment_assessment_instructions, viewGroup, false);
      binding.setItem(this);
      binding.setModel(viewModel);
      binding.setLifecycleOwner(this);
      loadInstructions();
      // Tapping the progress layout retries the instructions request.
      binding.progressLayout.getRoot().setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          onRetryClick(view);
        }
      });
    }
    return binding.getRoot();
  }
}
