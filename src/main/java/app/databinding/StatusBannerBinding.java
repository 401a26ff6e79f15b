/*
 * Holds final references to a frame container, an icon, an inner LinearLayout and title and
 * message text, with no layout variables or setters, so once built it is only a typed view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatusBannerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Eight arguments: the three ViewDataBinding takes, then the five views in field order, with
     * titleText before messageText.
     */
    protected StatusBannerBinding(
            @NonNull Object component,
            @NonNull View root,
            int fieldCount,
            @NonNull FrameLayout containerLayout,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull TextView messageText) {

        // Required first by Java; the fields are set only after it returns.
        super(component, root, fieldCount);

        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
