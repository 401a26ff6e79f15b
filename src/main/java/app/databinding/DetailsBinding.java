/*
 * Declares the views of a personal details form and one ScreenStateA variable. The binding logic
 * and the setter body are left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.candidate.data.ScreenStateA;

/**
 * Personal details form: three link icons with their texts, a heading, an about text, the name
 * and the date of birth, and one ScreenStateA variable (detailsViewModel).
 */
public abstract class DetailsBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final TextView textTwo;
    public final TextView tvDobData;
    public final TextView textThree;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textOne;
    public final TextView tvNameData;

    /**
     * Protected, so the concrete subclass can read it when it binds the views.
     */
    protected ScreenStateA detailsViewModel;

    /**
     * The ten views must be passed in the order of the parameters. The constructor stores each in
     * its matching final field and does not read the layout itself.
     */
    protected DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageOne
        , ImageView imageThree
        , ImageView imageTwo
        , TextView textTwo
        , TextView tvDobData
        , TextView textThree
        , TextView textFive
        , TextView textFour
        , TextView textOne
        , TextView tvNameData
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageThree = imageThree;
        this.imageTwo = imageTwo;
        this.textTwo = textTwo;
        this.tvDobData = tvDobData;
        this.textThree = textThree;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.tvNameData = tvNameData;
    }

    /**
     * Implemented by the subclass, which decides when the views are refreshed.
     */
    public abstract void setDetailsViewModel(ScreenStateA detailsViewModel);
}
