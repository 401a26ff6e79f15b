/*
 * Ties a SpinKitView and a ProgressBar to a single boolean layout variable whose setter a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LoadingBinding extends ViewDataBinding {

    /**
     * A primitive, so it reads false until a subclass handles setLoading, and it can never be
     * null.
     */
    @Bindable
    protected boolean loading;

    @NonNull
    public final SpinKitView spinKitView;

    @NonNull
    public final ProgressBar progressBar;

    protected LoadingBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull SpinKitView spinKitView,
            @NonNull ProgressBar progressBar) {

        super(component, root, fieldCount);

        this.spinKitView = spinKitView;
        this.progressBar = progressBar;
    }

    public abstract void setLoading(boolean loading);
}
