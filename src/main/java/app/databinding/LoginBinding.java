/*
 * Binds a login form whose two text fields and loading indicator come from a LoginViewModel, and
 * whose clicks go to a LoginEvents handler. Setter calls and observed LiveData or
 * ObservableBoolean changes set bits in mDirtyFlags. executeBindings takes the bits, re-registers
 * the observables it reads, updates only the affected views and then runs the included
 * progress-bar binding. Edited field text flows back into the view model's loginForm LiveData
 * through inverse listeners, and four click listeners funnel into onClicked by source id. The
 * included LoadingBinding follows this binding for lifecycle owner, invalidation and pending
 * state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.ClickListener;
import app.login.LoginEvents;
import app.login.ResultHolder;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vallelia.jiocandidate.views.login.LoginViewModel;
import com.vallelia.velbeno.R;
import com.vallelia.velbeno.BR;
import androidx.annotation.Nullable;

/**
 * Implementing ClickListener.ClickCallback lets the listeners built in the constructor call back
 * into onClicked.
 */
public class LoginBinding extends LoginFormBinding
        implements ClickListener.ClickCallback {

    /**
     * Twelve slots. The root, slot 0, includes the layout_progress_bar_foreground layout, whose
     * binding lands in slot 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"layout_progress_bar_foreground"}, new int[] {7}, new int[] {R.layout.layout_progress_bar_foreground});
        // Views found by id rather than by tag, placed in slots 8 to 11.
        sViewsWithIds.put(R.id.parentLayout, 8);
        sViewsWithIds.put(R.id.ivLogo, 9);
        sViewsWithIds.put(R.id.layoutPassword, 10);
        sViewsWithIds.put(R.id.view, 11);
    }

    private final android.widget.FrameLayout mRootView;
    // include
    private final LoadingBinding mProgressBar;
    /**
     * Click listeners, created once in the constructor and attached on the full 0x20 pass.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Reverse path for emailField: its current text is stored with setValue into
     * viewModel.loginForm.errorResult, the same LiveData that executeBindings shows in emailField.
     * A null viewModel, loginForm or errorResult drops the text.
     */
    private androidx.databinding.InverseBindingListener mEmailCallback =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(emailField);
                    // viewModel.loginForm.errorResult != null
                    boolean viewModelLoginFormErrorResultJavaLangObjectNull = false;
                    // viewModel.loginForm
                    ResultHolder viewModelLoginForm = null;
                    // viewModel.loginForm.errorResult
                    androidx.lifecycle.MutableLiveData<String> viewModelLoginFormErrorResult = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    LoginViewModel viewModel = LoginBinding.this.loginViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // viewModel.loginForm != null
                        boolean viewModelLoginFormJavaLangObjectNull = false;

                        viewModelLoginForm = viewModel.loginForm;

                        viewModelLoginFormJavaLangObjectNull = (viewModelLoginForm) != (null);
                        if (viewModelLoginFormJavaLangObjectNull) {

                            viewModelLoginFormErrorResult = viewModelLoginForm.errorResult;

                            viewModelLoginFormErrorResultJavaLangObjectNull = (viewModelLoginFormErrorResult) != (null);
                            if (viewModelLoginFormErrorResultJavaLangObjectNull) {

                                viewModelLoginFormErrorResult.setValue(callbackArg_0);
                            }
                        }
                    }
                }
            };
    /**
     * Same path for passwordField, into loginForm.loadingResult, the LiveData that passwordField
     * displays.
     */
    private androidx.databinding.InverseBindingListener mPasswordCallback =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
                    // viewModel.loginForm.loadingResult != null
                    boolean viewModelLoginFormLoadingResultJavaLangObjectNull = false;
                    // viewModel.loginForm
                    ResultHolder viewModelLoginForm = null;
                    // viewModel.loginForm.loadingResult
                    androidx.lifecycle.MutableLiveData<String> viewModelLoginFormLoadingResult = null;
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    LoginViewModel viewModel = LoginBinding.this.loginViewModel;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // viewModel.loginForm != null
                        boolean viewModelLoginFormJavaLangObjectNull = false;

                        viewModelLoginForm = viewModel.loginForm;

                        viewModelLoginFormJavaLangObjectNull = (viewModelLoginForm) != (null);
                        if (viewModelLoginFormJavaLangObjectNull) {

                            viewModelLoginFormLoadingResult = viewModelLoginForm.loadingResult;

                            viewModelLoginFormLoadingResultJavaLangObjectNull = (viewModelLoginFormLoadingResult) != (null);
                            if (viewModelLoginFormLoadingResultJavaLangObjectNull) {

                                viewModelLoginFormLoadingResult.setValue(callbackArg_0);
                            }
                        }
                    }
                }
            };
    // dirty bits: 0x1 loadingResult, 0x2 errorResult, 0x4 loading, 0x8 loginHandler,
    // 0x10 loginViewModel, 0x20 rebind everything
    private long mDirtyFlags = -1L;

    /**
     * Maps the inflated tree into 12 slots, with slot 7 holding the included binding, and passes
     * the array on.
     */
    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for loadingResult, 1 for errorResult and 2 for loading. These
        // match the ids used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.FrameLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.FrameLayout) bindings[11]
        );
        // Slot-mapped views have their tags cleared now that fields hold them.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.forgotButton.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mProgressBar = (LoadingBinding) bindings[7];
        // Links the included binding to this one as its parent.
        setContainedBinding(this.mProgressBar);
        this.errorText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Each listener carries this binding and a source id that onClicked switches on. With the
        // wiring in executeBindings, 1 is errorText, 2 loginButton, 3 registerButton and 4
        // forgotButton.
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback4 = new ClickListener(this, 4);
        // Overwrites the -1 start value with 0x20, so the first pass reads every observable and
        // attaches all listeners. It also invalidates the include.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so the LiveData it binds is observed under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mProgressBar.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Handles slot 2, the loading flag. Only fieldId 0 sets 0x4, so the next pass rereads loading
     * and updates just the progress bar; other ids return false and leave the flags alone.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, loginForm.errorResult. It sets 0x2, which rereads errorResult and redraws
     * emailField.
     */
    private boolean onChangeViewModelPasswordError(androidx.lifecycle.MutableLiveData ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 0, loginForm.loadingResult. It sets 0x1, which rereads loadingResult and
     * redraws passwordField.
     */
    private boolean onChangeViewModelEmailError(androidx.lifecycle.MutableLiveData ViewModelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 0x8 appears in no mask in executeBindings. onClicked reads loginHandler at click time, so a
     * new handler takes effect without a view update.
     */
    @Override
    public void setLoginHandler(LoginEvents loginHandler) {
        this.loginHandler = loginHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLoginViewModel(LoginViewModel loginViewModel) {
        // 0x10 is part of every read mask in executeBindings. So a new view model rereads
        // loginForm, points all three observable slots at the new model's objects, and redraws
        // both fields and the progress bar.
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClicked(int sourceId, View callbackArg_0) {
        // Each case reads loginHandler at click time and calls one LoginEvents method, and with no
        // handler the click does nothing. Ids outside 1 to 4 pass through the switch without
        // effect.
        switch(sourceId) {
            case 1: {
                // loginHandler != null
                boolean loginHandlerJavaLangObjectNull = false;
                // loginHandler
                LoginEvents loginHandler = LoginBinding.this.loginHandler;

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {

                    loginHandler.onRetry();
                }
                break;
            }
            case 2: {
                // loginHandler != null
                boolean loginHandlerJavaLangObjectNull = false;
                // loginHandler
                LoginEvents loginHandler = LoginBinding.this.loginHandler;

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {

                    loginHandler.onLogout();
                }
                break;
            }
            case 3: {
                // loginHandler != null
                boolean loginHandlerJavaLangObjectNull = false;
                // loginHandler
                LoginEvents loginHandler = LoginBinding.this.loginHandler;

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {

                    loginHandler.onLoginFailure();
                }
                break;
            }
            case 4: {
                // loginHandler != null
                boolean loginHandlerJavaLangObjectNull = false;
                // loginHandler
                LoginEvents loginHandler = LoginBinding.this.loginHandler;

                loginHandlerJavaLangObjectNull = (loginHandler) != (null);
                if (loginHandlerJavaLangObjectNull) {

                    loginHandler.onLoginSuccess();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes signalled during the pass set
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel.loading
        boolean viewModelLoading = false;
        // field viewModel.passwordError
        String viewModelPasswordError = null;
        // field viewModel.loginForm
        ResultHolder viewModelLoginForm = null;
        // field viewModel.emailError
        String viewModelEmailError = null;
        // field viewModel
        LoginViewModel viewModel = LoginBinding.this.loginViewModel;

        // 0x37 is the union of every read below. A pass with only 0x8, a handler change, skips all
        // reads and view updates and only runs the include.
        if ((dirtyFlags & 0x37L) != 0) {

            // loginForm feeds both LiveData reads, so it is reread when either of their bits, the
            // view model bit or the full bit is set. Example: a loadingResult change gives 0x1, so
            // 0x33 and 0x31 match while 0x32 and 0x34 do not, and only passwordField is redrawn.
            if ((dirtyFlags & 0x33L) != 0) {
                // read viewModel.loginForm
                viewModelLoginForm = (viewModel != null) ? viewModel.loginForm : null;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.loginForm.loadingResult
                    androidx.lifecycle.MutableLiveData<String> viewModelLoginFormLoadingResult = (viewModelLoginForm != null) ? viewModelLoginForm.loadingResult : null;
                    // Points slot 0 at the LiveData just read, so observation follows a replaced
                    // loginForm or view model.
                    updateLiveDataRegistration(0, viewModelLoginFormLoadingResult);

                // A null LiveData leaves the value shown in passwordField null.
                if(viewModelLoginFormLoadingResult != null) {
                    // read viewModel.loginForm.loadingResult.getValue()
                    viewModelPasswordError = viewModelLoginFormLoadingResult.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.loginForm.errorResult
                    androidx.lifecycle.MutableLiveData<String> viewModelLoginFormErrorResult = (viewModelLoginForm != null) ? viewModelLoginForm.errorResult : null;
                    updateLiveDataRegistration(1, viewModelLoginFormErrorResult);

                if(viewModelLoginFormErrorResult != null) {
                    // read viewModel.loginForm.errorResult.getValue()
                    viewModelEmailError = viewModelLoginFormErrorResult.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        // read viewModel.loading
                        androidx.databinding.ObservableBoolean viewModelLoadingObservable = (viewModel != null) ? viewModel.loading : null;
                        // Slot 2 tracks the ObservableBoolean, and its changes reach
                        // onChangeViewModelLoading through onFieldChange.
                        updateRegistration(2, viewModelLoadingObservable);

                // With no view model or no loading object, loading stays false.
                if(viewModelLoadingObservable != null) {
                    // read viewModel.loading.get()
                    viewModelLoading = viewModelLoadingObservable.get();
                }
            }
        }
        // Listeners and watchers are attached only on the full pass, and the watchers go on before
        // the texts below are set in that same pass.
        if ((dirtyFlags & 0x20L) != 0) {
            this.loginButton.setOnClickListener(mCallback2);
            this.registerButton.setOnClickListener(mCallback3);
            this.forgotButton.setOnClickListener(mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, mEmailCallback);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, mPasswordCallback);
            this.errorText.setOnClickListener(mCallback1);
        }
        // emailField shows errorResult and passwordField shows loadingResult, as read above.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailError);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, viewModelPasswordError);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mProgressBar.setLoading(viewModelLoading);
        }
        // The include's pending bindings run last on every pass, after its loading value has been
        // set above.
        ViewDataBinding.executeBindingsOn(mProgressBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as well, since this binding drives the include's
        // execution.
        if (mProgressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        mProgressBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 loadingResult, 1 errorResult, 2
        // loading. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordError((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false. A value of the wrong type throws ClassCastException in the
        // cast.
        boolean variableSet = true;
        if (BR.loginHandler == variableId) {
            setLoginHandler((LoginEvents) variable);
        } else if (BR.loginViewModel == variableId) {
            setLoginViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
