/*
 * Base type for a form binding with eight EditText fields and one Button, which a subclass sets
 * once through the protected constructor. It also holds a formViewModel variable that the subclass
 * sets through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel.CandidateViewModel;

/**
 * Personal and bank details form: eight input fields, a submit button and one
 * CandidateViewModel variable.
 */
public abstract class PinFormBinding extends ViewDataBinding {
    public final Button submitButton;
    public final EditText fieldOne;
    public final EditText fieldTwo;
    public final EditText fieldThree;
    public final EditText fieldFour;
    public final EditText fieldFive;
    public final EditText fieldSix;
    public final EditText fieldSeven;
    public final EditText fieldEight;

    /**
     * This CandidateViewModel comes from app.candidate.viewmodel, not the app.viewmodel type of
     * the same simple name that ProfileFormBinding2 uses.
     */
    protected CandidateViewModel formViewModel;

    /**
     * Parameters are positional: a subclass must pass the button first, then the eight inputs in
     * field order.
     */
    protected PinFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button submitButton
        , EditText fieldOne
        , EditText fieldTwo
        , EditText fieldThree
        , EditText fieldFour
        , EditText fieldFive
        , EditText fieldSix
        , EditText fieldSeven
        , EditText fieldEight
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
        this.fieldSix = fieldSix;
        this.fieldSeven = fieldSeven;
        this.fieldEight = fieldEight;
    }

    public abstract void setViewModel(CandidateViewModel formViewModel);
}
