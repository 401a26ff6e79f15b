/*
 * Holds references to three Buttons and three TextViews of one layout, each assigned once in the
 * constructor; it declares no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleActionBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final Button thirdButton;
    @NonNull
    public final TextView row10TextView1;
    @NonNull
    public final TextView row10TextView2;
    @NonNull
    public final TextView row10TextView3;

    protected TripleActionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton, TextView row10TextView1, TextView row10TextView2, TextView row10TextView3) {
        // The Buttons and the TextViews each come as three arguments of the same type, so the
        // order passed must match firstButton to thirdButton and row10TextView1 to row10TextView3,
        // or fields point at the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.row10TextView1 = row10TextView1;
        this.row10TextView2 = row10TextView2;
        this.row10TextView3 = row10TextView3;
    }
}
