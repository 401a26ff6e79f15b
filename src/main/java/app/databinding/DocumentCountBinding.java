/*
 * Exposes the title and count TextViews of its layout as final fields, each set once by the
 * constructor from views a subclass has already located.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DocumentCountBinding extends ViewDataBinding {
    @NonNull
    public final TextView documentTitle;
    @NonNull
    public final TextView documentCount;

    protected DocumentCountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView documentTitle, TextView documentCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentTitle = documentTitle;
        this.documentCount = documentCount;
    }
}
