/*
 * Exposes the views of an email and password form to calling code and keeps one layout variable
 * typed SearchViewModel. After ViewDataBinding receives the root and field count, the nine views
 * are stored in final fields, and the abstract setFormHandler leaves handling of the variable to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import velbeno.functionalarea.SearchViewModel;

/**
 * Binding for a form with email and password inputs, each inside its own layout, plus a region
 * spinner and cancel and submit buttons. mFormHandler is supplied through setFormHandler.
 */
public abstract class LoginFormBinding2 extends ViewDataBinding {

    @Bindable
    protected SearchViewModel mFormHandler;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CustomSpinner regionSpinner;

    @NonNull
    public final TextView titleText;

    /**
     * The inputs and their TextInputLayouts are separate fields, so text is read from emailInput
     * or passwordInput, while anything shown on the wrapper, such as an error, goes through
     * emailLayout or passwordLayout.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    @NonNull
    public final View dividerView;

    /**
     * Nine view arguments follow the three for ViewDataBinding, matched to fields only by
     * position.
     */
    protected LoginFormBinding2(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull Button cancelButton,
            @NonNull Button submitButton,
            @NonNull CustomSpinner regionSpinner,
            @NonNull TextView titleText,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputEditText passwordInput,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputLayout passwordLayout,
            @NonNull View dividerView) {

        // Comes first, as Java requires.
        super(component, root, fieldCount);

        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.regionSpinner = regionSpinner;
        this.titleText = titleText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.dividerView = dividerView;
    }

    public abstract void setFormHandler(@Nullable SearchViewModel handler);
}
