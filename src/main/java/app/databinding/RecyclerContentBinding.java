/*
 * Exposes a layout's linear container and recycler list as typed fields; a subclass finds both
 * views and passes them to the constructor, which stores them after setting up the base binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContentBinding extends ViewDataBinding {

    public final android.widget.LinearLayout linearLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout linearLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
