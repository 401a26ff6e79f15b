/*
 * Binds a candidate profile view model to an experience form layout holding input views, eight
 * label text views and one included progress layout. dirtyFlags uses three bits: 1 for the view
 * model's isLoading LiveData, 2 for the view-model variable and 4 for a full refresh.
 * executeBindings reads and clears those bits under the lock and pushes the loading value into the
 * included binding whenever any of them is set. It fills the labels from string resources only on
 * a full refresh. Lifecycle owner, pending checks and invalidation are forwarded to the included
 * binding.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;

/**
 * Binding for the experience form layout with a foreground progress bar.
 */
public class ExperienceFormBinding2 extends BaseEducationFormBinding {

    /**
     * Places the single included progress layout at slot 9 of the 22-slot binding array.
     */
    @Nullable
    private static final IncludedLayouts INCLUDES;

    /**
     * Slots 10 to 21 hold views found by id; slots 1 to 8 hold the label views captured in the
     * constructor.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    private final LoadingBinding progressBar;

    @NonNull
    private final TextView tvOrganization;

    @NonNull
    private final TextView tvIndustry;

    @NonNull
    private final TextView tvJobRole;

    @NonNull
    private final TextView tvStartDate2;

    @NonNull
    private final TextView tvEndDate2;

    @NonNull
    private final TextView tvCountry;

    @NonNull
    private final TextView tvState;

    @NonNull
    private final TextView tvCity;

    /**
     * The constructor's invalidateAll call overwrites this with the full-refresh bit 4.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new IncludedLayouts(22);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_foreground"},
                new int[]{9},
                new int[]{R.layout.layout_progress_bar_foreground});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tvExperience, 10);
        VIEW_IDS.put(R.id.cbCurrentWorking, 11);
        VIEW_IDS.put(R.id.tvCompanyName, 12);
        VIEW_IDS.put(R.id.spinnerIndustry, 13);
        VIEW_IDS.put(R.id.spinnerDesignation, 14);
        VIEW_IDS.put(R.id.tvStartDate, 15);
        VIEW_IDS.put(R.id.llEndDate, 16);
        VIEW_IDS.put(R.id.tvEndDate, 17);
        VIEW_IDS.put(R.id.etCountry, 18);
        VIEW_IDS.put(R.id.etState, 19);
        VIEW_IDS.put(R.id.etCity, 20);
        VIEW_IDS.put(R.id.btnSave, 21);
    }

    public ExperienceFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, INCLUDES, VIEW_IDS));
    }

    private ExperienceFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The value 1 is the count of locally observed fields, matching the single local id 0 in
        // onFieldChange. The twelve views from slots 10 to 21 go to the superclass's input fields.
        super(bindingComponent, root, 1, (Button) bindings[21], (CheckBox) bindings[11],
                (EditText) bindings[20], (TextView) bindings[18], (TextView) bindings[19],
                (LinearLayout) bindings[16], (CustomSpinner) bindings[14], (CustomSpinner) bindings[13],
                (EditText) bindings[12], (TextView) bindings[17], (TextView) bindings[10],
                (TextView) bindings[15]);

        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        progressBar = (LoadingBinding) bindings[9];
        // Registers the included progress binding as contained, so it belongs to this binding.
        setContainedBinding(progressBar);
        tvOrganization = (TextView) bindings[1];
        // Each label's tag is cleared once the view is stored in its field.
        tvOrganization.setTag(null);
        tvIndustry = (TextView) bindings[2];
        tvIndustry.setTag(null);
        tvJobRole = (TextView) bindings[3];
        tvJobRole.setTag(null);
        tvStartDate2 = (TextView) bindings[4];
        tvStartDate2.setTag(null);
        tvEndDate2 = (TextView) bindings[5];
        tvEndDate2.setTag(null);
        tvCountry = (TextView) bindings[6];
        tvCountry.setTag(null);
        tvState = (TextView) bindings[7];
        tvState.setTag(null);
        tvCity = (TextView) bindings[8];
        tvCity.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass both loads the loading state and writes every label.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the included layout observes its LiveData on the same lifecycle.
        progressBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }

        return progressBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone gives a full pass, because both masks used in executeBindings include
            // it.
            dirtyFlags = 4;
        }

        progressBar.invalidateAll();
        requestRebind();
    }

    /**
     * Only local id 0, the isLoading LiveData, is observed here; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onProfileChanged((MutableLiveData) object, fieldId);

        } else {
            return false;
        }
    }

    /**
     * Bit 2 reruns the loading branch for the new view model. The labels are not rewritten,
     * because they depend only on bit 4.
     */
    @Override
    public void setViewModel(@Nullable CandidateProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits under one lock, so changes arriving mid-pass are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean isLoading = false;
        CandidateProfileViewModel viewModel = this.viewModel;
        // 7 is 4|2|1, so a loading change, a new view model or a full refresh all reread the
        // LiveData. For example, a loading change sets 1, and 1 & 7 = 1.
        if ((dirtyFlags & 7L) != 0L) {
            LiveData<Boolean> loadingLiveData;
            if (viewModel != null) {
                loadingLiveData = viewModel.isLoading;
            } else {
                loadingLiveData = null;
            }
            // Rebinds the observer for local field 0 to the current LiveData, or removes it when
            // the view model is null.
            updateLiveDataRegistration(0, loadingLiveData);

            Boolean observableValue = loadingLiveData != null ? loadingLiveData.getValue() : null;
            // A null view model or an unset value unboxes to false.
            isLoading = ViewDataBinding.safeUnbox(observableValue);
        }

        if ((dirtyFlags & 7L) != 0L) {
            progressBar.setLoading(isLoading);
        }

        // Labels come from string resources parsed as HTML, so markup inside those strings shows
        // as styled text. They do not depend on the view model, so only the full-refresh bit
        // writes them.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setText(tvOrganization, Html.fromHtml(tvOrganization.getResources().getString(R.string.organization)));
            TextViewBindingAdapter.setText(tvIndustry, Html.fromHtml(tvIndustry.getResources().getString(R.string.industry)));
            TextViewBindingAdapter.setText(tvJobRole, Html.fromHtml(tvJobRole.getResources().getString(R.string.job_role)));
            TextViewBindingAdapter.setText(tvStartDate2, Html.fromHtml(tvStartDate2.getResources().getString(R.string.start_date)));
            TextViewBindingAdapter.setText(tvEndDate2, Html.fromHtml(tvEndDate2.getResources().getString(R.string.end_date)));
            TextViewBindingAdapter.setText(tvCountry, Html.fromHtml(tvCountry.getResources().getString(R.string.hint_country)));
            TextViewBindingAdapter.setText(tvState, Html.fromHtml(tvState.getResources().getString(R.string.state)));
            TextViewBindingAdapter.setText(tvCity, Html.fromHtml(tvCity.getResources().getString(R.string.city)));
        }
        // Runs the included binding's pending work after its loading value has been set.
        ViewDataBinding.executeBindingsOn(progressBar);
    }

    /**
     * Only field id 0 marks bit 1 and returns true; other ids are ignored.
     */
    private boolean onProfileChanged(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    /**
     * Accepts only the viewModel variable id; anything else returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
