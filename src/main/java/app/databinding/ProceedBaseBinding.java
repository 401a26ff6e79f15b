/*
 * Abstract binding base holding a proceed Button and a LinearLayout; the constructor takes the
 * button first and the layout second, the reverse of the field order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ProceedBaseBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final Button proceedButton;

    protected ProceedBaseBinding(Object bindingComponent, View root, int localFieldCount, Button proceedButton, LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.proceedButton = proceedButton;
        this.containerLayout = containerLayout;
    }
}
