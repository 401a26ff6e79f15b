/*
 * Abstract holder that exposes the views of one inflated card-grid layout as public final fields,
 * so other code can reach them directly. All binding work belongs to a concrete subclass. That
 * subclass locates the views, hands them to the constructor in the declared order, and implements
 * the two abstract setters that take the layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.candidate.viewmodel2.CandidateProfileViewModel;
import app.candidate.data.ScreenStateA;

/**
 * Base binding for a grid of three cards with six images, six text views, two checkboxes and an
 * action button. It is bound to a ScreenStateA and a CandidateProfileViewModel.
 */
public abstract class CardGridBinding extends ViewDataBinding {

    public final Button actionButton;

    public final CheckBox firstCheck;

    public final CheckBox secondCheck;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final FrameLayout frameLayout;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    public final ImageView imageFive;

    public final ImageView imageSix;

    /**
     * errorLayout is the binding of an included layout, not a plain view, so its views are reached
     * through that binding's own fields.
     */
    public final TitleTextBinding errorLayout;

    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final LinearLayout footerLayout;

    public final LinearLayout buttonBar;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    /**
     * Both variables are protected so a subclass setter can store them and its binding code can
     * read them. They start out null, and nothing here checks them.
     */
    protected ScreenStateA dataModel;
    protected CandidateProfileViewModel formModel;

    /**
     * Each view argument is stored unchanged into the field of the same name, so a subclass must
     * pass them in exactly this order or views end up in the wrong fields. _localFieldCount is
     * handed to ViewDataBinding as the number of observable slots the subclass will register.
     */
    protected CardGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , CheckBox firstCheck
        , CheckBox secondCheck
        , CardView cardOne
        , CardView cardTwo
        , CardView cardThree
        , FrameLayout frameLayout
        , ImageView imageOne
        , ImageView imageTwo
        , ImageView imageThree
        , ImageView imageFour
        , ImageView imageFive
        , ImageView imageSix
        , TitleTextBinding errorLayout
        , RelativeLayout rowOne
        , RelativeLayout rowTwo
        , RelativeLayout rowThree
        , LinearLayout footerLayout
        , LinearLayout buttonBar
        , TextView textOne
        , TextView textTwo
        , TextView textThree
        , TextView textFour
        , TextView textFive
        , TextView textSix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstCheck = firstCheck;
        this.secondCheck = secondCheck;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.frameLayout = frameLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.errorLayout = errorLayout;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.footerLayout = footerLayout;
        this.buttonBar = buttonBar;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
    }

    /**
     * Both setters are left to the subclass, which decides which views depend on each model and
     * when they refresh.
     */
    public abstract void setFormModel(CandidateProfileViewModel formModel);
    public abstract void setDataModel(ScreenStateA dataModel);

}
