/*
 * Keeps typed references to one layout's frame, two images and three labels, so a caller can fill
 * them directly. It declares no bound variables; a subclass supplies the views once and they never
 * change.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatsBinding extends ViewDataBinding {

    // views
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.ImageView imageView1;
    public final android.widget.ImageView imageView2;
    public final android.widget.TextView textView1;
    public final android.widget.TextView textView2;
    public final android.widget.TextView textView3;

    protected ItemStatsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout frameLayout
            , android.widget.ImageView imageView1
            , android.widget.ImageView imageView2
            , android.widget.TextView textView1
            , android.widget.TextView textView2
            , android.widget.TextView textView3
    ) {
        // Parameters of the same type sit side by side, so their order must be kept; a swap
        // compiles but binds the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

}
