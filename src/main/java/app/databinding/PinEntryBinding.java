/*
 * Holds a submit button, six EditText fields named by position and an error TextView, plus a
 * CandidateViewModel layout variable and a stored click listener, each reached through setters a
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CandidateViewModel;

public abstract class PinEntryBinding extends ViewDataBinding {

    /**
     * Null until a subclass assigns it; setFormModel accepts null.
     */
    @Bindable
    protected CandidateViewModel formModel;

    @NonNull
    public final Button submitButton;

    /**
     * The six inputs are separate fields rather than an array, so code that walks them in order
     * must list all six explicitly.
     */
    @NonNull
    public final EditText digitOne;

    @NonNull
    public final EditText digitTwo;

    @NonNull
    public final EditText digitThree;

    @NonNull
    public final EditText digitFour;

    @NonNull
    public final EditText digitFive;

    @NonNull
    public final EditText digitSix;

    @NonNull
    public final TextView errorText;
    @Nullable
    protected View.OnClickListener mClickListener;

    protected PinEntryBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull Button submitButton,
            @NonNull EditText digitOne,
            @NonNull EditText digitTwo,
            @NonNull EditText digitThree,
            @NonNull EditText digitFour,
            @NonNull EditText digitFive,
            @NonNull EditText digitSix,
            @NonNull TextView errorText) {

        // Calls ViewDataBinding first, then stores each of the eight views once.
        super(component, root, fieldCount);

        this.submitButton = submitButton;
        this.digitOne = digitOne;
        this.digitTwo = digitTwo;
        this.digitThree = digitThree;
        this.digitFour = digitFour;
        this.digitFive = digitFive;
        this.digitSix = digitSix;
        this.errorText = errorText;
    }

    public abstract void setFormModel(@Nullable CandidateViewModel model);

    /** The layout variable clickListener; no expression reads it, so it is only stored. */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
