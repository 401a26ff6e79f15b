/*
 * Declares a form's views (a submit button, three EditText inputs and three text views) and keeps
 * the view model in a protected field for the concrete subclass's bindings to read.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Background education form views with one bindable variable, the view model, set through
 * setViewModel.
 */
public abstract class AbstractOtpBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setViewModel stores a value.
     */
    protected app.candidate.viewmodel2.CandidateProfileViewModel mViewModel;
    public final Button submitButton;
    public final EditText inputOne;
    public final EditText inputTwo;
    public final EditText inputThree;
    public final TextView headingText;
    /**
     * Unlike the three EditText inputs, degreeInput is declared as a TextView.
     */
    public final TextView degreeInput;
    public final TextView footerText;
    /**
     * The view arguments are positional; each one must match the field it is assigned to below,
     * because same-typed views swapped here still compile.
     */
    protected AbstractOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText inputOne
        , EditText inputTwo
        , EditText inputThree
        , TextView headingText
        , TextView degreeInput
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.headingText = headingText;
        this.degreeInput = degreeInput;
        this.footerText = footerText;
    }
    public abstract void setViewModel(app.candidate.viewmodel2.CandidateProfileViewModel ViewModel);
}
