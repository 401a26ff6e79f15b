package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TripleActionBinding extends ViewDataBinding {
    @NonNull
    public final Button row10Button1;
    @NonNull
    public final Button row10Button2;
    @NonNull
    public final Button row10Button3;
    @NonNull
    public final TextView row10TextView1;
    @NonNull
    public final TextView row10TextView2;
    @NonNull
    public final TextView row10TextView3;

    /**
     * Three buttons and three text views are all passed by position. Swapping two of the same type
     * still compiles but wires the wrong row10 view to the field.
     */
    protected TripleActionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button row10Button1, Button row10Button2, Button row10Button3, TextView row10TextView1, TextView row10TextView2, TextView row10TextView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.row10Button1 = row10Button1;
        this.row10Button2 = row10Button2;
        this.row10Button3 = row10Button3;
        this.row10TextView1 = row10TextView1;
        this.row10TextView2 = row10TextView2;
        this.row10TextView3 = row10TextView3;
    }
}
