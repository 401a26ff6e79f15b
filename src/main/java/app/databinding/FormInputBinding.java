/*
 * Concrete binding that keeps a three-field form and a loading indicator in step with a
 * FormViewModel. Setters and observers never touch views directly; they only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes a snapshot of those bits and
 * updates just the views whose expressions depend on them. Typed edits travel back through
 * InverseBindingListeners into the matching LiveData. The included progress bar binding receives
 * forwarded invalidation, lifecycle owner, pending checks and execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import form.ActionHandler;
import passwordreset.FormViewModel;
import app.listeners.ClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * A form with three text fields two-way bound to the hint, hintSecond and hintThird LiveData of a
 * FormViewModel. The submit button reaches ActionHandler.onSubmit through onClicked.
 */
public class FormInputBinding extends InputFormBinding implements ClickListener.ClickCallback {

    /**
     * INCLUDES tells mapBindings that the root view, slot 0, contains the progress bar layout,
     * whose binding goes into slot 6 of the 7-entry bindings array. VIEWS_WITH_IDS is null because
     * every other view is found by its binding tag rather than by id.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0,
                new String[] {"layout_progress_bar_foreground"},
                new int[] {6},
                new int[] {com.vallelia.velbeno.R.layout.layout_progress_bar_foreground});
        VIEWS_WITH_IDS = null;
    }

    private final FrameLayout rootLayout;
    private final LoadingBinding progressBarLayout;
    private final LinearLayout bottomBar;
    private final View.OnClickListener saveClickListener;
    /**
     * Runs on each text change of editText1 and copies the current text into viewModel.hint. The
     * value is dropped when either the view model or its hint LiveData is null. When observed,
     * that write sets flag 0x1 and rebinds the same text; the setText adapter skips unchanged
     * text, so the round trip stops there.
     */
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hint
            java.lang.String viewModelHint = TextViewBindingAdapter.getTextString(editText1);
            // localize variables for thread safety
            FormViewModel viewModel = FormInputBinding.this.viewModel;
            MutableLiveData viewModelHint1 = null;
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelHint1 = viewModel.hint;
                boolean viewModelHintJavaLangObjectNull = false;

