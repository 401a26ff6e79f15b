/*
 * Shows a candidate's saved references and a list of documents, both filled from one
 * LiveDataHolder. onViewCreated calls setupUI, which gets two view models and observes both the
 * title stream for error text and the fetchDocuments result for data. Each data update goes to
 * handleDetails, which binds the holder, renders the references from liveData26 and fills the
 * document list from liveData25. Tapping the references header or a reference line opens the edit
 * screen with a mode string. Tapping a document opens the upload screen only when the fragment is
 * not read-only. The inflated view is cached in rootView and reused unless MainActivity's flags
 * ask for a rebuild.
 */
package app.documents2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.RepositoryProvider;
import app.common.PdfHelper;
import app.common.SpacingDecoration;
import app.databinding.AbstractReferencesBinding;
import app.docupload.DocumentUploadFragment;
import app.references.ui.EditReferencesFragment;
import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;
import app.viewmodel.OnboardingViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactory2;

import com.vallelia.jiocandidate.views.base.BaseFragment;
import com.vallelia.jiocandidate.views.dashboard.MainActivity;
import com.vallelia.velbeno.R;

import java.util.List;
import org.apache.commons.lang3.StringUtils;

/**
 * Fragment which shows the references and the list of documents
 */
public class ReferencesFragment extends BaseFragment
        implements View.OnClickListener, DocumentsAdapter.Listener {

  private OnboardingViewModel detailsViewModel;
  private AbstractReferencesBinding binding;
  private CandidateViewModel documentsViewModel;
  private Menu menu;
  private View rootView;
  /**
   * Set from the latest details update so that onClick can pass the same LiveData to the edit
   * screen. It is null until the first update arrives.
   */
  private MutableLiveData referenceData;
  /**
   * Also stored in the arguments bundle so that onCreate can restore it when the system recreates
   * the fragment.
   */
  private boolean isReadOnly = false;
  private static final String ARG_IS_READ_ONLY = "isReadOnly";

  /**
   * Created once per fragment instance. Each setupUI call registers this same object again.
   */
  private final Observer<LiveDataHolder> detailsObserver =
      liveDataHolder -> observeDetails(this, liveDataHolder);

  private final Observer<String> errorObserver =
      title -> observeError(this, title);

  public static void observeDetails(ReferencesFragment offerAcceptanceFragment, LiveDataHolder it) {
    offerAcceptanceFragment.handleDetails(it);
  }

  /**
   * Displays any observed error
   *
   * @param title error message
   */
  public static void observeError(ReferencesFragment fragment, String title) {
    fragment.showError(title);
  }

  /**
   * @param isReadOnly whether the documents can be opened for editing
   * @return ReferencesFragment instance
   */
  public static Fragment newInstance(boolean isReadOnly) {
    ReferencesFragment referencesFragment = new ReferencesFragment();
    // The field is set directly and also saved in the arguments. Only the arguments copy survives
    // the system recreating the fragment.
    referencesFragment.isReadOnly = isReadOnly;
    Bundle args = new Bundle();
    args.putBoolean(ARG_IS_READ_ONLY, isReadOnly);
    referencesFragment.setArguments(args);
    return referencesFragment;
  }

  private void handleDetails(LiveDataHolder liveDataHolder) {
    // A null holder is ignored, which leaves the previous screen content in place.
    if (liveDataHolder != null) {
      binding.setSectionViewModel(liveDataHolder);
      referenceData = liveDataHolder.liveData26;
      // References are rendered before documents. executePendingBindings then applies the new
      // section view model at once rather than on the next frame.
      populateReferences(referenceData);
      populateDocuments(liveDataHolder.liveData25);
      binding.executePendingBindings();
    }
  }

  /**
   * Shows the error message in a snackbar
   *
   * @param errorMessage error message
   */
  private void showError(String errorMessage) {
    if (errorMessage != null) {
      showSnackbar(errorMessage);
    }
  }

  /** Load document details in recycler view */
  private void populateDocuments(MutableLiveData documentListHolder) {
    // A null list leaves the recycler view as it was, with its previous adapter.
    if (documentListHolder.getValue() != null) {
      // A new adapter is built on every update and holds the list itself, not a copy.
      DocumentsAdapter adapter =
          new DocumentsAdapter(
              (List) documentListHolder.getValue(), ReferencesFragment.this, mActivity, isReadOnly);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
      binding.referencesRecyclerView.setLayoutManager(linearLayoutManager);
      binding.referencesRecyclerView.setItemAnimator(new DefaultItemAnimator());
      // The count check stops repeated updates from stacking extra spacing decorations on the same
      // recycler view.
      if (binding.referencesRecyclerView.getItemDecorationCount() == 0) {
        binding.referencesRecyclerView.addItemDecoration(new SpacingDecoration(mActivity));
      }
      binding.referencesRecyclerView.setAdapter(adapter);
    }
  }

  /**
   * Renders the saved reference details, or the add option when there are none
   */
  private void populateReferences(MutableLiveData predetMap) {
    // The list layout is shown when at least one address fails the StringUtils.isBlank test. Otherwise, or
    // when no profile is set, the add icon and the info layout are shown.
    if (predetMap.getValue() != null) {
      // StringUtils.isBlank treats null, empty and whitespace-only text as blank. For example,
      // address1 of "  " and a null address2 are both blank, so the add state below is shown.
      String reference1 = (String) ((ReferenceProfile) predetMap.getValue()).address1.getValue();
      String reference2 = (String) ((ReferenceProfile) predetMap.getValue()).address2.getValue();
      if (!StringUtils.isBlank(reference1) || !StringUtils.isBlank(reference2)) {
        binding.referencesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.referencesListLayout.setVisibility(View.VISIBLE);
        binding.referencesInfoLayout.setVisibility(View.GONE);
        // Each line reads "address,\ncontact, relationship", with the address passed through
        // StringUtils.capitalize first.
        final String reference1Text = StringUtils.capitalize(reference1) + ",\n"
                + ((ReferenceProfile) predetMap.getValue()).contactNumber1.getValue() + ", "
                +
                ((ReferenceProfile) predetMap.getValue()).relationship1.getValue();
        // For example, address "main road", contact "12345" and relationship "Friend" give "Main
        // road," then a line break, then "12345, Friend".
        binding.referenceOneText.setText(reference1Text);
        final String reference2Text = StringUtils.capitalize(reference2) + ",\n"
                + ((ReferenceProfile) predetMap.getValue()).contactNumber2.getValue() + ", "
                +
                ((ReferenceProfile) predetMap.getValue()).relationship2.getValue();
        binding.referenceTwoText.setText(reference2Text);
        // Reference two is hidden when its address is blank, so a profile with only address1
        // filled shows a single line.
        binding.referenceTwoText.setVisibility(
            StringUtils.isBlank(reference2) ? View.GONE : View.VISIBLE);
        // Screen readers announce the line as a button and read it through PdfHelper.spellDigits.
        // The delegate captures the built string, so changed profile data is only spoken after
        // populateReferences runs again.
        binding.referenceOneText.setAccessibilityDelegate(
            new View.AccessibilityDelegate() {
              @Override
              public void onInitializeAccessibilityNodeInfo(
                  View view, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName(Button.class.getName());
                info.setText(PdfHelper.spellDigits(reference1Text));
              }
            });
        binding.referenceTwoText.setAccessibilityDelegate(
            new View.AccessibilityDelegate() {
              @Override
              public void onInitializeAccessibilityNodeInfo(
                  View view, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName(Button.class.getName());
                info.setText(PdfHelper.spellDigits(reference2Text));
              }
            });
        // Skips the add-state fallback below.
        return;
      }
    }
    binding.referencesText.setCompoundDrawablesWithIntrinsicBounds(
        0, 0, R.drawable.ic_add, 0);
    binding
        .referencesListLayout
        .setVisibility(View.GONE);
    binding
        .referencesInfoLayout
        .setVisibility(View.VISIBLE);
  }

  /**
   * Initialise all the objects and UI components
   */
  private void setupUI() {
    // This view model is scoped to the fragment. The details view model below is scoped to the
    // activity, so other fragments in that activity get the same OnboardingViewModel instance.
    documentsViewModel = ViewModelProviders.of(this,
        new ViewModelFactory(mActivity.getApplication(),
            RepositoryProvider.createDialogFactory(mActivity))).get
        (CandidateViewModel.class);
    documentsViewModel.title.observe(this, errorObserver);
    binding.setViewModel(documentsViewModel);
    binding.setLifecycleOwner(ReferencesFragment.this);

    ViewModelFactory2 detailsViewModelFactory =
        new ViewModelFactory2(mActivity.getApplication(), RepositoryProvider.createDialogFactory(mActivity));

    detailsViewModel =
        ViewModelProviders.of(getActivity(), detailsViewModelFactory)
            .get(OnboardingViewModel.class);
    // fetchDocuments is called on every onViewCreated. Each holder it emits reaches handleDetails
    // through detailsObserver.
    detailsViewModel.fetchDocuments().observe(this, detailsObserver);
    // All three views share onClick, which picks the edit mode from the view id.
    binding.referencesText.setOnClickListener(this::onClick);
    binding.referenceOneText.setOnClickListener(this::onClick);
    binding.referenceTwoText.setOnClickListener(this::onClick);
  }

  @Override
  public void onClick(View viewId) {
    // "new", "R1" and "R2" tell EditReferencesFragment which entry to open; other ids do nothing.
    // referenceData is passed as it stands, so it is null if no details have arrived yet.
    switch (viewId.getId()) {
      case R.id.tvReferences:
        mFragmentNavigation.showFragment(
            EditReferencesFragment.newInstance(referenceData, "new"));
        break;
      case R.id.tvReference1:
        mFragmentNavigation.showFragment(
            EditReferencesFragment.newInstance(referenceData, "R1"));
        break;
      case R.id.tvReference2:
        mFragmentNavigation.showFragment(
            EditReferencesFragment.newInstance(referenceData, "R2"));
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The current field value is the default, so a bundle without the key keeps whatever value
      // newInstance set.
      isReadOnly = getArguments().getBoolean(ARG_IS_READ_ONLY, isReadOnly);
    }
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    this.menu = menu;
    // findItem returns null for an id the menu does not contain, so all five ids must exist in the
    // inflated menu.
    menu.findItem(R.id.menu_edit_profile).setVisible(false);
    menu.findItem(R.id.menu_swipe_toggle).setVisible(false);
    menu.findItem(R.id.menu_search).setVisible(false);
    menu.findItem(R.id.menu_logout).setVisible(false);
    menu.findItem(R.id.menu_change_pwd).setVisible(false);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The binding and root view are reused when the fragment comes back, unless one of
    // MainActivity's static flags asks for a rebuild. Both flags are cleared here, so that request
    // triggers only one rebuild.
    if (rootView == null || MainActivity.recreateViewRequested || MainActivity.reloadViewRequested) {
      MainActivity.recreateViewRequested = false;
      MainActivity.reloadViewRequested = false;
      binding =
          DataBindingUtil.inflate(
              inflater, R.layout.fragment_oa_edit_additional_info, container, false);

      // Only the path that inflates a new view also locks the activity to portrait.
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      rootView = binding.getRoot();
    }

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // setupUI uses binding, so it must run after onCreateView has set it.
    setupUI();
  }

  @Override
  public void onDocumentClick(OfferDocument item, View view) {
    // In read-only mode a document tap does nothing.
    if (!isReadOnly) {
      mFragmentNavigation.showFragment(DocumentUploadFragment.newInstance(item));
    }
  }
}
