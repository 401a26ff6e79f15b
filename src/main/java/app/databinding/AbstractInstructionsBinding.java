/*
 * Declares the views of an instructions screen with no bindable variables: a proceed button, a
 * content layout, a scroll view and three text views. InstructionsBinding3 maps them from its
 * inflated layout and passes them here in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractInstructionsBinding extends ViewDataBinding {
    public final Button proceedButton;
    public final LinearLayout contentLayout;
    public final ScrollView instructionsScroll;
    public final TextView instructionOne;
    public final TextView instructionTwo;
    public final TextView instructionLabel;
    /**
     * InstructionsBinding3 passes a local field count of 0 because nothing in its layout is
     * observed.
     */
    protected AbstractInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button proceedButton
        , LinearLayout contentLayout
        , ScrollView instructionsScroll
        , TextView instructionOne
        , TextView instructionTwo
        , TextView instructionLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.proceedButton = proceedButton;
        this.contentLayout = contentLayout;
        this.instructionsScroll = instructionsScroll;
        this.instructionOne = instructionOne;
        this.instructionTwo = instructionTwo;
        this.instructionLabel = instructionLabel;
    }
}