                viewModelHintJavaLangObjectNull = (viewModelHint1) != (null);
                if (viewModelHintJavaLangObjectNull) {




                    // The ternary is always true inside this branch, so the typed text is what
                    // gets written. setValue needs the main thread, which is where text watchers
                    // run.
                    viewModelHint1.setValue((viewModelHintJavaLangObjectNull ? viewModelHint : null));
                }
            }
        }
    };
    /**
     * Same path as the first watcher, for editText2 and viewModel.hintSecond.
     */
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hintSecond
            java.lang.String viewModelHintSecond = TextViewBindingAdapter.getTextString(editText2);
            // localize variables for thread safety
            FormViewModel viewModel = FormInputBinding.this.viewModel;
            MutableLiveData viewModelHintSecond1 = null;
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelHintSecond1 = viewModel.hintSecond;
                boolean viewModelHintSecondJavaLangObjectNull = false;

                viewModelHintSecondJavaLangObjectNull = (viewModelHintSecond1) != (null);
                if (viewModelHintSecondJavaLangObjectNull) {




                    viewModelHintSecond1.setValue((viewModelHintSecondJavaLangObjectNull ? viewModelHintSecond : null));
                }
            }
        }
    };
    /**
     * Same path again, for editText3 and viewModel.hintThird. Because of the null checks, typing
     * before a view model is set changes no model.
     */
    private InverseBindingListener thirdFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.hintThird
            java.lang.String viewModelHintThird = TextViewBindingAdapter.getTextString(editText3);
            // localize variables for thread safety
            MutableLiveData viewModelHintThird1 = null;
            FormViewModel viewModel = FormInputBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelHintThird1 = viewModel.hintThird;
                boolean viewModelHintThirdJavaLangObjectNull = false;

                viewModelHintThirdJavaLangObjectNull = (viewModelHintThird1) != (null);
                if (viewModelHintThirdJavaLangObjectNull) {




                    viewModelHintThird1.setValue((viewModelHintThirdJavaLangObjectNull ? viewModelHintThird : null));
                }
            }
        }
    };
    /**
     * Bits: 0x1 hint, 0x2 hintSecond, 0x4 isBusy and 0x8 hintThird changed; 0x10 handler set; 0x20
     * view model set; 0x40 full rebind. The value -1 keeps the binding pending from creation until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public FormInputBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 7-slot array from the view tree using INCLUDES and VIEWS_WITH_IDS.
        // The private constructor then casts each slot to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private FormInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 4 is the number of observable slots registered in executeBindings: 0 hint, 1 hintSecond,
        // 2 isBusy, 3 hintThird. Slots 5, 4, 2 and 3 go to the superclass as the button and the
        // three edit texts.
        super(bindingComponent, view, 4
                , (Button) bindings[5]
                , (TextInputEditText) bindings[4]
                , (TextInputEditText) bindings[2]
                , (TextInputEditText) bindings[3]
                );
        this.submitButton.setTag(null);
        this.editText1.setTag(null);
        this.editText2.setTag(null);
        this.editText3.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBarLayout = (LoadingBinding) bindings[6];
        // Marking the progress bar binding as contained routes its rebind requests through this
        // binding.
        this.setContainedBinding(progressBarLayout);
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.setRootTag(view);
        // Click source id 1 is passed back as sourceId to onClicked. sourceId is not checked
        // there because this is the only click callback.
        this.saveClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        if(progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x40 is enough, because 0x40 lies inside every mask in executeBindings. As
            // a result every expression is re-read and every listener is reattached.
            this.mDirtyFlags = 0x40L;
        }
        progressBarLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so that the LiveData it observes stays active
        // as long as this binding's does.
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index given to the registration calls in executeBindings, so
        // these cases must stay in step with those indices. An unknown slot returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHint((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHintSecond((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelIsBusy((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHintThird((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(MutableLiveData ViewModelHint, int fieldId) {
        // fieldId 0 is the whole-value change that LiveData reports. Returning true makes
        // ViewDataBinding request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintSecond(MutableLiveData ViewModelHintSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsBusy(ObservableBoolean ViewModelIsBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHintThird(MutableLiveData ViewModelHintThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setInputData(FormViewModel InputData) {
        this.viewModel = InputData;
        synchronized(this) {
            // 0x20 is part of all four model masks (0x61, 0x62, 0x64, 0x68). So a new view model
            // re-reads every field and moves each registration to its LiveData, or drops the
            // registrations when null is passed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setContactData(ActionHandler ContactData) {
        // onClicked reads actionHandler when the click happens, so a new handler applies
        // from the next click.
        this.actionHandler = ContactData;
        synchronized(this) {
            // 0x10 lies outside every mask in executeBindings, so this rebind changes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ActionHandler actionHandler = this.actionHandler;
        boolean actionHandlerJavaLangObjectNull = false;


        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        // A click that arrives before any handler is set does nothing.
        if (actionHandlerJavaLangObjectNull) {



            actionHandler.onSubmitClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means that a change arriving during this
        // pass sets a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsBusy = null;
        LiveData viewModelHint = null;
        LiveData viewModelHintSecond = null;
        LiveData viewModelHintThird = null;
        java.lang.String viewModelHintValue = null;
        java.lang.String viewModelHintSecondValue = null;
        java.lang.String viewModelHintThirdValue = null;
        FormViewModel inputData = this.viewModel;
        boolean viewModelIsBusyGet = false;

        // 0x6f covers every bit except 0x10, the handler bit, which no expression here reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: hint posts a new string, so onChangeViewModelHint sets 0x1. This pass finds
            // 0x1 inside both 0x6f and 0x61, re-reads only hint and writes only editText1. The
            // other fields keep their text.
            if ((dirtyFlags & 0x61L) != 0) {

                if (inputData != null) {
                    // read inputData.hint
                    viewModelHint = inputData.hint;
                }
                // Registering on every pass keeps slot 0 observing whatever LiveData the current
                // view model holds. With a null model, it stops observing.
                updateLiveDataRegistration(0, viewModelHint);


                if (viewModelHint != null) {
                    // read inputData.hint.getValue()
                    viewModelHintValue = (java.lang.String) viewModelHint.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {


                if (inputData != null) {
                    // read inputData.hintSecond
                    viewModelHintSecond = inputData.hintSecond;
                }
                updateLiveDataRegistration(1, viewModelHintSecond);


                if (viewModelHintSecond != null) {
                    // read inputData.hintSecond.getValue()
                    viewModelHintSecondValue = (java.lang.String) viewModelHintSecond.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {


                if (inputData != null) {
                    // read inputData.isBusy
                    viewModelIsBusy = inputData.isBusy;
                }
                updateRegistration(2, viewModelIsBusy);


                if (viewModelIsBusy != null) {
                    // read inputData.isBusy.get()
                    viewModelIsBusyGet = viewModelIsBusy.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {


                if (inputData != null) {
                    // read inputData.hintThird
                    viewModelHintThird = inputData.hintThird;
                }
                updateLiveDataRegistration(3, viewModelHintThird);


                if (viewModelHintThird != null) {
                    // read inputData.hintThird.getValue()
                    viewModelHintThirdValue = (java.lang.String) viewModelHintThird.getValue();
                }
            }
        }
        // Listeners are attached only on a full rebind (0x40), such as the one the constructor
        // requests, not on every data change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitButton.setOnClickListener(this.saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText1, null, null, null, this.firstFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editText2, null, null, null, this.secondFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.editText3, null, null, null, this.thirdFieldWatcher);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null value, coming from a missing model, LiveData or value, clears the field.
            TextViewBindingAdapter.setText(this.editText1, viewModelHintValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.editText2, viewModelHintSecondValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.editText3, viewModelHintThirdValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.progressBarLayout.setLoading(viewModelIsBusyGet);
        }
        ViewDataBinding.executeBindingsOn(progressBarLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (BR.inputData == variableId) {
            setInputData((FormViewModel) variable);
        } else if (BR.contactData == variableId) {
            setContactData((ActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
