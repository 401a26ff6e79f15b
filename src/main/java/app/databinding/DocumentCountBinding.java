package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes two text views and declares no variables, so no expression binds them.
 */
public abstract class DocumentCountBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDocument;
    @NonNull
    public final TextView tvDocumentCount;

    protected DocumentCountBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDocument, TextView tvDocumentCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDocument = tvDocument;
        this.tvDocumentCount = tvDocumentCount;
    }
}
