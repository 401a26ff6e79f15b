/*
 * Abstract holder for a pager with left and right buttons in a container. It only keeps the four
 * views as public final fields, each set once in the constructor, and declares no layout
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final Button leftButton;

    public final Button rightButton;

    public final LinearLayout buttonContainer;

    public final ViewPager viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button leftButton
        , Button rightButton
        , LinearLayout buttonContainer
        , ViewPager viewPager
    ) {
        // _localFieldCount is passed on as the number of observable slots a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonContainer = buttonContainer;
        this.viewPager = viewPager;
    }

}
