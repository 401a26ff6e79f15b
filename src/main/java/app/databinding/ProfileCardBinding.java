/*
 * Holds typed references to a profile card's avatar image, container and two text views, together
 * with a protected CategoryModel that a concrete subclass sets through setProfile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.CategoryModel;

public abstract class ProfileCardBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ConstraintLayout cardContainer;
    public final TextView nameText;
    public final TextView detailText;
    protected CategoryModel mProfile;

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , ConstraintLayout cardContainer
        , TextView nameText
        , TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.cardContainer = cardContainer;
        this.nameText = nameText;
        this.detailText = detailText;
    }
    /**
     * Abstract, so each subclass defines how a new profile affects the views; mProfile stays null
     * until then.
     */
    public abstract void setProfile(CategoryModel Profile);
}
