/*
 * Declares the eight views of a document list row and no bound variable, so whatever code holds
 * the binding sets each view directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row of the pre-boarding documents list: the document name, its status mark and colour bar,
 * and the attach, edit, view and info icons.
 */
public abstract class DocumentItemBinding extends ViewDataBinding {
    public final ImageView attachIcon;
    public final FrameLayout completeFrame;
    public final TextView documentName;
    public final ImageView editIcon;
    public final ImageView infoIcon;
    public final ImageView statusIcon;
    /**
     * Typed as a plain View, so only generic View properties such as background or visibility can
     * be reached through it.
     */
    public final View statusView;
    public final ImageView viewIcon;

    /**
     * Stores the resolved views in final fields, and passes the local field count straight to the
     * base class.
     */
    protected DocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView attachIcon
        , FrameLayout completeFrame
        , TextView documentName
        , ImageView editIcon
        , ImageView infoIcon
        , ImageView statusIcon
        , View statusView
        , ImageView viewIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachIcon = attachIcon;
        this.completeFrame = completeFrame;
        this.documentName = documentName;
        this.editIcon = editIcon;
        this.infoIcon = infoIcon;
        this.statusIcon = statusIcon;
        this.statusView = statusView;
        this.viewIcon = viewIcon;
    }
}
