/*
 * Declares the abstract binding for an input form with three TextInputEditText fields and a submit
 * button, all fixed at construction. A FormViewModel and an ActionHandler are held in protected
 * fields behind abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import form.ActionHandler;
import passwordreset.FormViewModel;

public abstract class InputFormBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextInputEditText editText1;

    public final TextInputEditText editText2;

    public final TextInputEditText editText3;

    /**
     * The setter names differ from these field names, so which field each setter fills is decided
     * in the subclass.
     */
    protected FormViewModel viewModel;

    protected ActionHandler actionHandler;

    protected InputFormBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final Button submitButton,
            final TextInputEditText editText1,
            final TextInputEditText editText2,
            final TextInputEditText editText3
    ) {
        super(bindingComponent, view, localFieldId);
        this.submitButton = submitButton;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
    }

    /**
     * Takes the FormViewModel variable.
     */
    public abstract void setInputData(final FormViewModel inputData);

    /**
     * Takes the ActionHandler variable.
     */
    public abstract void setContactData(final ActionHandler contactData);
}
