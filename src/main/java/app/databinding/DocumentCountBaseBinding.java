/*
 * Abstract binding base for a document-count layout that holds two located TextViews; a subclass
 * finds both views and passes them to the constructor, which stores them in final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DocumentCountBaseBinding extends ViewDataBinding {

    public final TextView documentText;

    public final TextView documentCountText;

    protected DocumentCountBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView documentText, TextView documentCountText) {
        super(bindingComponent, root, localFieldCount);
        this.documentText = documentText;
        this.documentCountText = documentCountText;
    }
}
