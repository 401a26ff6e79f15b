/*
 * Drives two copies of the same included progress layout from two different sources. The first
 * include follows presenter.loading, an ObservableBoolean, and the second follows
 * viewModel.isLoading, a LiveData. setViewModel and setPresenter store the sources and set dirty
 * bits. executeBindings then re-reads only the sources whose bits are set, moves the observers
 * onto them, and hands the booleans to the includes before running their pending bindings. Changes
 * to either observed value come back through onFieldChange, which sets the matching bit and
 * triggers the next rebind. Nothing here assigns values to the grid, checkbox, button or texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.profile.ProfileViewModel;
import com.vallelia.jiocandidate.views.base.BaseViewModel;
import com.vallelia.velbeno.BR;

public class GaldeLixBinding extends GridFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LoadingBinding includedProgress;

  @NonNull
  private final LoadingBinding mboundView2;

  /**
   * Bit 0x1 means isLoading changed, 0x2 means presenter loading changed, 0x4 means a new view
   * model, 0x10 means a new presenter, and 0x20 (32) means a full invalidation.
   */
  private long mDirtyFlags = -1L;

  static {
    // Index 0, the FrameLayout root, includes the progress layout twice; the two copies become
    // bindings 1 and 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground", "layout_progress_bar_foreground"}, new int[] {1, 2}, new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.vallelia.velbeno.R.id.pBar, 3);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tView, 4);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvStatus, 5);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.gridViewGaldeLix, 6);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.llDeclaration, 7);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.cbDeclaration, 8);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.tvTc, 9);
    sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 10);
  }

  public GaldeLixBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private GaldeLixBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed slots: slot 0 for the view model's LiveData and slot 1 for
    // the presenter's ObservableBoolean, matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[10]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.GridView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        );
    this.includedProgress = (LoadingBinding) bindings[1];
    // Makes this binding the include's container, so the include's rebind requests are routed
    // through this binding.
    setContainedBinding(this.includedProgress);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (LoadingBinding) bindings[2];
    setContainedBinding(this.mboundView2);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The includes keep their own flags, so pending work inside them counts even when this binding
    // is clean.
    if (includedProgress.hasPendingBindings()) {
      return true;
    }
    if (mboundView2.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is bit 0x20, which both masks 0x25 and 0x32 contain, so the next pass refreshes both
        // includes. The includes are invalidated as well, so they redo all of their own bindings.
        mDirtyFlags = 32;
    }
    includedProgress.invalidateAll();
    mboundView2.invalidateAll();
    requestRebind();
  }

  private boolean onChangeViewModelData(MutableLiveData<Boolean> ViewModelData, int fieldId) {
    switch (fieldId) {
      // Only field id 0 sets the bit and returns true. Any other id returns false and requests no
      // rebind.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangePresenterLoading(ObservableBoolean PresenterLoading, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot numbers must equal the ids passed to updateLiveDataRegistration and
        // updateRegistration in executeBindings. Otherwise the observed object would be cast to
        // the wrong type here.
        return onChangeViewModelData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangePresenterLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData inside each include is observed under the same lifecycle owner as
    // this binding.
    this.includedProgress.setLifecycleOwner(lifecycleOwner);
    this.mboundView2.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable CandidateProfileViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is only in mask 0x25, so a new view model re-reads isLoading and leaves the
      // presenter side untouched.
      mDirtyFlags |= 0x4L;
    }    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override
  public void setPresenter(@Nullable ProfileViewModel Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x10 is only in mask 0x32, so a new presenter updates only the first include.
      mDirtyFlags |= 0x10L;
    }    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        CandidateProfileViewModel viewModel = mViewModel;
    BaseViewModel presenter = mPresenter;
          boolean viewModelIsLoadingBoolean1 = false;
      LiveData<java.lang.Boolean> viewModelIsLoading = null;
      java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean presenterLoadingBoolean = false;
      ObservableBoolean presenterLoading = null;


        // Entered for a new view model, a changed isLoading or an invalidation. For example, after
        // setViewModel the flags hold 0x4, and 0x4 & 0x25 is nonzero.
        if ((dirtyFlags & 0x25L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            }
            // Called even with a null LiveData, which removes any observer still attached to a
            // previous view model's LiveData.
            updateLiveDataRegistration(0, viewModelIsLoading);


            if (viewModelIsLoading != null) {
                // read viewModel.isLoading.getValue()
                viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
            }
            // A null view model, a null LiveData or an unset value all unbox to false, so the
            // overlay gets a not-loading state.
            viewModelIsLoadingBoolean1 = ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
                }
        if ((dirtyFlags & 0x32L) != 0) {

            if (presenter != null) {
                // read presenter.loading
                presenterLoading = presenter.loading;
            }
            // Moves the slot 1 observer to the current presenter's ObservableBoolean. A null
            // presenter clears the registration and leaves the value false.
            updateRegistration(1, presenterLoading);


            if (presenterLoading != null) {
                // read presenter.loading.get()
                presenterLoadingBoolean = presenterLoading.get();
            }
                }
      // Example: presenter.loading.set(true) sets bit 0x2. Since 0x2 & 0x32 is nonzero and 0x2 &
      // 0x25 is zero, only the first include gets setLoading(true).
      if ((dirtyFlags & 0x32L) != 0) {

            this.includedProgress.setLoading(presenterLoadingBoolean);
        }
      if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView2.setLoading(viewModelIsLoadingBoolean1);
        }
      // Runs whatever is pending in each include right away, after the new loading values were
      // handed to them above.
      ViewDataBinding.executeBindingsOn(includedProgress);
      ViewDataBinding.executeBindingsOn(mboundView2);
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else if (BR.presenter == variableId) {
            // Unchecked cast: the presenter must be a ProfileViewModel or a ClassCastException is
            // thrown. Unknown ids return false.
            setPresenter((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
