/*
 * Connects a SurveyViewModel to a layout whose only bound value is the included progress layout's
 * loading state, read from viewModel.isLoading. setViewModel and the single LiveData callback set
 * bits in mDirtyFlags and request a rebind. executeBindings clears those bits, registers isLoading
 * again, passes its unboxed value to the include and flushes the include's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.vallelia.velbeno.R;
import survey.SurveyViewModel;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class JoiningDetailsBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 isLoading value, 0x2 viewModel, 0x4 full rebind. All three lie in the single mask
     * 0x7. It starts as all ones until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * The foreground progress include in slot 1.
     */
    private final LoadingBinding mboundView1;
    private final FrameLayout mboundView0;

    public JoiningDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots, 0–10, to cover the include and the id-only views.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private JoiningDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
                                           ) {
        // One observable slot, slot 0, which holds viewModel.isLoading.
        super(bindingComponent, root, 1
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (WebView) bindings[10]
                );
        this.mboundView1 = (LoadingBinding) bindings[1];
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Callback for slot 0. 0x1 lies inside 0x7, so the next pass rereads isLoading. Other fieldIds
     * return false.
     */
    private boolean onChangeJoiningLiveData(androidx.lifecycle.MutableLiveData<Boolean> JoiningLiveData, int fieldId) {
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

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the include observes LiveData under the same lifecycle.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(survey.SurveyViewModel ViewModel) {
        // Any new model, including null, reruns the 0x7 block. With null, the include is set to
        // not loading.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        survey.SurveyViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelJoiningJavaLangObjectNullBooleanFalse = null;
        boolean viewModelJoiningJavaLangObjectNullBooleanFalseBoolean = false;
        LiveData<java.lang.Boolean> viewModelJoining = null;

        // Every bit leads here, because the layout has one dependency. Example: setViewModel gives
        // 0x2, and 0x2 & 0x7 is nonzero, so isLoading is registered again on the new model and its
        // value is pushed to the include.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelJoining = viewModel.isLoading;
                }
                // A null model registers null, which ends observation of the previous model's
                // isLoading.
                updateLiveDataRegistration(0, viewModelJoining);


                if (viewModelJoining != null) {
                    // read viewModel.isLoading.getValue()
                    viewModelJoiningJavaLangObjectNullBooleanFalse = viewModelJoining.getValue();
                }


                // A missing LiveData or value becomes false.
                viewModelJoiningJavaLangObjectNullBooleanFalseBoolean = ViewDataBinding.safeUnbox(viewModelJoiningJavaLangObjectNullBooleanFalse);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setLoading(viewModelJoiningJavaLangObjectNullBooleanFalseBoolean);
        }
        // Runs the include's pending work, so the new loading state takes effect in this pass.
        ViewDataBinding.executeBindingsOn(this.mboundView1);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which the 0x7 mask includes.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeJoiningLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 1 holds the foreground progress include. Slots 2–10 are id-only views handed to the
        // base class.
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground"}, new int[] {1}, new int[] {R.layout.layout_progress_bar_foreground});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView20, 2);
        sViewsWithIds.put(R.id.llJoiningLocation, 3);
        sViewsWithIds.put(R.id.tvJloc, 4);
        sViewsWithIds.put(R.id.llJoiningDate, 5);
        sViewsWithIds.put(R.id.tvJdate, 6);
        sViewsWithIds.put(R.id.layoutBottom, 7);
        sViewsWithIds.put(R.id.btnAccept, 8);
        sViewsWithIds.put(R.id.btnDecline, 9);
        sViewsWithIds.put(R.id.webView, 10);
    }

    /**
     * Accepts only BR.viewModel. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((survey.SurveyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
