/*
 * Declares the abstract binding for a form with a custom spinner, a check box, three text views, a
 * submit button, a linear layout and an included TitleTextBinding. All are fixed at construction.
 * A CandidateProfileViewModel and an AcquaintanceInput are held in protected fields behind
 * abstract setters implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.declaration.AcquaintanceInput;

import com.vallelia.jiocandidate.views.custom.CustomSpinner;

import app.candidate.viewmodel2.CandidateProfileViewModel;

public abstract class SpinnerFormBinding extends ViewDataBinding {

    public final Button submitButton;

    public final CheckBox checkBox;

    public final TitleTextBinding includedLayout;

    public final LinearLayout linearLayout;

    public final CustomSpinner spinner;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    /**
     * Holds the value given to setContactData, for the subclass's rebinding.
     */
    protected CandidateProfileViewModel contactData;

    /**
     * Holds the value given to setSpinnerData, for the subclass's rebinding.
     */
    protected AcquaintanceInput spinnerData;

    /**
     * Each view argument maps to the field of the same name, so the subclass must pass them in
     * exactly this order.
     */
    protected SpinnerFormBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final Button submitButton,
            final CheckBox checkBox,
            final TitleTextBinding includedLayout,
            final LinearLayout linearLayout,
            final CustomSpinner spinner,
            final TextView textView1,
            final TextView textView2,
            final TextView textView3
    ) {
        super(bindingComponent, view, localFieldId);
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.includedLayout = includedLayout;
        this.linearLayout = linearLayout;
        this.spinner = spinner;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    /**
     * The implementing subclass decides how a new value refreshes the views.
     */
    public abstract void setContactData(final CandidateProfileViewModel contactData);

    public abstract void setSpinnerData(final AcquaintanceInput spinnerData);
}
