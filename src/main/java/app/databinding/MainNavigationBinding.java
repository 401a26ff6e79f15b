/*
 * Declares the abstract binding for a layout with a frame container, a bottom navigation bar and a
 * linear layout. All three are fixed at construction, and it has no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final BottomNavigationView bottomNavigation;

    public final LinearLayout linearLayout;

    protected MainNavigationBinding(
            final Object bindingComponent,
            final View view,
            final int localFieldId,
            final FrameLayout frameLayout,
            final BottomNavigationView bottomNavigation,
            final LinearLayout linearLayout
    ) {
        // The superclass is initialised before the view fields are assigned.
        super(bindingComponent, view, localFieldId);
        this.frameLayout = frameLayout;
        this.bottomNavigation = bottomNavigation;
        this.linearLayout = linearLayout;
    }
}
