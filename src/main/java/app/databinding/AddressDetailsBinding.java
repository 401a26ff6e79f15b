/*
 * Binds an address card layout to a CandidateViewModel. The labels are filled from HTML string
 * resources, the view model's subtitle LiveData drives the included error layout's text and the
 * scroll content's visibility, and its isLoading LiveData drives the foreground progress layout.
 * mapBindings finds the views once and stores them in an indexed array, and each view goes to the
 * CardListItemBinding superclass or to a private field. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, updates only the views whose bits are set, and then runs the two included
 * bindings.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.LiveDataHolder;
import app.viewmodel.CandidateViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class AddressDetailsBinding extends CardListItemBinding  {

    /**
     * Describes which included layouts sit in which array slots: the root (slot 0) holds the error
     * layout at slot 4 and the foreground progress layout at slot 5.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 6 to 28, so mapBindings can place views that carry only an id
     * and no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootFrame;
    private final androidx.core.widget.NestedScrollView mScrollContent;
    private final TextView mPresentAddress;
    private final LoadingBinding mLayoutProgressBarForeground;

    static {
        // 29 is the length of the bindings array, one slot per indexed view or include, slots 0 to
        // 28.
        sIncludes = new IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error", "layout_progress_bar_foreground"},
            new int[] {4, 5},
            new int[] {R.layout.layout_error,
                R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvContactInfo, 6);
        sViewsWithIds.put(R.id.llContactInfo, 7);
        sViewsWithIds.put(R.id.llCheckboxPres, 8);
        sViewsWithIds.put(R.id.ivAddPresent, 9);
        sViewsWithIds.put(R.id.cvPresent, 10);
        sViewsWithIds.put(R.id.llPresent, 11);
        sViewsWithIds.put(R.id.flContactInfo, 12);
        sViewsWithIds.put(R.id.ivPresent, 13);
        sViewsWithIds.put(R.id.tvPresentAddr, 14);
        sViewsWithIds.put(R.id.llCheckboxPer, 15);
        sViewsWithIds.put(R.id.cbPermanent, 16);
        sViewsWithIds.put(R.id.ivAddPermanent, 17);
        sViewsWithIds.put(R.id.cvPermanent, 18);
        sViewsWithIds.put(R.id.ivPermanent, 19);
        sViewsWithIds.put(R.id.tvPermanentAddr, 20);
        sViewsWithIds.put(R.id.tvHeadEmergency, 21);
        sViewsWithIds.put(R.id.llCheckbox, 22);
        sViewsWithIds.put(R.id.cbEmergency, 23);
        sViewsWithIds.put(R.id.ivAddEmergency, 24);
        sViewsWithIds.put(R.id.cvEmergency, 25);
        sViewsWithIds.put(R.id.ivEmergency, 26);
        sViewsWithIds.put(R.id.tvEmergencyAddr, 27);
        sViewsWithIds.put(R.id.btnSave, 28);
    }

    public AddressDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 29-entry array. The private
        // constructor then casts each slot to the view type it holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private AddressDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches, matching local field ids 0
        // to 2 in onFieldChange. The cast order must match the superclass constructor's
        // parameters, or a slot lands in the wrong field or throws ClassCastException.
        super(bindingComponent, root, 3
            , (Button) bindings[28]
            , (CheckBox) bindings[23]
            , (CheckBox) bindings[16]
            , (CardView) bindings[25]
            , (CardView) bindings[18]
            , (CardView) bindings[10]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[24]
            , (ImageView) bindings[17]
            , (ImageView) bindings[9]
            , (ImageView) bindings[26]
            , (ImageView) bindings[19]
            , (ImageView) bindings[13]
            , (TitleTextBinding) bindings[4]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[15]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[21]
            , (TextView) bindings[3]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            );
        // Attaching the included binding makes it a child of this one, so it is rebound and
        // receives lifecycle events together with this binding.
        setContainedBinding(includedLayout);
        this.mScrollContent = (androidx.core.widget.NestedScrollView) bindings[1];
        // Clears the marker the layout used to find this view for binding.
        this.mScrollContent.setTag(null);
        this.mLayoutProgressBarForeground = (app.databinding.LoadingBinding) bindings[5];
        setContainedBinding(this.mLayoutProgressBarForeground);
        this.mPresentAddress = (TextView) bindings[2];
        this.mPresentAddress.setTag(null);
        this.textView4.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Starts with the full-rebind bit, so the first executeBindings fills the labels and reads
        // the view model state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x20 alone makes every section of
                // executeBindings run because each mask includes it, and it replaces the all-ones
                // starting value.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own flags, so each one is invalidated separately.
        includedLayout.invalidateAll();
        mLayoutProgressBarForeground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because executeBindings
        // also runs them.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        if (mLayoutProgressBarForeground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe their own LiveData under the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedLayout.setLifecycleOwner(lifecycleOwner);
        mLayoutProgressBarForeground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to the registration calls in executeBindings: slot 1
        // is the subtitle LiveData and slot 2 the loading LiveData. Returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((TitleTextBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(TitleTextBinding ErrorLayout, int fieldId) {
        // fieldId 0 is the catch-all change id. Any other property id is ignored and does not
        // trigger a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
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

    @Override
    public void setSecondItem(CandidateViewModel SecondItem) {
        // Bit 0x10 is in both the 0x32 and 0x34 masks. A new view model therefore re-reads the
        // subtitle and the loading state and moves both LiveData observers to its own LiveData.
        this.secondItem = SecondItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setFirstItem(LiveDataHolder FirstItem) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.firstItem = FirstItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step. A change that arrives while binding
            // runs then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateViewModel secondItem = this.secondItem;
        String secondItemTitle = null;
        boolean secondItemTitleNotNull = false;
        LiveData secondItemLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSecondItemIsLoading = false;
        int secondItemTitleViewVisibleViewGone = 0;
        LiveData secondItemTitleData = null;

        // 0x36 combines full rebind, new view model, subtitle change and loading change. When none
        // of these is set, no view model value is read.
        if ((dirtyFlags & 0x36L) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {

                    if (secondItem != null) {
                        secondItemTitleData = secondItem.subtitle;
                    }
                    // Registering before reading keeps the observer on the current LiveData. With
                    // a null view model the slot is registered with null, which drops any earlier
                    // observer.
                    updateLiveDataRegistration(1, secondItemTitleData);

                    if (secondItemTitleData != null) {
                        secondItemTitle = (String) secondItemTitleData.getValue();
                    }

                    // Example: a subtitle of "No data" gives true and the content becomes GONE. A
                    // null view model, a null LiveData or a null value gives false and VISIBLE.
                    secondItemTitleNotNull = (secondItemTitle) != (null);
                if((dirtyFlags & 0x32L) != 0) {
                    if(secondItemTitleNotNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // the content is hidden while an error message is shown
                    secondItemTitleViewVisibleViewGone = ((secondItemTitleNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (secondItem != null) {
                        secondItemLoading = secondItem.isLoading;
                    }
                    updateLiveDataRegistration(2, secondItemLoading);

                    // safeUnbox turns a null Boolean (missing view model, LiveData or value) into
                    // false, so the progress layout is told it is not loading.
                    androidxDatabindingViewDataBindingSafeUnboxSecondItemIsLoading = ViewDataBinding.safeUnbox(
                            secondItemLoading != null ? (Boolean) secondItemLoading.getValue() : null);
            }
        }
        // The labels depend only on string resources, so they are set only on a full rebind (0x20)
        // and not when the view model changes.
        if ((dirtyFlags & 0x20L) != 0) {

            // Html.fromHtml lets the string resource carry inline markup that is shown as styled
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPresentAddress, Html.fromHtml(this.mPresentAddress.getResources().getString(R.string.present_address)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, Html.fromHtml(this.textView4.getResources().getString(R.string.permanent_address)));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: only the subtitle LiveData changed, so the dirty bits are 0x2. 0x2 & 0x32
            // is nonzero, so this block runs, while the 0x20 and 0x34 blocks are skipped.
            this.includedLayout.setText(secondItemTitle);
            this.mScrollContent.setVisibility(secondItemTitleViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mLayoutProgressBarForeground.setLoading(androidxDatabindingViewDataBindingSafeUnboxSecondItemIsLoading);
        }
        // Included bindings run their pending work right away, after this binding has pushed its
        // values into them.
        ViewDataBinding.executeBindingsOn(includedLayout);
        ViewDataBinding.executeBindingsOn(mLayoutProgressBarForeground);
    }
    // Dirty bits: 0x1 includedLayout, 0x2 secondItem.errorMessage, 0x4 secondItem.isLoading,
    // 0x10 secondItem, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setHandler(View.OnClickListener Handler) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        this.mHandler = Handler;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((View.OnClickListener) variable);
        } else if (BR.secondItem == variableId) {
            setSecondItem((CandidateViewModel) variable);
        } else if (BR.firstItem == variableId) {
            setFirstItem((LiveDataHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
