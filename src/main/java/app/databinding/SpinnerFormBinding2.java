/*
 * Abstract holder for a form with three custom spinners, two text inputs and a save button. It
 * exposes the views as public final fields and leaves setViewModel and every view update to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.viewmodel.CandidateViewModel;

public abstract class SpinnerFormBinding2 extends ViewDataBinding {

    public final Button saveButton;

    public final TextView titleText;

    public final ImageView iconImage;

    public final CustomSpinner firstSpinner;

    public final CustomSpinner secondSpinner;

    public final CustomSpinner thirdSpinner;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView helperText;

    public final TextView counterText;

    public final EditText firstInput;

    public final EditText secondInput;

    public final TextView footerText;

    /**
     * Holds the layout variable for the subclass to read while binding. It stays null until
     * something assigns it.
     */
    protected CandidateViewModel viewModel;

    protected SpinnerFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button saveButton
        , TextView titleText
        , ImageView iconImage
        , CustomSpinner firstSpinner
        , CustomSpinner secondSpinner
        , CustomSpinner thirdSpinner
        , TextView hintText
        , TextView errorText
        , TextView helperText
        , TextView counterText
        , EditText firstInput
        , EditText secondInput
        , TextView footerText
    ) {
        // Views are stored by argument position into same-named fields, so order matters.
        // _localFieldCount gives ViewDataBinding the number of observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.thirdSpinner = thirdSpinner;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.footerText = footerText;
    }

    /**
     * Callers supply the model only through this setter.
     */
    public abstract void setViewModel(CandidateViewModel viewModel);

}
