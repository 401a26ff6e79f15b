/*
 * Binds the education form to a CandidateViewModel, whose isLoading LiveData drives an included
 * progress overlay. Eight text views, the six labels plus hintText and errorText from the parent
 * class, are filled from HTML string resources once per full rebind. Setters and the LiveData
 * callback OR bits into mDirtyFlags under the lock and request a rebind. executeBindings takes and
 * clears those bits, updates the overlay whenever any bit is set, and then flushes the included
 * binding.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.CandidateViewModel;
import com.vallelia.velbeno.BR;

public class EducationBinding extends SpinnerFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LoadingBinding progressBar;
    @NonNull
    private final TextView labelDegree;
    @NonNull
    private final TextView labelCourseType;
    @NonNull
    private final TextView labelStartDate;
    @NonNull
    private final TextView labelEndDate;
    @NonNull
    private final TextView labelBranch;
    @NonNull
    private final TextView labelCountry;
    // runtime: 0x1 loading state, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public EducationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 21 slots: 0 is the root, 1 to 8 are the tagged text views, 9 is the included progress
        // layout and 10 to 20 are the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private EducationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // One local field, id 0, for the isLoading LiveData. Each cast must agree with the slot
        // set for that view in the static block.
        super(bindingComponent, root, 1
                , (Button) bindings[20]
                , (TextView) bindings[19]
                , (android.widget.ImageView) bindings[18]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[16]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[13]
                , (com.vallelia.jiocandidate.views.custom.CustomSpinner) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[15]
                , (android.widget.EditText) bindings[11]
                , (android.widget.EditText) bindings[17]
                , (android.widget.TextView) bindings[14]
        );

        rootLayout = (FrameLayout) bindings[0];
        // Each tagged view's tag is cleared once mapBindings has used it to find the view;
        // setRootTag then ties the root to this binding.
        rootLayout.setTag(null);

        progressBar = (LoadingBinding) bindings[9];
        // Registering the included binding lets invalidateAll and hasPendingBindings reach it.
        setContainedBinding(progressBar);

        labelDegree = (TextView) bindings[2];
        labelDegree.setTag(null);

        labelCourseType = (TextView) bindings[3];
        labelCourseType.setTag(null);

        labelStartDate = (TextView) bindings[4];
        labelStartDate.setTag(null);

        labelEndDate = (TextView) bindings[5];
        labelEndDate.setTag(null);

        labelBranch = (TextView) bindings[6];
        labelBranch.setTag(null);

        labelCountry = (TextView) bindings[8];
        labelCountry.setTag(null);

        hintText.setTag(null);
        errorText.setTag(null);

        setRootTag(root);
        // Starts with a full rebind, so the first pass sets the overlay and all eight HTML labels.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifeOwner) {
        super.setLifecycleOwner(lifeOwner);
        // The progress overlay observes under the same owner as this binding.
        progressBar.setLifecycleOwner(lifeOwner);
    }

    @Override
    public void setViewModel(@Nullable final CandidateViewModel model) {
        // Bit 0x2 makes the next pass re-register isLoading on the new model.
        // notifyPropertyChanged reports property id 23 to observers of this binding.
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so bits set during this pass start
            // another pass.
            mDirtyFlags = 0;
        }
        CandidateViewModel model = this.viewModel;

        boolean lvFetching = false;

        // 0x7 covers every bit, so any change, including a full rebind, re-reads isLoading and
        // re-registers slot 0. The write below uses the same mask, so it always applies the value
        // read here.
        if ((dirtyFlags & 0x7L) != 0) {
            final LiveData<Boolean> dataFetching = (model != null) ? model.isLoading : null;
            // Registering in slot 0 replaces any earlier LiveData there. Example: isLoading posts
            // true, so dirtyFlags becomes 0x1. Since 0x1 & 0x7 is non-zero, setLoading(true) runs,
            // while 0x1 & 0x4 is 0, so the labels are skipped.
            updateLiveDataRegistration(0, dataFetching);
            final Boolean bDataFetching = (dataFetching != null) ? dataFetching.getValue() : null;
            // A null model, a null LiveData or a null value yields false.
            lvFetching = ViewDataBinding.safeUnbox(bDataFetching);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            progressBar.setLoading(lvFetching);
        }

        // the HTML labels are only set on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(labelDegree, Html.fromHtml(labelDegree.getResources().getString(com.vallelia.velbeno.R.string.degree)));
            TextViewBindingAdapter.setText(labelCourseType, Html.fromHtml(labelCourseType.getResources().getString(com.vallelia.velbeno.R.string.course_type)));
            TextViewBindingAdapter.setText(labelStartDate, Html.fromHtml(labelStartDate.getResources().getString(com.vallelia.velbeno.R.string.start_date)));
            TextViewBindingAdapter.setText(labelEndDate, Html.fromHtml(labelEndDate.getResources().getString(com.vallelia.velbeno.R.string.end_date)));
            TextViewBindingAdapter.setText(labelBranch, Html.fromHtml(labelBranch.getResources().getString(com.vallelia.velbeno.R.string.branch_of_study)));
            TextViewBindingAdapter.setText(labelCountry, Html.fromHtml(labelCountry.getResources().getString(com.vallelia.velbeno.R.string.hint_country)));
            // hintText and errorText, held by the parent class, receive label strings here in the
            // same way as the local labels.
            TextViewBindingAdapter.setText(hintText, Html.fromHtml(hintText.getResources().getString(com.vallelia.velbeno.R.string.institute_location)));
            TextViewBindingAdapter.setText(errorText, Html.fromHtml(errorText.getResources().getString(com.vallelia.velbeno.R.string.score)));
        }

        // Flushes the overlay so the setLoading value above is applied in this pass.
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or the overlay has work waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x7 test and the 0x4 test, so a full rebind redoes the overlay
            // and the labels.
            mDirtyFlags = 0x4L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is registered. Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is recorded, as bit 0x1; other ids return false.
     */
    private boolean onLiveDataChanged(@Nullable final MutableLiveData viewModelFetchingData, final int fieldId) {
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

    static {
        // Sized to the 21 slots. The single include places the progress layout at slot 9, inside
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{9}, new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEducation, 10);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvInstituteName, 11);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerDegree, 12);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerCourse, 13);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvStartDate, 14);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvEndDate, 15);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.spinnerBranch, 16);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.tvScore, 17);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.ivScoreInfo, 18);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.etCountry, 19);
        sViewsWithIds.put(com.vallelia.velbeno.R.id.btnSave, 20);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
