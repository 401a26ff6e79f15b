/*
 * Binds the contact-information screen to a CandidateProfileViewModel. The view model's title
 * LiveData drives an included error layout and the scroll view's visibility, and its isLoading
 * LiveData drives an included progress overlay. Setters and change callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one step and updates only the views whose bits are set. The two included bindings
 * share this binding's lifecycle owner, invalidation and pending state, and are flushed at the end
 * of each pass; the address labels are filled from HTML string resources only on a full rebind.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.data.ScreenStateA;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;

public class ContactInfoBinding extends CardGridBinding {

    /**
     * Included layouts by slot, filled in the static block: slot 4 holds the error layout and slot
     * 5 the progress layout, both inside the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 to 28 of the bindings array, so mapBindings can place the views it
     * finds by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LoadingBinding progressBar;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView labelPresentAddress;
    // runtime
    private long mDirtyFlags = -1L;

    public ContactInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 29 is the slot count of the bindings array. mapBindings walks the view tree and fills
        // each slot with a view or an included binding, using the two static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ContactInfoBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 3 is the number of local observable fields, ids 0 to 2, which match the cases in
        // onFieldChange. Each cast must agree with the slot given to that view by sIncludes or
        // sViewsWithIds, or construction fails with a ClassCastException.
        super(bindingComponent, root, 3
                , (Button) bindings[28]
                , (CheckBox) bindings[23]
                , (CheckBox) bindings[16]
                , (androidx.cardview.widget.CardView) bindings[25]
                , (androidx.cardview.widget.CardView) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[13]
                , (TitleTextBinding) bindings[4]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[14]
        );

        // errorLayout is held by the parent class. Registering it and progressBar as contained
        // bindings lets them be invalidated and checked for pending work along with this one.
        setContainedBinding(errorLayout);

        rootLayout = (FrameLayout) bindings[0];
        // Tags on the root, scroll view and label are cleared once mapBindings has used them to
        // find the views; setRootTag then ties the root to this binding.
        rootLayout.setTag(null);

        progressBar = (LoadingBinding) bindings[5];
        setContainedBinding(progressBar);

        scrollView = (NestedScrollView) bindings[1];
        scrollView.setTag(null);

        labelPresentAddress = (TextView) bindings[2];
        labelPresentAddress.setTag(null);

        textFour.setTag(null);

        setRootTag(root);
        // Starts with a full rebind so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifeOwner) {
        // The included bindings get the same owner, so their LiveData observations follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifeOwner);
        errorLayout.setLifecycleOwner(lifeOwner);
        progressBar.setLifecycleOwner(lifeOwner);
    }

    @Override
    public void setFormModel(@Nullable final CandidateProfileViewModel model) {
        this.formModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setDataModel(@Nullable final ScreenStateA model) {
        this.dataModel = model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CandidateProfileViewModel model = this.formModel;

        boolean lvFetching = false;
        boolean value1 = false;
        int lvIdError = 0;
        String title = null;

        // 0x36 is 0x2 | 0x4 | 0x10 | 0x20, so any title, loading, model or full-rebind change
        // enters here. 0x32 leaves out the loading bit and 0x34 leaves out the title bit.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                final LiveData<String> data = (model != null) ? model.title : null;
                // Slot 1 observes the title LiveData and replaces any earlier registration there;
                // its changes come back to onFieldChange as local field 1 and set bit 0x2.
                updateLiveDataRegistration(1, data);
                title = (data != null) ? data.getValue() : null;
                // Example: a title of "No network" gives value1 true, so the scroll view gets
                // GONE. A null title, which also results from a null model or a null LiveData
                // value, gives VISIBLE.
                value1 = (title != null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (value1) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // an error message hides the form
                lvIdError = value1 ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                final LiveData<Boolean> dataFetching = (model != null) ? model.isLoading : null;
                // Slot 2 observes isLoading. safeUnbox turns a null value into false, so a missing
                // model or value passes false to setLoading.
                updateLiveDataRegistration(2, dataFetching);
                final Boolean bDataFetching = (dataFetching != null) ? dataFetching.getValue() : null;
                lvFetching = ViewDataBinding.safeUnbox(bDataFetching);
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // Views are written only after all values are read, and only for masks whose bits are
            // set. For example, a change to loading alone leaves the error text and scroll view
            // untouched.
            errorLayout.setText(title);
            scrollView.setVisibility(lvIdError);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            progressBar.setLoading(lvFetching);
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // Bit 0x20 is set only by invalidateAll, so these HTML labels are parsed once per full
            // rebind and not on every data change.
            TextViewBindingAdapter.setText(labelPresentAddress, Html.fromHtml(labelPresentAddress.getResources().getString(com.vallelia.velbeno.R.string.present_address)));
            TextViewBindingAdapter.setText(textFour, Html.fromHtml(textFour.getResources().getString(com.vallelia.velbeno.R.string.permanent_address)));
        }

        // Flushing the included bindings here applies the setText and setLoading values just
        // pushed into them, within the same pass.
        ViewDataBinding.executeBindingsOn(errorLayout);
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or if either included binding reports pending
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any partial bits, since 0x20 already satisfies
            // every mask in executeBindings. The included bindings are invalidated as well.
            mDirtyFlags = 0x20L;
        }
        errorLayout.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given at registration. A true return means the change was
        // recorded and a rebind is wanted; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onErrorLayoutChanged((TitleTextBinding) object, fieldId);
            case 1:
                return onPresentAddressChanged((MutableLiveData) object, fieldId);
            case 2:
                return onPermanentAddressChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is recorded, as bit 0x1; any other id returns false.
     */
    private boolean onErrorLayoutChanged(@Nullable final TitleTextBinding viewErrorLayout, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Called for the title LiveData registered in slot 1. It sets bit 0x2, so the next pass
     * refreshes the error text and the scroll view's visibility.
     */
    private boolean onPresentAddressChanged(@Nullable final MutableLiveData modelData, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Called for the isLoading LiveData registered in slot 2. It sets bit 0x4, so the next pass
     * refreshes only the progress overlay.
     */
    private boolean onPermanentAddressChanged(@Nullable final MutableLiveData modelData, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    static {
        // Sized to the same 29 slots that the constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, new String[]{"layout_error", "layout_progress_bar_foreground"}, new int[]{4, 5}, new int[]{com.vallelia.velbeno.R.layout.layout_error, com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvContactInfo, 6);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llContactInfo, 7);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llCheckboxPres, 8);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivAddPresent, 9);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.cvPresent, 10);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llPresent, 11);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.flContactInfo, 12);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivPresent, 13);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPresentAddr, 14);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llCheckboxPer, 15);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.cbPermanent, 16);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivAddPermanent, 17);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.cvPermanent, 18);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivPermanent, 19);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvPermanentAddr, 20);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvHeadEmergency, 21);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.llCheckbox, 22);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.cbEmergency, 23);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivAddEmergency, 24);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.cvEmergency, 25);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivEmergency, 26);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEmergencyAddr, 27);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 28);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for the formModel and dataModel ids. For any other id it changes nothing
        // and returns false.
        if (BR.formModel == variableId) {
            setFormModel((CandidateProfileViewModel) variable);
        } else if (BR.dataModel == variableId) {
            setDataModel((ScreenStateA) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
