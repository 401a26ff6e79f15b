/*
 * Binds a joining-date form to a SurveyViewModel. It shows an included LoadingBinding while the
 * model's isLoading LiveData is true and fills two TextViews with HTML-formatted string resources.
 * setDetailModel and LiveData changes mark bits in mDirtyFlags and request a rebind;
 * executeBindings snapshots the mask, re-registers the LiveData observer on slot 0 and pushes the
 * values. The lifecycle owner is forwarded to the include, and invalidateAll and
 * hasPendingBindings cover the include as well.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;
import com.vallelia.velbeno.R;
import survey.SurveyViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class JoiningDateBinding extends DetailActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 means the isLoading value changed, 0x2 means a new detail model and 0x4 means a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;
    private final LoadingBinding mLayoutProgress;
    private final TextView mPreferredDate;
    private final TextView mRelocating;

    static {
        // Nine slots: the root FrameLayout at 0, the two TextViews bound here at 1 and 2, the
        // progress include at 3, and the id-mapped views at 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{3}, new int[]{R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView20, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.tvDoj, 6);
        sViewsWithIds.put(R.id.etRelocating, 7);
        sViewsWithIds.put(R.id.btnAccept, 8);
    }

    public JoiningDateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private JoiningDateBinding(DataBindingComponent bindingComponent, View view, Object[] os) {
        // One local field slot, used for detailModel.isLoading.
        super(bindingComponent, view, 1
                , (Button) os[8]
                , (CustomSpinner) os[7]
                , (LinearLayout) os[5]
                , (TextView) os[4]
                , (TextView) os[6]
        );
        rootLayout = (FrameLayout) os[0];
        rootLayout.setTag(null);
        // The progress include comes from slot 3 and is attached as a child before invalidateAll
        // calls into it.
        mLayoutProgress = (LoadingBinding) os[3];
        setContainedBinding(mLayoutProgress);
        mPreferredDate = (TextView) os[1];
        mPreferredDate.setTag(null);
        mRelocating = (TextView) os[2];
        mRelocating.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 triggers the HTML text, so the text is set on the first pass and on
            // each full invalidation.
            mDirtyFlags = 0x4L;
        }
        mLayoutProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mLayoutProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(MutableLiveData Loading, int fieldId) {
        // 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so LiveData-driven updates also work inside it.
        mLayoutProgress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDetailModel(SurveyViewModel detailModel) {
        this.detailModel = detailModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean loadingGet = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SurveyViewModel detailModel = this.detailModel;
        LiveData loadingGet1 = null;

        // 0x7 covers all three bits, so any change re-reads isLoading; a null model or a null
        // value yields false.
        if ((dirtyFlags & 0x7L) != 0) {
            if (detailModel != null) {
                // read detailModel.isLoading
                loadingGet1 = detailModel.isLoading;
            }
            // Registering null drops the observer left on a previous model's LiveData.
            updateLiveDataRegistration(0, loadingGet1);

            // read detailModel.isLoading.getValue()
            loadingGet = ViewDataBinding.safeUnbox(loadingGet1 != null ? (Boolean) loadingGet1.getValue() : null);
        }
        // This uses the same mask as the read above, so the include is updated whenever isLoading
        // was re-read.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mLayoutProgress.setLoading(loadingGet);
        }
        // The strings are parsed as HTML, so markup in the resources renders as styled text; they
        // don't depend on the model, which is why they are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.mPreferredDate,
                    Html.fromHtml(mPreferredDate.getResources().getString(R.string.preferred_date_of_joining)));
            TextViewBindingAdapter.setText(this.mRelocating,
                    Html.fromHtml(mRelocating.getResources().getString(R.string.are_you_relocating)));
        }
        // The include rebinds in the same pass, after its loading flag is set.
        executeBindingsOn(mLayoutProgress);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the detailModel id is handled; any other id returns false.
        if (BR.detailModel == variableId) {
            setDetailModel((SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
