/*
 * Declares the abstract binding for a form layout with a submit button, ten text views, five edit
 * texts and an included TitleTextBinding, all fixed at construction. Two variables, a ScreenStateA
 * and a CandidateProfileViewModel, live in protected fields behind abstract setters. The subclass
 * supplies how those setters store values and refresh views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;

import app.candidate.data.ScreenStateA;

public abstract class FormBinding extends ViewDataBinding {

    public final Button submitButton;

    public final TextView textView1;

    public final TextView textView2;

    public final TitleTextBinding includedLayout;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final EditText editText1;

    public final EditText editText2;

    public final TextView textView9;

    public final EditText editText3;

    public final EditText editText4;

    public final TextView textView10;

    public final EditText editText5;

    /**
     * Holds the ScreenStateA set through setPersonData. It is null until set.
     */
    protected ScreenStateA personData;

    /**
     * Holds the CandidateProfileViewModel passed to setContactData, for the implementing subclass
     * to read.
     */
    protected CandidateProfileViewModel contactData;

    /**
     * Views arrive in layout order, not grouped by type, so the text views and edit texts
     * interleave; each argument must match its field's position exactly.
     */
    protected FormBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final Button submitButton,
            final TextView textView1,
            final TextView textView2,
            final TitleTextBinding includedLayout,
            final TextView textView3,
            final TextView textView4,
            final TextView textView5,
            final TextView textView6,
            final TextView textView7,
            final TextView textView8,
            final EditText editText1,
            final EditText editText2,
            final TextView textView9,
            final EditText editText3,
            final EditText editText4,
            final TextView textView10,
            final EditText editText5
    ) {
        // The superclass gets the binding component, root view and observed-field count before any
        // view field is assigned.
        super(bindingComponent, view, localFieldId);
        this.submitButton = submitButton;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.includedLayout = includedLayout;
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

    /**
     * Abstract; the implementing subclass stores the value in personData and schedules a rebind.
     */
    public abstract void setPersonData(final ScreenStateA personData);

    /**
     * Same contract as setPersonData, for the contactData field.
     */
    public abstract void setContactData(final CandidateProfileViewModel contactData);
}
