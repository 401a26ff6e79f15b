/*
 * Exposes the one TextView of its layout, tvScheduleTestRole, as a final field set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScheduleRoleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvScheduleTestRole;

    protected ScheduleRoleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvScheduleTestRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvScheduleTestRole = tvScheduleTestRole;
    }
}
