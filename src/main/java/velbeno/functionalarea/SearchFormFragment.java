/*
 * Top-anchored search dialog that collects a functional area, job title, date and freshness choice
 * and asks SearchViewModel for matching jobs, handing the answer to MainActivity. onCreateView
 * builds the view once, gets the view model scoped to the activity, wires the buttons and starts
 * loading freshness options. When those arrive, showFreshnessList fills the spinner and
 * restoreFormState copies the values saved in the view model back into the fields. The functional
 * area arrives from CategoryPickerDialog through onActivityResult. A search first saves the form
 * into the view model so a later instance can restore it; reset clears those values and searches
 * with every criterion empty.
 */
package velbeno.functionalarea;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.data.ApiRepository;
import app.common.RepositoryProvider;
import app.common.DateDialogs;
import app.common.FileUtils;
import app.databinding.LoginFormBinding2;
import app.joblist.JobSpinnerAdapter;

import com.vallelia.jiocandidate.model.JobListResponse;
import com.vallelia.jiocandidate.model.TextEntry;
import com.vallelia.jiocandidate.views.base.BaseDialogFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.ArrayList;

public class SearchFormFragment extends BaseDialogFragment implements AdapterView.OnItemSelectedListener {

  /**
   * Passed to CategoryPickerDialog as the target request code and checked in onActivityResult to
   * recognise its answer.
   */
  private static final int REQUEST_FUNCTIONAL_AREA = 101;

  /**
   * Set directly by newInstance rather than through the arguments, so they hold their values only
   * on the instance newInstance built.
   */
  private int height;
  private int yOffset;

  private View rootView;
  private MainActivity activity;
  private LoginFormBinding2 binding;
  private SearchViewModel viewModel;

  private ArrayList categories;
  /**
   * Empty means no area chosen; filled by onActivityResult from the picker or by restoreFormState
   * from the view model.
   */
  private String functionalArea = "";
  private String categoryName = "";
  private JobSpinnerAdapter dropDownAdapter;

  /**
   * Receives the freshness option list from loadFreshnessOptions, despite the field name.
   */
  private final Observer categoriesObserver = value -> showFreshnessList((ArrayList) value);
  /**
   * The view model's title carries error messages; a non-null one closes the dialog and shows a
   * toast.
   */
  private final Observer errorObserver = value -> showError((String) value);
  /**
   * Each search returns a fresh LiveData, so this observer is attached once per search; a non-null
   * response closes the dialog before MainActivity gets it.
   */
  private final Observer resultObserver = new Observer<JobListResponse>() {
    @Override
    public void onChanged(JobListResponse result) {
      if (result != null) {
        dismissAndHideKeyboard(SearchFormFragment.class.getName());
        // The response's own flag decides which of the two MainActivity methods receives it.
        boolean sortDataLoaded = result.isFunctionalAreaEmpty();
        MainActivity context = activity;
        if (sortDataLoaded) {
          context.updateJobFragment(result);
        } else {
          context.onJobsLoaded(result);
        }
      }
    }
  };

  /**
   * Resets only the saved values in the view model, not the widgets; -1 is the same "no freshness"
   * marker that restoreFormState and saveFormToViewModel use.
   */
  private void clearFormFields() {
    viewModel.dateText.setValue("");
    viewModel.jobTitle.setValue("");
    viewModel.categoryName.setValue("");
    viewModel.functionalArea.setValue("");
    viewModel.freshnessText.setValue("");
    viewModel.freshnessDate.setValue("");
    viewModel.freshnessPosition.setValue(-1);
  }

  // True when no search criterion has been entered
  private boolean isFormValid() {
    // restoreFormState can leave this null when nothing was saved, so it is normalised before the
    // blank check.
    if (functionalArea == null) {
      functionalArea = "";
    }
    boolean isAreaEmpty = FileUtils.isBlank(functionalArea);
    boolean isTitleEmpty = FileUtils.isBlank(binding.passwordInput.getText().toString());
    boolean isDateEmpty = FileUtils.isBlank(binding.emailInput.getText().toString());
    TextEntry selected = (TextEntry) binding.regionSpinner.getSelectedItem();
    // The hint entry counts as no choice, and so does a spinner with no items.
    boolean isFreshnessBlank = selected == null || selected.getsText().equals(getString(R.string.hint_freshness));

    // Example: only a job title typed gives false, which lets onSearchClicked go ahead; all four
    // empty gives true and the search is skipped.
    return isAreaEmpty
        && isTitleEmpty
        && isDateEmpty
        && isFreshnessBlank;
  }

