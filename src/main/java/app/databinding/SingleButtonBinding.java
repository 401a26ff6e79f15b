/*
 * Holds the one Button of its layout and a nullable TestListResponse.TestItem model; setItemModel
 * is left to a subclass, and itemModel stays null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallelia.jiocandidate.model.TestListResponse;

public abstract class SingleButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button btnTestDetails;
    @Nullable
    protected TestListResponse.TestItem itemModel;

    protected SingleButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnTestDetails
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTestDetails = btnTestDetails;
    }

    public abstract void setItemModel(@Nullable TestListResponse.TestItem ItemModel);

}
