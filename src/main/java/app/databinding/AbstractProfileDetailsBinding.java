/*
 * Declares the many views of a profile details layout: three images, an included TitleTextBinding
 * for errors, eight rows and eighteen text views. Subclasses map the inflated layout into these
 * final fields through the constructor. The three bindable variables stay in protected fields
 * until the subclass's bindings read them. Rows are declared and assigned in a fixed, non-numeric
 * order (six, one, three, two, seven, eight, five, four), and the constructor's parameter order
 * mirrors it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the declaration screen, with three bindable variables: a CandidateProfileViewModel,
 * an AcquaintanceInput set through setProfileViewModel and the click listener of its headers.
 */
public abstract class AbstractProfileDetailsBinding extends ViewDataBinding {
    /**
     * Holds an AcquaintanceInput despite its field name; it is written by setProfileViewModel, not
     * by setViewModel.
     */
    protected app.declaration.AcquaintanceInput mProfileViewModel;
    /**
     * Written by setViewModel and kept apart from mProfileViewModel, so each variable can be
     * replaced on its own.
     */
    protected app.candidate.viewmodel2.CandidateProfileViewModel mViewModel;
    /**
     * Stored by setClickListener and null until then.
     */
    protected View.OnClickListener mClickListener;
    public final android.widget.ImageView imageOne;
    public final android.widget.ImageView imageTwo;
    public final android.widget.ImageView imageThree;
    /**
     * A nested binding for an included layout rather than a View, so its views are reached through
     * that binding's own fields.
     */
    public final app.databinding.TitleTextBinding layoutError;
    /**
     * The rows follow the same non-numeric order as the constructor parameters; keep the field
     * list, the parameter list and the assignments in step when adding or moving a row.
     */
    public final android.widget.LinearLayout rowSix;
    public final android.widget.LinearLayout rowOne;
    public final android.widget.LinearLayout rowThree;
    public final android.widget.LinearLayout rowTwo;
    public final android.widget.LinearLayout rowSeven;
    public final android.widget.LinearLayout rowEight;
    public final android.widget.LinearLayout rowFive;
    public final android.widget.LinearLayout rowFour;
    /**
     * Unlike the rows, the eighteen text views are declared, passed and assigned in numeric order.
     */
    public final android.widget.TextView textOne;
    public final android.widget.TextView textTwo;
    public final android.widget.TextView textThree;
    public final android.widget.TextView textFour;
    public final android.widget.TextView textFive;
    public final android.widget.TextView textSix;
    public final android.widget.TextView textSeven;
    public final android.widget.TextView textEight;
    public final android.widget.TextView textNine;
    public final android.widget.TextView textTen;
    public final android.widget.TextView textEleven;
    public final android.widget.TextView textTwelve;
    public final android.widget.TextView textThirteen;
    public final android.widget.TextView textFourteen;
    public final android.widget.TextView textFifteen;
    public final android.widget.TextView textSixteen;
    public final android.widget.TextView textSeventeen;
    public final android.widget.TextView textEighteen;
    /**
     * Thirty positional arguments: three ImageViews, one included binding, eight LinearLayouts and
     * eighteen TextViews. Within each type a misordered call compiles and silently binds the wrong
     * view.
     */
    protected AbstractProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        , app.databinding.TitleTextBinding layoutError
        , android.widget.LinearLayout rowSix
        , android.widget.LinearLayout rowOne
        , android.widget.LinearLayout rowThree
        , android.widget.LinearLayout rowTwo
        , android.widget.LinearLayout rowSeven
        , android.widget.LinearLayout rowEight
        , android.widget.LinearLayout rowFive
        , android.widget.LinearLayout rowFour
        , android.widget.TextView textOne
        , android.widget.TextView textTwo
        , android.widget.TextView textThree
        , android.widget.TextView textFour
        , android.widget.TextView textFive
        , android.widget.TextView textSix
        , android.widget.TextView textSeven
        , android.widget.TextView textEight
        , android.widget.TextView textNine
        , android.widget.TextView textTen
        , android.widget.TextView textEleven
        , android.widget.TextView textTwelve
        , android.widget.TextView textThirteen
        , android.widget.TextView textFourteen
        , android.widget.TextView textFifteen
        , android.widget.TextView textSixteen
        , android.widget.TextView textSeventeen
        , android.widget.TextView textEighteen
        ) {
        // Hands the binding component, root and count of observed fields to ViewDataBinding before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.layoutError = layoutError;
        this.rowSix = rowSix;
        this.rowOne = rowOne;
        this.rowThree = rowThree;
        this.rowTwo = rowTwo;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowFive = rowFive;
        this.rowFour = rowFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.textThirteen = textThirteen;
        this.textFourteen = textFourteen;
        this.textFifteen = textFifteen;
        this.textSixteen = textSixteen;
        this.textSeventeen = textSeventeen;
        this.textEighteen = textEighteen;
    }
    /**
     * Each of the three setters is implemented by a subclass and stores its value in the matching
     * protected field.
     */
    public abstract void setViewModel(app.candidate.viewmodel2.CandidateProfileViewModel ViewModel);
    public abstract void setProfileViewModel(app.declaration.AcquaintanceInput ProfileViewModel);
    public abstract void setClickListener(View.OnClickListener ClickListener);
}
