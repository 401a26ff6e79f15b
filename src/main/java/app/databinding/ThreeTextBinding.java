/*
 * Declares the abstract binding for a layout of three text views, all fixed at construction. It
 * declares no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    protected ThreeTextBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final TextView textView1,
            final TextView textView2,
            final TextView textView3
    ) {
        // The superclass gets the binding component, root view and observed-field count before the
        // three fields are set.
        super(bindingComponent, view, localFieldId);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