  private void showFreshnessList(ArrayList list) {
    if (list != null && list.size() > 0) {
      dropDownAdapter = new JobSpinnerAdapter(activity, R.layout.item_drop_down, list);
      binding.regionSpinner.setAdapter(dropDownAdapter);
      // Preselects position getCount(); restoreFormState uses the same position when no freshness
      // choice was saved.
      binding.regionSpinner.setSelection(dropDownAdapter.getCount());
      binding.regionSpinner.setOnItemSelectedListener(this);
      // Runs only after the adapter is set, so a saved spinner position has items to point at.
      restoreFormState(dropDownAdapter);
    }
  }

  private void showError(String message) {
    if (message != null) {
      dismiss();
      Toast.makeText(this.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
  }

  private void openCategoryPicker(View v) {
    // Uses the categories read from this fragment's arguments, and makes this fragment the target
    // so the choice comes back through onActivityResult.
    CategoryPickerDialog dialog = CategoryPickerDialog.newInstance(categories);
    dialog.setTargetFragment(this, REQUEST_FUNCTIONAL_AREA);
    dialog.show(getFragmentManager(), CategoryPickerDialog.class.getName());
  }

  private void onSearchClicked(View v) {
    hideKeyboard();
    // Nothing is sent when every criterion is empty.
    if (!isFormValid()) {
      saveFormToViewModel();
      String title = binding.passwordInput.getText().toString();
      String date = binding.emailInput.getText().toString();
      TextEntry selected = (TextEntry) binding.regionSpinner.getSelectedItem();
      // A real entry's datum is parsed into a calendar and formatted as an ISO timestamp; the hint
      // entry, built by the view model with a null datum, becomes an empty string and is never
      // parsed.
      String freshness = selected == null || selected.getsText().equals(getString(R.string.hint_freshness))
          ? ""
          : DateDialogs.formatIsoTimestamp(DateDialogs.parseDateToCalendar(selected.getDatum()).getTime());
      // Arguments go in the order area, title, freshness, date, matching searchJobs; the LiveData
      // is observed with this fragment as lifecycle owner.
      viewModel.searchJobs(functionalArea, title, freshness, date).observe(this, resultObserver);
    }
  }

  private void onResetClicked(View v) {
    hideKeyboard();
    clearFormFields();
    // The result passes through resultObserver like any search, so a successful reset also closes
    // the dialog.
    viewModel.searchJobs("", "", "", "").observe(this, resultObserver);
  }

  public static SearchFormFragment newInstance(ArrayList categories, int height, int yOffset) {
    SearchFormFragment fragment = new SearchFormFragment();
    fragment.height = height;
    // Kept in the arguments, so a form recreated by the system can still open the category picker.
    Bundle args = new Bundle();
    args.putParcelableArrayList("CATEGORIES", categories);
    fragment.setArguments(args);
    fragment.yOffset = yOffset;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    categories = getArguments().getParcelableArrayList("CATEGORIES");
  }

  private void saveFormToViewModel() {
    viewModel.dateText.setValue(binding.emailInput.getText().toString());
    viewModel.jobTitle.setValue(binding.passwordInput.getText().toString());
    viewModel.categoryName.setValue(categoryName);
    viewModel.functionalArea.setValue(functionalArea);
    // With nothing selected the freshness values are cleared and -1 stored, so restoreFormState
    // falls back to the default position.
    if (binding.regionSpinner.getSelectedItem() == null) {
      viewModel.freshnessText.setValue("");
      viewModel.freshnessDate.setValue("");
      viewModel.freshnessPosition.setValue(-1);
      return;
    }
    String freshness = ((TextEntry) binding.regionSpinner.getSelectedItem()).getsText();
    viewModel.freshnessText.setValue(((TextEntry) binding.regionSpinner.getSelectedItem()).getsText());
    viewModel.freshnessDate.setValue(((TextEntry) binding.regionSpinner.getSelectedItem()).getDatum());
    // The hint maps to -1 like no selection; any other entry keeps its spinner index for
    // restoreFormState.
    viewModel.freshnessPosition.setValue((freshness.equals(getString(R.string.hint_freshness))
        ? -1
        : binding.regionSpinner.getSelectedItemPosition()));
  }

  // Pins the dialog to the top at the given offset, without dimming the background
  private void applyDialogLayout(int height, int yOffset) {
    // getDialog() is non-null here because this runs from onCreateView, after the dialog fragment
    // has created its dialog.
    Window window = this.getDialog().getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    // Example: height 1000 and yOffset 200 give a window 800 tall placed at y 200, so its bottom
    // sits at 1000.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height - yOffset);
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.TOP;
    params.y = yOffset;
    window.setAttributes(params);
  }

  private void updateCategoryDescription() {
    String text = binding.titleText.getText().toString();
    String description = "Select Functional Area Dropdown" + text;
    binding.titleText.setContentDescription(description);
  }

  /**
   * Reads from the activity-scoped view model, so values saved by an earlier instance of this
   * dialog reappear; before any search they are null and the text fields show empty.
   */
  public void restoreFormState(JobSpinnerAdapter dropDownAdapter) {
    binding.emailInput.setText((CharSequence) viewModel.dateText.getValue());
    functionalArea = (String) viewModel.functionalArea.getValue();
    categoryName = (String) viewModel.categoryName.getValue();
    binding.titleText.setText((CharSequence) viewModel.categoryName.getValue());
    binding.passwordInput.setText((CharSequence) viewModel.jobTitle.getValue());
    if (viewModel.freshnessPosition.getValue() == null || ((Integer) viewModel.freshnessPosition.getValue()).intValue() == -1) {
      binding.regionSpinner.setSelection(dropDownAdapter.getCount());
    } else {
      binding.regionSpinner.setSelection(((Integer) viewModel.freshnessPosition.getValue()).intValue());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both checks must hold; closing the picker without a choice never calls this method.
    if (Activity.RESULT_OK == resultCode && REQUEST_FUNCTIONAL_AREA == requestCode) {
      functionalArea = data.getStringExtra("SELECTED_FUNCTIONAL_AREA");
      categoryName = data.getStringExtra("SELECTED_CATEGORY_NAME");
      binding.titleText.setText(categoryName);
      updateCategoryDescription();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If the host is not MainActivity, activity stays null, which onCreateView and resultObserver
    // depend on.
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // The view is built once and reused on later calls
    if (rootView == null) {
      binding = (LoginFormBinding2) DataBindingUtil.inflate(LayoutInflater.from(activity),
          R.layout.dialog_search, parent, false);

      ApiRepository dataHelper = RepositoryProvider.createDialogFactory(activity);
      SearchViewModelFactory factory = new SearchViewModelFactory(activity.getApplication(), dataHelper);
      // Scoped to the activity, so every instance of this dialog in that activity shares the view
      // model and its saved form values.
      viewModel = new ViewModelProvider(activity, factory).get(SearchViewModel.class);
      binding.setFormHandler(viewModel);

      // Adjusted before applyDialogLayout uses it for both the window height and the top position.
      yOffset -= 40;
      applyDialogLayout(height, yOffset);
      bindClickListeners();
      getDialog().setCanceledOnTouchOutside(true);

      // loadFreshnessOptions fetches only while no list is cached, so reopening the dialog reuses
      // the earlier list.
      viewModel.loadFreshnessOptions().observe(this, categoriesObserver);
      viewModel.title.observe(this, errorObserver);
      rootView = binding.getRoot();
    }
    return rootView;
  }

  @Override
  public void onItemSelected(AdapterView parent, View view, int position, long id) {
    if (binding.regionSpinner.getSelectedItem() == null) {
      return;
    }
    // When the hint entry is shown, its text is drawn in the dimmed hint colour; view is the
    // spinner's displayed item cast to TextView.
    if (((TextEntry) binding.regionSpinner.getSelectedItem()).getsText().equals(getString(R.string.hint_freshness))) {
      ((TextView) view).setTextColor(this.getResources().getColor(R.color.color_0_0_0_70));
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }

  /**
   * The category label opens the picker, submit runs a search and cancel resets the form; all need
   * binding to be inflated first.
   */
  public void bindClickListeners() {
    binding.titleText.setOnClickListener(v -> openCategoryPicker(v));
    binding.submitButton.setOnClickListener(v -> onSearchClicked(v));
    binding.cancelButton.setOnClickListener(v -> onResetClicked(v));
  }
}
