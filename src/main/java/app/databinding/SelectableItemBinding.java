/*
 * Holds the four views of a selectable list row (a checkbox, two icons and the surrounding layout)
 * as final references that a subclass supplies through the constructor, with no layout variables.
 */
package app.databinding;

import android.view.View;

public abstract class SelectableItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.CheckBox selectCheckBox;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.RelativeLayout itemLayout;

    /**
     * Each argument is stored as given once the base class has the root view and slot count.
     */
    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox selectCheckBox
        , android.widget.ImageView leftIcon
        , android.widget.ImageView rightIcon
        , android.widget.RelativeLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.itemLayout = itemLayout;
    }
}
