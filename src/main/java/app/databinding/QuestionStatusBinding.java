/*
 * Holds typed references to a status image, two labels and a plain status view for one item
 * layout; a subclass finds the views and passes them once to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class QuestionStatusBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView statusImage;
    public final android.widget.TextView durationText;
    public final android.widget.TextView questionText;
    public final android.view.View statusView;

    protected QuestionStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView statusImage
            , android.widget.TextView durationText
            , android.widget.TextView questionText
            , android.view.View statusView
    ) {
        // The base binding is set up first, then each view is fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusImage = statusImage;
        this.durationText = durationText;
        this.questionText = questionText;
        this.statusView = statusView;
    }

}
