/*
 * Binds the work-experience form to a CandidateViewModel. The constructor maps 22 view slots,
 * hands the editable fields to BaseExperienceFormBinding and keeps eight label TextViews and an
 * included progress-bar binding for itself. Dirty bits drive rebinding: bit 1 is a change in the
 * model's isLoading LiveData, bit 2 a new view model and bit 4 a full invalidation. setViewModel
 * or a LiveData change marks a bit and requests a rebind; executeBindings then copies and clears
 * the bits, pushes the loading state into the include, fills the HTML labels on a full
 * invalidation and finally runs the include.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.CandidateViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ExperienceFormBinding extends BaseExperienceFormBinding {
    private static final ViewDataBinding.IncludedLayouts includeLayouts;
    private static final SparseIntArray viewIdMap;
    private final FrameLayout rootLayout;
    private final LoadingBinding progressBarBinding;
    private final TextView tvOrganizationLabel;
    private final TextView tvIndustryLabel;
    private final TextView tvJobRoleLabel;
    private final TextView tvStartDateLabel;
    private final TextView tvEndDateLabel;
    private final TextView tvCountryLabel;
    private final TextView tvStateLabel;
    private final TextView tvCityLabel;
    private long dirtyFlags = -1;

    static {
        // Slot count 22 equals the mapBindings array size; the root (slot 0) includes the
        // progress-bar layout, whose binding lands in slot 9.
        includeLayouts = new ViewDataBinding.IncludedLayouts(22);
        includeLayouts.setIncludes(0, new String[]{"layout_progress_bar_foreground"},
                new int[]{9}, new int[]{R.layout.layout_progress_bar_foreground});
        // Slots 1 to 8 hold the labels, which are found by binding tag rather than by id; slots 10
        // to 21 are looked up by these view ids.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvExperience, 10);
        viewIdMap.put(R.id.cbCurrentWorking, 11);
        viewIdMap.put(R.id.tvCompanyName, 12);
        viewIdMap.put(R.id.spinnerIndustry, 13);
        viewIdMap.put(R.id.spinnerDesignation, 14);
        viewIdMap.put(R.id.tvStartDate, 15);
        viewIdMap.put(R.id.llEndDate, 16);
        viewIdMap.put(R.id.tvEndDate, 17);
        viewIdMap.put(R.id.etCountry, 18);
        viewIdMap.put(R.id.etState, 19);
        viewIdMap.put(R.id.etCity, 20);
        viewIdMap.put(R.id.btnSave, 21);
    }

    public ExperienceFormBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, includeLayouts,
                viewIdMap));
    }

    private ExperienceFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // localFieldCount 1 reserves registration slot 0, which executeBindings uses for isLoading
        // and onFieldChange routes to onChangeViewModelLiveData.
        super(bindingComponent, view, 1, (Button) bindings[21],
                (CheckBox) bindings[11], (EditText) bindings[20], (TextView) bindings[18],
                (TextView) bindings[19], (LinearLayout) bindings[16],
                (CustomSpinner) bindings[14], (CustomSpinner) bindings[13],
                (EditText) bindings[12], (TextView) bindings[17],
                (TextView) bindings[10], (TextView) bindings[15]);
        this.rootLayout = (FrameLayout) bindings[0];
        // mapBindings locates bound views by their tags; once a view is found its tag is cleared
        // so the view no longer carries it.
        this.rootLayout.setTag(null);
        this.progressBarBinding = (LoadingBinding) bindings[9];
        // Registering the include lets this binding's pending check and execute cycle reach the
        // progress bar's own binding.
        this.setContainedBinding(this.progressBarBinding);
        this.tvOrganizationLabel = (TextView) bindings[1];
        this.tvOrganizationLabel.setTag(null);
        this.tvIndustryLabel = (TextView) bindings[2];
        this.tvIndustryLabel.setTag(null);
        this.tvJobRoleLabel = (TextView) bindings[3];
        this.tvJobRoleLabel.setTag(null);
        this.tvStartDateLabel = (TextView) bindings[4];
        this.tvStartDateLabel.setTag(null);
        this.tvEndDateLabel = (TextView) bindings[5];
        this.tvEndDateLabel.setTag(null);
        this.tvCountryLabel = (TextView) bindings[6];
        this.tvCountryLabel.setTag(null);
        this.tvStateLabel = (TextView) bindings[7];
        this.tvStateLabel.setTag(null);
        this.tvCityLabel = (TextView) bindings[8];
        this.tvCityLabel.setTag(null);
        this.setRootTag(view);
        // Sets the dirty bits to 4 so the first pass computes every expression, including the
        // labels.
        this.invalidateAll();
    }

    private boolean onChangeViewModelLiveData(MutableLiveData Live, int fieldId) {
        // Only field id 0, a value change of the LiveData itself, sets bit 1; any other id is
        // ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included progress binding shares this binding's lifecycle owner.
        this.progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CandidateViewModel viewModel) {
        // Bit 2 makes the next pass re-read isLoading from the new model and re-register the
        // observer, so replacing the model detaches the old LiveData.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being set marks a fresh bit and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CandidateViewModel viewModel = this.viewModel;
        boolean loadingViewModel = false;
        CharSequence organizationTextViewModelTvOrganizationLabelGetResourcesFromHtml = null;
        CharSequence industryTextViewModelTvIndustryLabelGetResourcesFromHtml = null;
        CharSequence jobRoleTextViewModelTvJobRoleLabelGetResourcesFromHtml = null;
        CharSequence startDateTextViewModelTvStartDateLabelGetResourcesFromHtml = null;
        CharSequence endDateTextViewModelTvEndDateLabelGetResourcesFromHtml = null;
        CharSequence countryTextViewModelTvCountryLabelGetResourcesFromHtml = null;
        CharSequence stateTextViewModelTvStateLabelGetResourcesFromHtml = null;
        CharSequence cityTextViewModelTvCityLabelGetResourcesFromHtml = null;
        // Mask 7 covers all three bits. With a null model or null LiveData the registration is
        // dropped and safeUnbox turns the missing Boolean into false, so setLoading receives
        // false.
        if ((dirtyFlags & 7) != 0) {
            LiveData<Boolean> loadingViewModelIsLoading = viewModel != null ? viewModel.isLoading : null;
            updateLiveDataRegistration(0, loadingViewModelIsLoading);
            loadingViewModel = ViewDataBinding.safeUnbox(loadingViewModelIsLoading != null ? loadingViewModelIsLoading.getValue() : null);
        }
        if ((dirtyFlags & 7) != 0) {
            this.progressBarBinding.setLoading(loadingViewModel);
        }
        // Static HTML labels are only set on the initial full rebind.
        if ((dirtyFlags & 4) != 0) {
            // Each label's string resource is parsed with Html.fromHtml, so markup in the resource
            // text is rendered as spans.
            organizationTextViewModelTvOrganizationLabelGetResourcesFromHtml = Html.fromHtml(this.tvOrganizationLabel.getResources().getString(R.string.organization));
            industryTextViewModelTvIndustryLabelGetResourcesFromHtml = Html.fromHtml(this.tvIndustryLabel.getResources().getString(R.string.industry));
            jobRoleTextViewModelTvJobRoleLabelGetResourcesFromHtml = Html.fromHtml(this.tvJobRoleLabel.getResources().getString(R.string.job_role));
            startDateTextViewModelTvStartDateLabelGetResourcesFromHtml = Html.fromHtml(this.tvStartDateLabel.getResources().getString(R.string.start_date));
            endDateTextViewModelTvEndDateLabelGetResourcesFromHtml = Html.fromHtml(this.tvEndDateLabel.getResources().getString(R.string.end_date));
            countryTextViewModelTvCountryLabelGetResourcesFromHtml = Html.fromHtml(this.tvCountryLabel.getResources().getString(R.string.hint_country));
            stateTextViewModelTvStateLabelGetResourcesFromHtml = Html.fromHtml(this.tvStateLabel.getResources().getString(R.string.state));
            cityTextViewModelTvCityLabelGetResourcesFromHtml = Html.fromHtml(this.tvCityLabel.getResources().getString(R.string.city));
        }
        if ((dirtyFlags & 4) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrganizationLabel, organizationTextViewModelTvOrganizationLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustryLabel, industryTextViewModelTvIndustryLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJobRoleLabel, jobRoleTextViewModelTvJobRoleLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartDateLabel, startDateTextViewModelTvStartDateLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDateLabel, endDateTextViewModelTvEndDateLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryLabel, countryTextViewModelTvCountryLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStateLabel, stateTextViewModelTvStateLabelGetResourcesFromHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityLabel, cityTextViewModelTvCityLabelGetResourcesFromHtml);
        }
        // Runs the include last so the loading value set above is applied in this same pass rather
        // than in its own later rebind.
        executeBindingsOn(this.progressBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts, so a caller waiting on this
        // binding waits for the include too.
        if (this.progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any set bits with the full-rebind bit 4, which
            // every mask-7 test also covers.
            this.dirtyFlags = 4;
        }
        // Keeps the included binding in step on a full rebind.
        this.progressBarBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId 0 is the isLoading registration made in executeBindings; no other slot
        // exists because the count is 1.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveData((MutableLiveData) variable,
                        fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; any other id is left alone and false is returned.
        if (BR.viewModel == variableId) {
            setViewModel((CandidateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
