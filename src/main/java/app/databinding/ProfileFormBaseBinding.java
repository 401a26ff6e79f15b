/*
 * Abstract binding base for a profile form. It keeps a submit button, a CustomSpinner, an
 * EditText, three LinearLayouts and a status TextView, plus two variables: a
 * BackgroundInfoPresenter and a CandidateProfileViewModel. Subclasses locate the views, pass them
 * in constructor order and implement both setters for the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.data.BackgroundInfoPresenter;
import app.candidate.viewmodel2.CandidateProfileViewModel;
import com.vallelia.jiocandidate.views.custom.CustomSpinner;

public abstract class ProfileFormBaseBinding extends ViewDataBinding {

    public final Button submitButton;

    public final CustomSpinner categorySpinner;

    public final EditText inputField;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView statusText;

    public final LinearLayout formContainer;

    protected BackgroundInfoPresenter mPresenter;

    protected CandidateProfileViewModel mFormModel;

    /**
     * formContainer is the first view parameter although it is declared last among the view
     * fields, so arguments must follow this signature.
     */
    protected ProfileFormBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout formContainer, Button submitButton, EditText inputField, LinearLayout firstRow, LinearLayout secondRow, CustomSpinner categorySpinner, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.formContainer = formContainer;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.categorySpinner = categorySpinner;
        this.statusText = statusText;
    }

    public abstract void setPresenter(BackgroundInfoPresenter presenter);

    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
