/*
 * Binds an education edit form to a CandidateProfileViewModel, where only one live value is
 * observed: vm.isLoading drives the included foreground progress bar. Each full rebind fills the
 * eight labels with HTML-parsed string resources. The form inputs, spinners and buttons are handed
 * to the base class and get no bound values here. dirtyFlags holds three bits (1 loading data, 2
 * formData, 4 full rebind), set under the object lock and consumed by executeBindings.
 */
package app.databinding;

import education2.EducationEditFragment;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class EducationDetailsBinding extends FilterFormBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 21 slots: the root is at 0, tagged labels at 1 to 8, the included progress bar at 9 and
        // the eleven views found by id at 10 to 20.
        INCLUDES = new IncludedLayouts(21);
        INCLUDES.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{9},
                new int[]{com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvEducation, 10);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvInstituteName, 11);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.spinnerDegree, 12);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.spinnerCourse, 13);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvStartDate, 14);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvEndDate, 15);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.spinnerBranch, 16);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.tvScore, 17);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.ivScoreInfo, 18);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.etCountry, 19);
        VIEWS_WITH_IDS.put(com.vallelia.velbeno.R.id.btnSave, 20);
    }

    private final FrameLayout containerLayout;
    private final LoadingBinding progressBarForeground;
    private final TextView degreeLabel;
    private final TextView courseTypeLabel;
    private final TextView startDateLabel;
    private final TextView endDateLabel;
    private final TextView branchLabel;
    private final TextView countryLabel;
    private long dirtyFlags;

    public EducationDetailsBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 21, INCLUDES, VIEWS_WITH_IDS));
    }

    private EducationDetailsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 1 is the single observable slot, matching the one onFieldChange case. The super
        // arguments are picked by index from the slot table above, so each cast depends on the
        // layout keeping that order.
        super(component, root, 1,
                (Button) bindings[20],
                (TextView) bindings[19],
                (ImageView) bindings[18],
                (CustomSpinner) bindings[16],
                (CustomSpinner) bindings[13],
                (CustomSpinner) bindings[12],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[10],
                (TextView) bindings[15],
                (EditText) bindings[11],
                (EditText) bindings[17],
                (TextView) bindings[14]);
        // Every bit is set until invalidateAll narrows the flags to 4, so hasPendingBindings is
        // true from the start.
        this.dirtyFlags = -1L;
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.progressBarForeground = (LoadingBinding) bindings[9];
        setContainedBinding(this.progressBarForeground);
        this.degreeLabel = (TextView) bindings[2];
        this.degreeLabel.setTag(null);
        this.courseTypeLabel = (TextView) bindings[3];
        this.courseTypeLabel.setTag(null);
        this.startDateLabel = (TextView) bindings[4];
        this.startDateLabel.setTag(null);
        this.endDateLabel = (TextView) bindings[5];
        this.endDateLabel.setTag(null);
        this.branchLabel = (TextView) bindings[6];
        this.branchLabel.setTag(null);
        this.countryLabel = (TextView) bindings[8];
        this.countryLabel.setTag(null);
        // labelOne and labelTwo are base-class views. Their tags are cleared here along with the
        // local labels, since all of them get text in executeBindings.
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included progress bar gets the same owner, so any LiveData it binds follows the same
        // lifecycle.
        this.progressBarForeground.setLifecycleOwner(owner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress bar also counts as pending here.
        if (this.progressBarForeground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough. executeBindings tests 7 for the progress bar and 4 for the
            // labels, and both masks contain bit 4.
            this.dirtyFlags = 4L;
        }
        this.progressBarForeground.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int fieldId) {
        // Only slot 0, the isLoading LiveData, is ever registered, so any other index reports no
        // change.
        switch (index) {
            case 0:
                return onChangeViewModelLiveData((androidx.lifecycle.MutableLiveData) target, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 counts as a change. It sets bit 1, which makes executeBindings re-read
     * vm.isLoading through mask 7.
     */
    private boolean onChangeViewModelLiveData(androidx.lifecycle.MutableLiveData data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setFormData(CandidateProfileViewModel value) {
        this.formData = value;
        synchronized (this) {
            // Bit 2 falls in mask 7, so a new model, or null, re-registers the isLoading observer.
            // It leaves the labels alone, because those need bit 4.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Flags are read and cleared in one locked step; later changes set fresh bits for
            // another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CandidateProfileViewModel vm = this.formData;
        boolean isLoading = false;
        LiveData<Boolean> loadingData = null;
        // Example: dirty 1 after the LiveData emits passes 1 & 7, so isLoading is re-read and
        // pushed to the progress bar. 1 & 4 is 0, so the labels stay as they are.
        if ((dirty & 7L) != 0) {
            if (vm != null) {
                loadingData = vm.isLoading;
            }
            // A null model gives a null LiveData, which drops the slot-0 registration. safeUnbox
            // then yields false, and the progress bar is set with false.
            updateLiveDataRegistration(0, loadingData);
            Boolean loading = loadingData != null ? loadingData.getValue() : null;
            isLoading = ViewDataBinding.safeUnbox(loading);
        }
        if ((dirty & 7L) != 0) {
            this.progressBarForeground.setLoading(isLoading);
        }
        // Static labels are only bound on a full rebind
        if ((dirty & 4L) != 0) {
            // Html.fromHtml parses each resource as HTML, so markup in the strings is rendered in
            // the label rather than shown as text.
            TextViewBindingAdapter.setText(this.degreeLabel, Html.fromHtml(this.degreeLabel.getResources().getString(com.vallelia.velbeno.R.string.degree)));
            TextViewBindingAdapter.setText(this.courseTypeLabel, Html.fromHtml(this.courseTypeLabel.getResources().getString(com.vallelia.velbeno.R.string.course_type)));
            TextViewBindingAdapter.setText(this.startDateLabel, Html.fromHtml(this.startDateLabel.getResources().getString(com.vallelia.velbeno.R.string.start_date)));
            TextViewBindingAdapter.setText(this.endDateLabel, Html.fromHtml(this.endDateLabel.getResources().getString(com.vallelia.velbeno.R.string.end_date)));
            TextViewBindingAdapter.setText(this.branchLabel, Html.fromHtml(this.branchLabel.getResources().getString(com.vallelia.velbeno.R.string.branch_of_study)));
            TextViewBindingAdapter.setText(this.countryLabel, Html.fromHtml(this.countryLabel.getResources().getString(com.vallelia.velbeno.R.string.hint_country)));
            TextViewBindingAdapter.setText(this.labelOne, Html.fromHtml(this.labelOne.getResources().getString(com.vallelia.velbeno.R.string.institute_location)));
            TextViewBindingAdapter.setText(this.labelTwo, Html.fromHtml(this.labelTwo.getResources().getString(com.vallelia.velbeno.R.string.score)));
        }
        // Runs any update the setLoading call above queued on the included binding, in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.progressBarForeground);
    }

    @Override
    public void setListener(EducationEditFragment Listener) {
        // Stored without a dirty bit or a rebind request, because executeBindings never reads
        // mListener.
        this.mListener = Listener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two variables are accepted. Any other id returns false, and a value of the wrong type
        // makes its cast throw.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((EducationEditFragment) variable);
        } else if (BR.formData == variableId) {
            setFormData((CandidateProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
