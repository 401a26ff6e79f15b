/*
 * Gives a caller direct access to a profile form's views and holds the one model the form is bound
 * to. A subclass passes the views in once, and they are kept in final public fields. The model
 * field is written only through the abstract setter, so the subclass decides when a new model is
 * pushed into the inputs and labels.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;

/**
 * Profile form with a submit button, eight inputs and four labels, bound to a single
 * CandidateProfileViewModel kept in viewModel.
 */
public abstract class ProfileFormBinding4 extends ViewDataBinding {

    // views
    public final android.widget.Button submitButton;
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText2;
    public final android.widget.EditText editText3;
    public final android.widget.EditText editText4;
    public final android.widget.EditText editText5;
    public final android.widget.EditText editText6;
    public final android.widget.EditText editText7;
    public final android.widget.EditText editText8;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    /**
     * Null until setViewModel is called; protected so the implementing subclass can read it while
     * it binds.
     */
    protected CandidateProfileViewModel viewModel;

    protected ProfileFormBinding4(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , android.widget.EditText editText1
            , android.widget.EditText editText2
            , android.widget.EditText editText3
            , android.widget.EditText editText4
            , android.widget.EditText editText5
            , android.widget.EditText editText6
            , android.widget.EditText editText7
            , android.widget.EditText editText8
            , android.widget.TextView textView1
            , android.widget.TextView textView2
            , android.widget.TextView textView3
            , android.widget.TextView textView4
    ) {
        // ViewDataBinding is set up with the component, root and observed-field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        // The eight inputs share one type, so passing them out of order compiles but attaches each
        // field to the wrong view.
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.editText5 = editText5;
        this.editText6 = editText6;
        this.editText7 = editText7;
        this.editText8 = editText8;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    public abstract void setViewModel(CandidateProfileViewModel viewModel);
}
