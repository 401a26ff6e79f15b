/*
 * Holds the six views of an education row as final fields that a subclass fills once through the
 * protected constructor. It declares no binding variable of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Row of the background education list: an icon, a title, a subtitle and a footer text.
 */
public abstract class InfoRowBinding extends ViewDataBinding {
    public final LinearLayout flEducation;
    public final ImageView iconView;
    public final LinearLayout llRight;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView footerText;

    protected InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout flEducation
        , ImageView iconView
        , LinearLayout llRight
        , TextView subtitleText
        , TextView titleText
        , TextView footerText
        ) {
        // The local field count is passed on unchanged, so the subclass decides how many
        // observable fields the parent tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.flEducation = flEducation;
        this.iconView = iconView;
        this.llRight = llRight;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
    }
}
