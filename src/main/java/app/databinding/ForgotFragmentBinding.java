/*
 * Connects a forgot-password view model to its views. The email field stays in two-way sync with
 * the model's email LiveData, the model's loading flag drives an included progress-bar layout, and
 * a click on the submit button goes to a second, separately set listener object. Setters and
 * observed changes only set bits in dirtyFlags and request a rebind; executeBindings later reads
 * those bits and updates just the views whose inputs changed. The included progress binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickListener;
import callback.LoadingListener;
import com.vallelia.jiocandidate.views.forgot.ForgotPasswordViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

public class ForgotFragmentBinding extends AbstractForgotPasswordBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;

    static {
        // There are six binding slots in all; the progress-bar layout is included inside the view
        // at slot 0, and its binding is placed in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_progress_bar_foreground"}, new int[]{4}, new int[]{R.layout.layout_progress_bar_foreground});
        viewIdMap = new SparseIntArray();
        // This view is looked up by its id and put in slot 5.
        viewIdMap.put(R.id.textView11, 5);
    }

    // views
    private final android.widget.FrameLayout rootFrame;
    private final android.view.View.OnClickListener clickListener;
    private final LoadingBinding progressBarBinding;
    private final android.widget.LinearLayout contentLayout;
    // writes the text edited in emailInput back into forgotViewModel.email
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMEmail = null;
            // viewModel
            ForgotPasswordViewModel forgotViewModel = mForgotViewModel;
            // current text of emailInput
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelMEmailJavaLangObjectNull = false;

            // If either the forgot view model or its email LiveData is null, the typed text is
            // dropped and nothing is written.
            viewModelJavaLangObjectNull = (forgotViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMEmail = forgotViewModel.email;

                viewModelMEmailJavaLangObjectNull = (viewModelMEmail) != (null);
                if (viewModelMEmailJavaLangObjectNull) {

                    viewModelMEmail.setValue((callbackArg_0));
                }
            }
        }
    };
    // bits: 0x1 email, 0x2 loading, 0x4 viewModel, 0x8 forgotViewModel, 0x10 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;

    public ForgotFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the six-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ForgotFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the email LiveData as field 0 and the
        // loading flag as field 1. Views are passed in the parent's parameter order, not in slot
        // order, so slot 3 goes in as the button and slot 2 as the email field.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.submitButton.setTag(null);
        this.emailInput.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.progressBarBinding = (app.databinding.LoadingBinding) bindings[4];
        setContainedBinding(this.progressBarBinding);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the listeners and pulls
        // the current values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding counts as pending here too.
        if (progressBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags instead of OR-ing them in: bit 0x10 alone is enough, because
            // every mask tested in executeBindings contains it.
            dirtyFlags = 0x10L;
        }
        progressBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is only ever registered with the email LiveData and field 1 with
                // the loading ObservableBoolean, so these casts match what was registered.
                return onChangeLiveData((MutableLiveData) object, fieldId);
            case 1:
                return onChangeObservableBoolean((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLiveData(MutableLiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only fieldId 0 is handled; any other id returns false and sets no bit.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeObservableBoolean(ObservableBoolean observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // forgotViewModel
        ForgotPasswordViewModel forgotViewModel = mForgotViewModel;
        // forgotViewModel.email.getValue()
        java.lang.String forgotViewModelEmailGetValue = null;
        // forgotViewModel.loading
        androidx.databinding.ObservableBoolean forgotViewModelLoading = null;
        // forgotViewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> forgotViewModelEmail = null;
        // forgotViewModel.loading.get()
        boolean forgotViewModelLoadingGet = false;

        // 0x1b covers every bit except 0x4. The click-listener model affects no view here, and
        // onClicked reads it only when a click happens.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 means email, forgotViewModel or full rebind. Registering again each time moves
            // observation to the current email LiveData, or drops it when the model or the email
            // is null, which leaves the text null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (forgotViewModel != null) {
                        // read forgotViewModel.email
                        forgotViewModelEmail = forgotViewModel.email;
                    }
                updateLiveDataRegistration(0, forgotViewModelEmail);

                if (forgotViewModelEmail != null) {
                    // read forgotViewModel.email.getValue()
                    forgotViewModelEmailGetValue = forgotViewModelEmail.getValue();
                }
            }
            // 0x1a means loading, forgotViewModel or full rebind. A null model or flag binds false
            // into the progress layout.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (forgotViewModel != null) {
                        // read forgotViewModel.loading
                        forgotViewModelLoading = forgotViewModel.loading;
                    }
                updateRegistration(1, forgotViewModelLoading);

                if (forgotViewModelLoading != null) {
                    // read forgotViewModel.loading.get()
                    forgotViewModelLoadingGet = forgotViewModelLoading.get();
                }
            }
        }
        // Runs only on a full rebind, so the click listener and the text watcher are attached once
        // and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, textCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // back the value textCallback just wrote does not rewrite the field the user is typing
            // in.
            TextViewBindingAdapter.setText(this.emailInput, forgotViewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.progressBarBinding.setLoading(forgotViewModelLoadingGet);
        }
        // Runs the included binding's own pending updates right after its loading flag is set.
        executeBindingsOn(progressBarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout must observe its LiveData with the same owner.
        progressBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(LoadingListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // No mask in executeBindings tests 0x4, so this bit only causes a rebind pass that
            // changes no view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setForgotViewModel(ForgotPasswordViewModel forgotViewModel) {
        this.mForgotViewModel = forgotViewModel;
        synchronized (this) {
            // 0x8 is part of both data masks, so a new forgot view model refreshes both the email
            // text and the loading state.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int id, android.view.View view) {
        // viewModel
        LoadingListener viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no viewModel is set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.hideProgress();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of the wrong type for its id fails this cast with ClassCastException; an
            // unknown id returns false.
            setViewModel((LoadingListener) variable);
        } else if (BR.forgotViewModel == variableId) {
            setForgotViewModel((ForgotPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
