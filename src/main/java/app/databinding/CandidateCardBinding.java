/*
 * Declares the view references and the model variable of a category card. A concrete subclass
 * supplies the four views and implements setModel, which holds the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.CategoryModel;

/**
 * Job category grid card: a photo, a name and a detail text in a layout, and one CategoryModel
 * variable.
 */
public abstract class CandidateCardBinding extends ViewDataBinding {
    public final ImageView photoView;
    public final ConstraintLayout layout;
    public final TextView nameText;
    public final TextView detailText;

    protected CategoryModel candidate;

    /**
     * The views arrive already resolved, and the constructor only stores them in the final fields,
     * so each reference stays fixed for the binding's lifetime.
     */
    protected CandidateCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView photoView
        , ConstraintLayout layout
        , TextView nameText
        , TextView detailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.layout = layout;
        this.nameText = nameText;
        this.detailText = detailText;
    }

    public abstract void setModel(CategoryModel candidate);
}
