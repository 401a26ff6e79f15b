/*
 * Declares a role card's three text views (percent complete, role and watched) with no bindable
 * variables; RoleCardBinding supplies them in this parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRoleCardBinding extends ViewDataBinding {
    public final TextView percentCompleteText;
    public final TextView roleText;
    public final TextView watchedText;
    protected AbstractRoleCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView percentCompleteText
        , TextView roleText
        , TextView watchedText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.percentCompleteText = percentCompleteText;
        this.roleText = roleText;
        this.watchedText = watchedText;
    }
}
