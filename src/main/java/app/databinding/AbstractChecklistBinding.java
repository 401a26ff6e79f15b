package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Checklist views: one CheckBox, three icons, four rows and five texts.
 */
public abstract class AbstractChecklistBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconthree;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowthree;
    public final LinearLayout rowfour;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textthree;
    public final TextView textfour;
    public final TextView textfive;
    /**
     * Positional arguments grouped by type. Within a group a swap compiles and binds the wrong
     * view, so callers must follow this exact order.
     */
    protected AbstractChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , ImageView iconOne
        , ImageView iconTwo
        , ImageView iconthree
        , LinearLayout rowOne
        , LinearLayout rowTwo
        , LinearLayout rowthree
        , LinearLayout rowfour
        , TextView textOne
        , TextView textTwo
        , TextView textthree
        , TextView textfour
        , TextView textfive
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconthree = iconthree;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowthree = rowthree;
        this.rowfour = rowfour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textthree = textthree;
        this.textfour = textfour;
        this.textfive = textfive;
    }
}
