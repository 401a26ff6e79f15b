/*
 * Holds the views of a checklist layout as public final references: one CheckBox, three icons,
 * four rows and five text views, plus a stored QuestionFragment handler. A concrete subclass maps
 * the inflated layout and passes each view to the constructor, which hands the binding component,
 * root and local field count to ViewDataBinding and then keeps the references.
 */
package app.databinding;

import app.assessment.QuestionFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChecklistBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    /**
     * Stays null until a subclass's setHandler stores a value.
     */
    protected QuestionFragment mHandler;

    /**
     * Views are positional and must arrive in this order; swapping two views of the same type
     * still compiles but binds the wrong view.
     */
    protected AbstractChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconThree
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowThree
        , LinearLayout rowFour
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /** The layout variable handler; no expression reads it, so it is only stored. */
    public abstract void setHandler(QuestionFragment handler);
}
