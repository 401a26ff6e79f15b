/*
 * Abstract binding base for a spinner row with a container LinearLayout, a tick ImageView and a
 * text label; subclasses pass the image first, then the container, then the text.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerItemBaseBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final ImageView tickImage;

    public final TextView spinnerText;

    protected SpinnerItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView tickImage, LinearLayout containerLayout, TextView spinnerText) {
        super(bindingComponent, root, localFieldCount);
        this.tickImage = tickImage;
        this.containerLayout = containerLayout;
        this.spinnerText = spinnerText;
    }
}
