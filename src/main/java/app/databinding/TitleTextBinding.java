/*
 * Abstract base binding for a layout with one text view; a subclass supplies the view and
 * implements setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout showing a single bound text.
 */
public abstract class TitleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvText;

    /**
     * Protected, so a subclass's setText can store the value for its binding pass.
     */
    @Nullable
    protected String mText;

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }

    public abstract void setText(@Nullable String text);
}
