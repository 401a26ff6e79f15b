/*
 * Declares the abstract binding for a layout with a GIF image view and a text view, both fixed at
 * construction. It declares no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GifTextBinding extends ViewDataBinding {

    public final ImageView gifImageView;

    public final TextView tvText;

    protected GifTextBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final ImageView gifImageView,
            final TextView tvText
    ) {
        super(bindingComponent, view, localFieldId);
        this.gifImageView = gifImageView;
        this.tvText = tvText;
    }
}
