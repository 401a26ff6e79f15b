/*
 * Binds a card-stack screen to a JobCategoryViewModel. The view model's swipeEnabled LiveData
 * chooses between showing the RecyclerView and showing the CardStackView with its title text, its
 * subtitle LiveData fills the included error layout and controls the root layout's visibility, and
 * its ObservableBoolean loading drives the background progress layout. mapBindings locates every
 * view by its binding tag. Observer callbacks and setViewModel only set bits in mDirtyFlags.
 * executeBindings snapshots those bits, updates the matching views, and then runs both included
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.jiocandidate.utils.libs.cardStackView.CardStackView;
import com.vallelia.velbeno.R;
import jobcategory.JobCategoryViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class CardStackLayoutBinding extends CardStackBinding  {

    /**
     * The root (slot 0) includes the background progress layout at slot 5 and the error layout at
     * slot 6.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Null because every bound view here carries a binding tag, so no id-to-slot map is needed.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LoadingBinding layoutProgressBarBackground;
    private final FrameLayout mRootFrame;

    static {
        // 7 slots, 0 to 6, one per tagged view or include.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_progress_bar_background", "layout_error"},
            new int[] {5, 6},
            new int[] {R.layout.layout_progress_bar_background,
                R.layout.layout_error});
        sViewsWithIds = null;
    }

    public CardStackLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private CardStackLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, ids 0 to 3 in onFieldChange. The casts must
        // follow the CardStackBinding constructor's parameter order.
        super(bindingComponent, root, 4
            , (CardStackView) bindings[3]
            , (TitleTextBinding) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the marker each tagged view carried so the binding could find it.
        this.cardStackView.setTag(null);
        setContainedBinding(includedLayout);
        this.layoutProgressBarBackground = (app.databinding.LoadingBinding) bindings[5];
        setContainedBinding(this.layoutProgressBarBackground);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass runs with the full-rebind bit so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit, and each mask below includes it.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep separate flags and are invalidated one by one.
        layoutProgressBarBackground.invalidateAll();
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (layoutProgressBarBackground.hasPendingBindings()) {
            return true;
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same lifecycle owner for their observers.
        super.setLifecycleOwner(lifecycleOwner);
        layoutProgressBarBackground.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids are per class: here 0 is the loading ObservableBoolean, 2 the swipeEnabled
        // LiveData, 3 the subtitle LiveData, and 1 the error layout.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only the catch-all id 0 marks a change; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(MutableLiveData ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(JobCategoryViewModel ViewModel) {
        // 0x10 is in the 0x31, 0x34 and 0x38 masks, so a new view model re-reads loading,
        // swipeEnabled and subtitle and re-registers all three observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared atomically so changes during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobCategoryViewModel viewModel = this.viewModel;
        boolean viewModelIsLoading = false;
        ObservableBoolean viewModelLoading = null;
        LiveData viewModelSwipeEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewVisibleViewGone = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewGoneViewVisible = 0;
        String viewModelTitle = null;
        LiveData viewModelTitleData = null;
        boolean viewModelTitleNotNull = false;
        int viewModelTitleViewGoneViewVisible = 0;

        // 0x3d leaves out 0x2, so a change reported for the included layout reads no view model
        // values; only the executeBindingsOn calls at the end run.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        viewModelLoading = viewModel.loading;
                    }
                    // Registering with the current ObservableBoolean, or with null when there is
                    // no view model, replaces the previous observer in slot 0.
                    updateRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        viewModelIsLoading = viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        viewModelSwipeEnabled = viewModel.swipeEnabled;
                    }
                    updateLiveDataRegistration(2, viewModelSwipeEnabled);

                    // safeUnbox maps a null Boolean to false, so a missing value counts as swiping
                    // disabled.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabled = ViewDataBinding.safeUnbox(
                            viewModelSwipeEnabled != null ? (Boolean) viewModelSwipeEnabled.getValue() : null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabled) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // Both visibility values come from one boolean, so exactly one of the two view
                    // groups is visible. Example: true gives recyclerView VISIBLE and
                    // cardStackView and titleText GONE; false or null gives the reverse.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        viewModelTitleData = viewModel.subtitle;
                    }
                    updateLiveDataRegistration(3, viewModelTitleData);

                    if (viewModelTitleData != null) {
                        viewModelTitle = (String) viewModelTitleData.getValue();
                    }

                    // Example: a subtitle of "Empty" gives true and the root layout becomes GONE.
                    // A null view model, LiveData or value gives VISIBLE.
                    viewModelTitleNotNull = (viewModelTitle) != (null);
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelTitleNotNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // the content is hidden while an error message is shown
                    viewModelTitleViewGoneViewVisible = ((viewModelTitleNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x34L) != 0) {

            // cardStackView and titleText always get the same value, which is the opposite of
            // recyclerView's.
            this.cardStackView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewGoneViewVisible);
            this.recyclerView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewVisibleViewGone);
            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelSwipeEnabledViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.includedLayout.setText(viewModelTitle);
            // The included layout always receives the subtitle, null included, while the root
            // layout's visibility follows whether it is null.
            this.rootLayout.setVisibility(viewModelTitleViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // viewModelIsLoading stays false when there is no view model or no ObservableBoolean.
            this.layoutProgressBarBackground.setLoading(viewModelIsLoading);
        }
        // Included bindings apply their new values right away in this same pass.
        ViewDataBinding.executeBindingsOn(layoutProgressBarBackground);
        ViewDataBinding.executeBindingsOn(includedLayout);
    }
    // Dirty bits: 0x1 viewModel.isLoading, 0x2 includedLayout, 0x4 viewModel.swipeEnabled,
    // 0x8 viewModel.errorMessage, 0x10 viewModel, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JobCategoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
