/*
 * Holds typed references to a form's submit button, ten labels and five input fields, plus the two
 * objects the form is bound to. A subclass resolves all sixteen views and passes them to the
 * constructor, which stores each in a final public field. The two model fields stay null until the
 * abstract setters, implemented by a subclass, assign them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

public abstract class FormFieldsBinding extends ViewDataBinding {

    // views
    public final android.widget.Button submitButton;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;
    public final android.widget.TextView textView4;
    public final android.widget.TextView textView5;
    public final android.widget.TextView textView6;
    public final android.widget.TextView textView7;
    public final android.widget.TextView textView8;
    /**
     * Labels and inputs alternate in this list. A subclass must pass them in exactly this order,
     * since neighbouring views often share a type and a swap would still compile.
     */
    public final android.widget.EditText editText1;
    public final android.widget.EditText editText2;
    public final android.widget.TextView textView9;
    public final android.widget.EditText editText3;
    public final android.widget.EditText editText4;
    public final android.widget.TextView textView10;
    public final android.widget.EditText editText5;
    /**
     * These two protected fields are the binding's variables; being protected lets the
     * implementing subclass read them while it binds views.
     */
    protected LiveDataHolder primaryViewModel;
    protected CandidateViewModel secondaryViewModel;

    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.Button submitButton
            , android.widget.TextView textView1
            , android.widget.TextView textView2
            , android.widget.TextView textView3
            , android.widget.TextView textView4
            , android.widget.TextView textView5
            , android.widget.TextView textView6
            , android.widget.TextView textView7
            , android.widget.TextView textView8
            , android.widget.EditText editText1
            , android.widget.EditText editText2
            , android.widget.TextView textView9
            , android.widget.EditText editText3
            , android.widget.EditText editText4
            , android.widget.TextView textView10
            , android.widget.EditText editText5
    ) {
        // The base state is set up first; after that each view field is assigned once, so a view
        // cannot be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.textView9 = textView9;
        this.editText3 = editText3;
        this.editText4 = editText4;
        this.textView10 = textView10;
        this.editText5 = editText5;
    }

    public abstract void setSecondaryViewModel(CandidateViewModel secondaryViewModel);

    public abstract void setPrimaryViewModel(LiveDataHolder primaryViewModel);
}
