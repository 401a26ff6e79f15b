/*
 * Gives typed access to the views of a filter form, including three custom spinners and a nested
 * title layout, and holds the two objects the form is bound to. The views arrive once through the
 * constructor and stay fixed. Only a subclass fills the two bound objects, through the abstract
 * setters, into protected fields. Callers set both objects on the binding and read or change views
 * through the public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.declaration.AcquaintanceInput;

/**
 * Form with four inputs, three CustomSpinner fields and two labels. It is bound to a
 * CandidateProfileViewModel and to an AcquaintanceInput held in spinnerViewModel.
 */
public abstract class FilterFormBinding3 extends ViewDataBinding {

    // views
    public final android.widget.Button submitButton;
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText2;
    public final android.widget.EditText editText3;
    public final android.widget.EditText editText4;
    /**
     * The toolbar is an included layout, so it is held as its binding object and its own views are
     * reached through it.
     */
    public final app.databinding.TitleTextBinding toolbarBinding;
    public final android.widget.LinearLayout linearLayout1;
    public final android.widget.LinearLayout linearLayout2;
    public final android.widget.LinearLayout linearLayout3;
    public final com.vallelia.jiocandidate.views.custom.CustomSpinner spinner1;
    public final com.vallelia.jiocandidate.views.custom.CustomSpinner spinner2;
    public final com.vallelia.jiocandidate.views.custom.CustomSpinner spinner3;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    /**
     * Stays null until setSpinnerViewModel is called; being protected lets the implementing
     * subclass read it when it binds.
     */
    protected AcquaintanceInput spinnerViewModel;
    protected CandidateProfileViewModel viewModel;

    protected FilterFormBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , android.widget.EditText editText1
            , android.widget.EditText editText2
            , android.widget.EditText editText3
            , android.widget.EditText editText4
            , app.databinding.TitleTextBinding toolbarBinding
            , android.widget.LinearLayout linearLayout1
            , android.widget.LinearLayout linearLayout2
            , android.widget.LinearLayout linearLayout3
            , com.vallelia.jiocandidate.views.custom.CustomSpinner spinner1
            , com.vallelia.jiocandidate.views.custom.CustomSpinner spinner2
            , com.vallelia.jiocandidate.views.custom.CustomSpinner spinner3
            , android.widget.TextView textView1
            , android.widget.TextView textView2
    ) {
        // ViewDataBinding must be built first with the component, root and local field count. The
        // views are then stored in the order received, and each stays fixed for the life of the
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        // The four inputs share one type, so passing them out of order still compiles but attaches
        // each field to the wrong view.
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.toolbarBinding = toolbarBinding;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.spinner1 = spinner1;
        this.spinner2 = spinner2;
        this.spinner3 = spinner3;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    /**
     * Abstract, so the subclass decides how the new value is stored and pushed to the views.
     */
    public abstract void setSpinnerViewModel(AcquaintanceInput spinnerViewModel);

    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
