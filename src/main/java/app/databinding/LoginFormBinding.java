/*
 * Abstract base for a login screen binding. It holds final references to the form's buttons, input
 * fields, logo, error text and containers, plus the two bindable variables that an implementing
 * class receives through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginEvents;
import com.vallelia.jiocandidate.views.login.LoginViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * Protected so that an implementing class can keep what its setters receive.
     */
    protected LoginViewModel loginViewModel;

    protected LoginEvents loginHandler;

    public final Button loginButton;

    public final Button registerButton;

    public final Button forgotButton;

    public final EditText emailField;

    public final EditText passwordField;

    public final ConstraintLayout formLayout2;

    public final FrameLayout passwordContainer;

    public final FrameLayout logoContainer;

    public final ImageView logoImage;

    public final TextView errorText;

    /**
     * Parameter order differs from field order. After the two EditTexts come the logo ImageView,
     * logoContainer, formLayout2, errorText and then passwordContainer, so a caller must pass the
     * views in exactly that order.
     */
    protected LoginFormBinding(Object obj, View view, int i, Button button, Button button2, Button button3, EditText editText, EditText editText2, ImageView imageView, FrameLayout frameLayout, ConstraintLayout constraintLayout, TextView textView, FrameLayout frameLayout2) {
        super(obj, view, i);
        this.loginButton = button;
        this.registerButton = button2;
        this.forgotButton = button3;
        this.emailField = editText;
        this.passwordField = editText2;
        this.logoImage = imageView;
        this.logoContainer = frameLayout;
        this.formLayout2 = constraintLayout;
        this.errorText = textView;
        this.passwordContainer = frameLayout2;
    }

    public abstract void setLoginHandler(LoginEvents handler);

    public abstract void setLoginViewModel(LoginViewModel viewModel);
}
