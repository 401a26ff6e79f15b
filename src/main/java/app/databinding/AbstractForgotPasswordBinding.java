/*
 * Declares the views of a forgot-password form (a submit button, an email input and a message
 * text) and two bindable variables that concrete subclasses store through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractForgotPasswordBinding extends ViewDataBinding {
    /**
     * Stored by setViewModel, while mForgotViewModel is stored by setForgotViewModel; the two are
     * independent layout variables, each null until its setter runs.
     */
    protected callback.LoadingListener mViewModel;
    protected com.vallelia.jiocandidate.views.forgot.ForgotPasswordViewModel mForgotViewModel;
    public final Button submitButton;
    public final EditText emailInput;
    public final TextView messageText;
    protected AbstractForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText emailInput
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.messageText = messageText;
    }
    public abstract void setViewModel(callback.LoadingListener ViewModel);
    public abstract void setForgotViewModel(com.vallelia.jiocandidate.views.forgot.ForgotPasswordViewModel ForgotViewModel);
}
