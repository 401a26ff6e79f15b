/*
 * Declares the abstract binding for a card list item layout. It holds final references to its
 * buttons, check boxes, cards, images, nested layouts, text views and an included
 * TitleTextBinding, all passed once through the constructor. Three layout variables sit in
 * protected fields with abstract setters: a CandidateViewModel, a LiveDataHolder and a click
 * handler. The implementing subclass decides how each setter stores its value and rebinds views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.CandidateViewModel;
import app.viewmodel.LiveDataHolder;

public abstract class CardListItemBinding extends ViewDataBinding {

    public final Button submitButton;

    public final CheckBox checkBox1;

    public final CheckBox checkBox2;

    public final CardView cardView1;

    public final CardView cardView2;

    public final CardView cardView3;

    public final ConstraintLayout constraintLayout;

    public final ImageView imageView1;

    public final ImageView imageView2;

    public final ImageView imageView3;

    public final ImageView imageView4;

    public final ImageView imageView5;

    public final ImageView imageView6;

    /**
     * A nested binding rather than a plain view; the included layout's own views are reached
     * through it.
     */
    public final TitleTextBinding includedLayout;

    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    public final RelativeLayout relativeLayout3;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    /**
     * Backs setSecondItem; protected so the implementing subclass can store and read it when
     * rebinding.
     */
    protected CandidateViewModel secondItem;

    /**
     * Backs setFirstItem in the same way as secondItem.
     */
    protected LiveDataHolder firstItem;

    /**
     * Backs setHandler.
     */
    protected View.OnClickListener mHandler;

    /**
     * Each view argument is assigned one to one, so adding or removing a view means changing the
     * parameter list, the assignments and every subclass call together.
     */
    protected CardListItemBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final Button submitButton,
            final CheckBox checkBox1,
            final CheckBox checkBox2,
            final CardView cardView1,
            final CardView cardView2,
            final CardView cardView3,
            final ConstraintLayout constraintLayout,
            final ImageView imageView1,
            final ImageView imageView2,
            final ImageView imageView3,
            final ImageView imageView4,
            final ImageView imageView5,
            final ImageView imageView6,
            final TitleTextBinding includedLayout,
            final RelativeLayout relativeLayout1,
            final RelativeLayout relativeLayout2,
            final RelativeLayout relativeLayout3,
            final LinearLayout linearLayout1,
            final LinearLayout linearLayout2,
            final TextView textView1,
            final TextView textView2,
            final TextView textView3,
            final TextView textView4,
            final TextView textView5,
            final TextView textView6
    ) {
        // ViewDataBinding is initialised first; the third argument is its count of observed local
        // fields.
        super(bindingComponent, view, localFieldId);
        this.submitButton = submitButton;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.cardView3 = cardView3;
        this.constraintLayout = constraintLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.includedLayout = includedLayout;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
    }

    /**
     * Abstract so the implementing subclass can record the new value and mark the affected
     * bindings for rebinding.
     */
    public abstract void setSecondItem(final CandidateViewModel secondItem);

    /**
     * Same contract as setSecondItem, for the LiveDataHolder variable.
     */
    public abstract void setFirstItem(final LiveDataHolder firstItem);

    /** The layout variable handler; no expression reads it, so it is only stored. */
    public abstract void setHandler(View.OnClickListener handler);
}
