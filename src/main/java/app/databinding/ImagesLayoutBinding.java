/*
 * Holds typed references to two image views, a container layout and a caption text view; it
 * declares no variables or setters, so it carries views only.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagesLayoutBinding extends ViewDataBinding {
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final LinearLayout container;
    public final TextView captionText;

    protected ImagesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLeft
        , ImageView imageRight
        , LinearLayout container
        , TextView captionText
    ) {
        // Forwards the binding setup to ViewDataBinding before storing the four views in parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.container = container;
        this.captionText = captionText;
    }

}
