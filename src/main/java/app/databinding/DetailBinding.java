/*
 * Abstract binding for a detail row: two TextViews fixed at construction, and mModel for the
 * InstructionsResponse.InstructionLine that subclasses bind through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.InstructionsResponse;

public abstract class DetailBinding extends ViewDataBinding {

    protected InstructionsResponse.InstructionLine mModel;
    public final TextView textView1;
    public final TextView textView2;

    protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView1, TextView textView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
    public abstract void setModel(InstructionsResponse.InstructionLine Model);
}
